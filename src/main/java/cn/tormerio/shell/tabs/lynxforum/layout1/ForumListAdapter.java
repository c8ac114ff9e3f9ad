/*
 * Draws forum rows from a list that may hold sections (ForumInfors.PageList) or posts
 * (ForumListItem), reusing convertView when given. Sections show only their name with the date
 * hidden; any other item is cast to ForumListItem and shows title and creation date.
 */
package cn.tormerio.shell.tabs.lynxforum.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.vo.ForumListItem;
import cn.tormerio.base.vo.nh.ForumInfors;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.List;

/**
 * 论坛列表：版块（ForumInfors.PageList）或帖子（ForumListItem）
 */
public class ForumListAdapter<T> extends BaseListAdapter<T> {

	public ForumListAdapter(List<T> list, Context context) {
		super(list, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_forum_layout1_cell, null);
		}
		TextView titleView = (TextView) convertView.findViewById(R.id.forum_cell_title);
		TextView dateView = (TextView) convertView.findViewById(R.id.forum_cell_date);
		Object item = list.get(position);
		if (item instanceof ForumInfors.PageList) {
			titleView.setText(((ForumInfors.PageList) item).getSectionName());
			// Visibility is set in both branches because a recycled row may last have shown the
			// other kind of item.
			dateView.setVisibility(View.GONE);
		} else {
			// Any item that is not a section must be a ForumListItem, otherwise the cast throws
			// ClassCastException.
			titleView.setText(((ForumListItem) item).getTitle());
			dateView.setText(((ForumListItem) item).getCreateDate());
			dateView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
