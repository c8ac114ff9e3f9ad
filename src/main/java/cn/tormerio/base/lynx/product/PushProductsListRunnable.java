/*
 * Replaces the condition page with the products list. Runs a single pop on the navigation stack,
 * then pushes a new products list fragment. Its arguments carry the small category name, category
 * code and tab id from the condition fragment. The big category and fromMore values are copied
 * from that fragment's own arguments.
 */
package cn.tormerio.base.lynx.product;

import android.os.Bundle;

import cn.tormerio.shell.home_page.base.lynx.products.Home_PageBaseLynxProductsListFragment;

final class PushProductsListRunnable implements Runnable {

	final LynxProductListLayoutConditionFragment fragment;

	PushProductsListRunnable(LynxProductListLayoutConditionFragment conditionFragment) {
		fragment = conditionFragment;
	}

	@Override
	public final void run() {
		// The single pop runs before the push of the products list.
		fragment.navigationFragment.pop();
		Home_PageBaseLynxProductsListFragment productsListFragment = new Home_PageBaseLynxProductsListFragment();
		Bundle bundle = new Bundle();
		bundle.putString("smallCategoryName", fragment.smallCategoryName);
		bundle.putString("bigCategory", fragment.getArguments().getString(
						"bigCategory"));
		bundle.putString("customizeTabId", fragment.customizeTabId);
		bundle.putString("categoryCode", fragment.categoryCode);
		bundle.putString("fromMore", fragment.getArguments().getString(
						"fromMore"));
		productsListFragment.setArguments(bundle);
		fragment.navigationFragment.push(productsListFragment, true);
	}
}
