/*
 * Opens the detail screen for a saved forum post when its row is tapped, by pushing a
 * LynxforumLayout1DetailFragment onto the owning fragment's navigation stack.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.lynxforum.LynxforumLayout1DetailFragment;
import cn.tormerio.base.vo.ForumListDetail;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

//listview 子项点击事件
final class ForumItemClickListener implements View.OnClickListener {
final CollectForumAdapter adapter;
final int position;
ForumItemClickListener(CollectForumAdapter collectForumAdapter, int pos) {
	adapter=collectForumAdapter;
	position = pos;
}
@Override
public void onClick(View v) {
	// The arguments are the post id and section id from fragment.forumList at this position, the
	// localized from_collect label as the name, and type "1".
	Bundle data = new Bundle();
	LynxforumLayout1DetailFragment fragment=new LynxforumLayout1DetailFragment();
	data.putString("id", ((ForumListDetail) adapter.fragment.forumList.get(position)).getId());
	data.putString("sectionId", ((ForumListDetail) adapter.fragment.forumList.get(position)).getSectionId());
	data.putString("name", adapter.context.getResources().getString(R.string.from_collect));
	data.putString("type", "1");
	fragment.setArguments(data);
	// 在当前的fragment基础之上继续进行分支
	adapter.fragment.navigationFragment.pushNext(fragment, true);
}
}
