/*
 * Pushes the product search screen when the search bar of a Home_PageBaseLynxProductsListFragment
 * is tapped, after setting AppUtilities.isSettingsChanged to whether that fragment is the
 * navigation root.
 */
package cn.tormerio.shell.home_page.base.lynx.products;

import android.view.View;

import cn.tormerio.base.lynx.product.LynxProductListLayoutSearchFragment;
import cn.tormerio.base.utilities.AppUtilities;

/**
 * 搜索栏的监听事件
 *
 */
final class SearchClickListener implements View.OnClickListener {
	final Home_PageBaseLynxProductsListFragment fragment;

	SearchClickListener(Home_PageBaseLynxProductsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		if (fragment.isRoot()) {
			AppUtilities.isSettingsChanged = true;
		} else {
			AppUtilities.isSettingsChanged = false;
		}
		LynxProductListLayoutSearchFragment nextFragment = new LynxProductListLayoutSearchFragment();
		fragment.navigationFragment.push(nextFragment, true);
	}
}
