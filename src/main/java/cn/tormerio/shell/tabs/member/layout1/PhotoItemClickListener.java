/*
 * When a collected post row is tapped, builds the post detail fragment from the navigation
 * fragment, the value 0 and the ID of the post at that position, then pushes it onto the
 * navigation stack.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.view.View;
import android.widget.AdapterView;

import cn.tormerio.base.lynx.post.LynxPhoto_Info_Post_TabLayout1DetailFragment;

final class PhotoItemClickListener implements AdapterView.OnItemClickListener {
	
	final MemberLayout1Fragment_Collet fragment;
	
	PhotoItemClickListener(MemberLayout1Fragment_Collet member_layout1fragment_collet) {
		this.fragment = member_layout1fragment_collet;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		LynxPhoto_Info_Post_TabLayout1DetailFragment fragment2 = new LynxPhoto_Info_Post_TabLayout1DetailFragment(fragment.navigationFragment,0,fragment.postList.get(position).getId());
		fragment.navigationFragment.pushNext(fragment2, true);
	}
}
