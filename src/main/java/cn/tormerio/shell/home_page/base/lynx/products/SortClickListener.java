/*
 * Handles a tap on the sort bar of a Home_PageBaseLynxProductsListFragment: with no category code
 * it opens the sort screen for the current tab, and otherwise it navigates back.
 */
package cn.tormerio.shell.home_page.base.lynx.products;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.tormerio.base.lynx.product.LynxProductListLayoutSortFragment;
import cn.tormerio.base.utilities.AppUtilities;

/**
 * 排序栏的监听事件
 *
 */
final class SortClickListener implements View.OnClickListener {
	final Home_PageBaseLynxProductsListFragment fragment;

	SortClickListener(Home_PageBaseLynxProductsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		// The sort screen receives the tab id under the key customizetabId, and isSettingsChanged
		// is set to true first.
		if (TextUtils.isEmpty(fragment.categoryCode)) {
			AppUtilities.isSettingsChanged = true;
			// 产品中心排序
			LynxProductListLayoutSortFragment nextFragment = new LynxProductListLayoutSortFragment();
			Bundle bundle = new Bundle();
			bundle.putString("customizetabId", fragment.fragmentInfo.getCustomizeTabId());
			nextFragment.setArguments(bundle);
			fragment.navigationFragment.push(nextFragment, true);

		} else {
			// An argument fromMore equal to "fromMore" pops two screens instead of one; only the
			// single pop resets isSettingsChanged to false.
			if (fragment.getArguments() != null
					&& fragment.getArguments().getString("fromMore") != null
					&& fragment.getArguments().getString("fromMore")
							.equals("fromMore")) {
				fragment.navigationFragment.pop(2);
			} else {
				AppUtilities.isSettingsChanged = false;
				fragment.navigationFragment.pop(1);
			}
		}
	}
}
