/*
 * List adapter for circle screens with two row types: a member header and comment cells. A header
 * is recognised as the item at position 0 whose id is null; the user home fragment inserts such an
 * item holding only a member. Clicks on the header's avatar and name go to headListener. Every
 * other row shows the member's name, the text, date and address, and an optional picture.
 */
package cn.tormerio.shell.tabs.circle.layout1;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.vo.nh.CommentVO;
import cn.tormerio.base.vo.nh.MicroMallMemberVo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;

/**
 * 圈子列表：首行为会员头部（只带会员的CommentVO，点击进入个人主页），其余为动态
 */
public class CircleLayout1CommentAdapter extends BaseListAdapter<CommentVO> {
	/**
	 * Both fragments in this package pass null here.
	 */
	final View.OnClickListener headListener;

	public CircleLayout1CommentAdapter(View.OnClickListener headListener, ArrayList<CommentVO> list, Context context) {
		super(list, context);
		this.headListener = headListener;
	}

	private boolean isHead(int position) {
		// Short-circuit evaluation means list.get(0) runs only for position 0. A first item with a
		// non-null id is drawn as a normal cell.
		return position == 0 && list.get(0).getId() == null;
	}

	@Override
	public int getViewTypeCount() {
		// Two view types let ListView recycle headers and cells separately, so convertView in each
		// branch always matches that branch's layout.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return isHead(position) ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentVO comment = list.get(position);
		MicroMallMemberVo member = comment.getmMemberVo();
		if (isHead(position)) {
			if (convertView == null)
				convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_circle_layout1_head, null);
			AppsImageView head = (AppsImageView) convertView.findViewById(R.id.cicle_main_people);
			TextView name = (TextView) convertView.findViewById(R.id.cicle_main_operation);
			head.setOnClickListener(headListener);
			name.setOnClickListener(headListener);
			// Without a member, the name and avatar are left untouched.
			if (member != null) {
				name.setText(member.getSurname());
				if (!TextUtils.isEmpty(member.getHeadPortrait()))
					head.startLoadImage(member.getHeadPortrait(), 0, true);
			}
			return convertView;
		}
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_circle_layout1_cell, null);
		((TextView) convertView.findViewById(R.id.circle_cell_name)).setText(member == null ? "" : member.getSurname());
		((TextView) convertView.findViewById(R.id.circle_cell_comment)).setText(comment.getComment());
		((TextView) convertView.findViewById(R.id.circle_cell_date)).setText(comment.getCreateDate());
		((TextView) convertView.findViewById(R.id.circle_cell_address)).setText(comment.getAddress());
		AppsImageView image = (AppsImageView) convertView.findViewById(R.id.circle_cell_image);
		// GONE removes the picture's space for text-only posts; VISIBLE must be set again because
		// cells are reused.
		if (TextUtils.isEmpty(comment.getPic())) {
			image.setVisibility(View.GONE);
		} else {
			image.setVisibility(View.VISIBLE);
			image.startLoadImage(comment.getPic(), position, true);
		}
		return convertView;
	}
}
