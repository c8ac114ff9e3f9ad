/*
 * Opens the detail screen for a tapped collect row. The row's SQPageInfo id and the value 0 go to
 * the detail fragment's constructor, and that fragment is pushed onto the collect fragment's
 * navigation stack.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.view.View;
import android.widget.AdapterView;

import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.shell.home_page.base.lynx.information.Home_PageLayaoutBaseLynxFragmentDetailIormation;

final class CollectItemClickListener implements AdapterView.OnItemClickListener {
	final MemberLayout1Fragment_Collet fragment;

	CollectItemClickListener(MemberLayout1Fragment_Collet collet) {
		this.fragment = collet;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// position indexes infoList directly, so the list view must show infoList in the same
		// order.
		Home_PageLayaoutBaseLynxFragmentDetailIormation detail = new Home_PageLayaoutBaseLynxFragmentDetailIormation(
				fragment.navigationFragment, 0,
				((SQPageInfo) fragment.infoList.get(position)).getId());
		fragment.navigationFragment.pushNext(detail, true);
	}
}
