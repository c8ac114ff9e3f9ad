/*
 * Opens a shop detail page when a collected item is tapped. It reads the SQPageInfo at the tapped
 * position from the fragment's shop list and passes its id under "Id" and its branch name under
 * "title". The new fragment is then pushed onto the owner's navigation fragment.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.shell.home_page.base.lynx.shop.Home_PageLayaoutBaseLynxFragmentShopDetail;

final class CollectItemClickListener2 implements AdapterView.OnItemClickListener {
final MemberLayout1Fragment_Collet owner;

	CollectItemClickListener2(MemberLayout1Fragment_Collet collet) {
		this.owner = collet;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Home_PageLayaoutBaseLynxFragmentShopDetail shopDetailFragment = new Home_PageLayaoutBaseLynxFragmentShopDetail();
		// 将必要的参数传至详情页面中
		Bundle bundle = new Bundle();
		// The id is stored with putSerializable, so the detail page must read it by the same "Id"
		// key.
		bundle.putSerializable("Id", ((SQPageInfo) this.owner.shopList.get(position)).getId());
		bundle.putString("title", ((SQPageInfo) this.owner.shopList.get(position)).getBranchName());
		shopDetailFragment.setArguments(bundle);
		owner.navigationFragment.pushNext(shopDetailFragment, true);

	}
}
