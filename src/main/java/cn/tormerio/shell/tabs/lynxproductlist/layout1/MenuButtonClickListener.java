/*
 * Menu button of the product list. With no category chosen it sets AppUtilities.isSettingsChanged
 * and pushes the sort/filter fragment with the custom tab id; once a category is set it clears the
 * flag and calls pop(1).
 */
package cn.tormerio.shell.tabs.lynxproductlist.layout1;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.tormerio.base.lynx.product.LynxProductListLayoutSortFragment;
import cn.tormerio.base.utilities.AppUtilities;

/**
 * 导航栏菜单按钮：选择分类和属性筛选商品
 */
final class MenuButtonClickListener implements View.OnClickListener {
	final LynxProductListLayout1Fragment fragment;

	MenuButtonClickListener(LynxProductListLayout1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Empty covers both null and an empty string.
		if (TextUtils.isEmpty(fragment.categoryCode)) {
			AppUtilities.isSettingsChanged = true;
			LynxProductListLayoutSortFragment nextFragment = new LynxProductListLayoutSortFragment();
			Bundle bundle = new Bundle();
			bundle.putString("customizetabId", fragment.customizeTabId);
			nextFragment.setArguments(bundle);
			fragment.navigationFragment.push(nextFragment, true);
		} else {
			AppUtilities.isSettingsChanged = false;
			fragment.navigationFragment.pop(1);
		}
	}
}
