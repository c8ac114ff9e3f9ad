/*
 * Binds the user's saved forum posts into list rows, reusing each row through a ForumViewHolder
 * kept in its tag. getView fills the title, filtered description, counts, date and a pinned
 * marker. It attaches ForumItemClickListener to open the post and ForumItemLongClickListener to
 * offer deletion. Both listeners read fragment.forumList by row position, so that list must stay
 * in the same order as the adapter's list.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.vo.ForumListDetail;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.List;

/**
 * 显示收藏论坛列表
 * 
 */
public final class CollectForumAdapter extends BaseListAdapter<ForumListDetail> {
/**
 * This is the owning screen; the row listeners use its forumList, forumDao, navigation stack and
 * initData.
 */
final Member_layout1Fragment_CollectMyForum fragment;
	public CollectForumAdapter(Member_layout1Fragment_CollectMyForum collectMyForum, List<ForumListDetail> forumList, Context context) {
		super(forumList, context);
		fragment = collectMyForum;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ForumViewHolder holder;
		// Only a fresh row inflates the layout and looks up its views; a recycled row takes the
		// holder back from its tag.
		if (convertView == null) {
			holder = new ForumViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_member_layout1_collectmyforum_view, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.forum_conllect_title);
			holder.descriptionView = (TextView) convertView.findViewById(R.id.conllect_description);
			holder.skipCountView = (TextView) convertView.findViewById(R.id.skip_con_num);
			holder.replyCountView = (TextView) convertView.findViewById(R.id.back_con_num);
			holder.tagView = (TextView) convertView.findViewById(R.id.conllect_tag);
			holder.dateView = (TextView) convertView.findViewById(R.id.forum_date);
			holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.tv_conllect_content);
			convertView.setTag(holder);
		} else {
			holder = (ForumViewHolder) convertView.getTag();
		}
		ForumListDetail data = list.get(position);
		holder.titleView.setText(data.getTitle());
		// The content goes through filterHtmlEncoding and then filterHtmlTag. If either throws,
		// the trace is printed and a recycled row keeps its earlier description.
		try {
			holder.descriptionView.setText(ResourceUtils.filterHtmlTag(ResourceUtils.filterHtmlEncoding(data.getContent())));
		} catch (Exception e) {
			e.printStackTrace();
		}
		holder.skipCountView.setText(data.getReadingTimes());
		holder.replyCountView.setText(data.getReplyCount());
		holder.dateView.setText(data.getCreateDate());
		// Boolean.parseBoolean is true only for the text "true" in any letter case, so null or any
		// other value hides the pinned tag.
		if (Boolean.parseBoolean(data.getTop())) {// 置顶
			holder.tagView.setVisibility(View.VISIBLE);
		} else {
			holder.tagView.setVisibility(View.GONE);
		}

		// New listeners are created on every bind so that each one carries the current position.
		holder.contentLayout.setOnClickListener(new ForumItemClickListener(this, position));
		holder.contentLayout.setOnLongClickListener(new ForumItemLongClickListener(this, position));
		return convertView;
	}

}
