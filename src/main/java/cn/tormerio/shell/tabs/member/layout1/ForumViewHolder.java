/*
 * Holds the views of one saved-forum row; CollectForumAdapter looks them up once when it inflates
 * the row and keeps them in the row's tag for reuse.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.widget.LinearLayout;
import android.widget.TextView;

final class ForumViewHolder {
final CollectForumAdapter adapter;
ForumViewHolder(CollectForumAdapter collectForumAdapter) {
	adapter = collectForumAdapter;
}

// 主题type
TextView tagView;
// 主题title
TextView titleView;
// 主题简介
TextView descriptionView;
// 跳转数
TextView skipCountView;
// 回复数
TextView replyCountView;
// 创建日期
TextView dateView;
// 主体布局
LinearLayout contentLayout;
}
