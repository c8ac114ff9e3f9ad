/*
 * Opens the product search page, first setting AppUtilities.isSettingsChanged to whether this list
 * fragment is the root.
 */
package cn.tormerio.shell.tabs.lynxproductlist.layout1;

import android.view.View;

import cn.tormerio.base.lynx.product.LynxProductListLayoutSearchFragment;
import cn.tormerio.base.utilities.AppUtilities;

/**
 * 搜索栏：打开商品搜索页
 */
final class SearchClickListener implements View.OnClickListener {
	final LynxProductListLayout1Fragment fragment;

	SearchClickListener(LynxProductListLayout1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		AppUtilities.isSettingsChanged = fragment.isRoot();
		fragment.navigationFragment.push(new LynxProductListLayoutSearchFragment(), true);
	}
}
