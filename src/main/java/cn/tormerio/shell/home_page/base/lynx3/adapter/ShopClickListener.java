/*
 * Click handler for a shop row that builds the shop detail fragment, passes the branch id and name
 * in a Bundle, and pushes it onto the activity's navigation stack.
 */
package cn.tormerio.shell.home_page.base.lynx3.adapter;

import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.shell.home_page.base.lynx.shop.Home_PageLayaoutBaseLynxFragmentShopDetail;
import cn.tormerio.shell.home_page.base.lynx3.model.RecommendBranchInfoList;

final class ShopClickListener implements View.OnClickListener {
	final RecommendBranchInfoList info;
	final ShopAdapter adapter;

	ShopClickListener(ShopAdapter adapter,
			RecommendBranchInfoList recommendbranchinfolist) {
		this.adapter = adapter;
		info = recommendbranchinfolist;
	}

	@Override
	public final void onClick(View view) {
		 Home_PageLayaoutBaseLynxFragmentShopDetail brandItemFragment = new Home_PageLayaoutBaseLynxFragmentShopDetail();
		 Bundle bundle = new Bundle();
		 // The id goes in as a Serializable under "Id" and the branch name as the page "title".
		 bundle.putSerializable("Id", info.getId());
		 bundle.putString("title", info.getBranchName());
		 // The push below casts the adapter's context to AppsFragmentActivity, so the adapter has
		 // to be built with that activity, or a ClassCastException is thrown.
		 brandItemFragment.setArguments(bundle);
		 ((AppsFragmentActivity) adapter.context).rootFragment.navigationFragment
		 .pushNext(brandItemFragment, true);
	}
}
