/*
 * Turns productList and productSearch broadcasts into new queries on a
 * Home_PageBaseLynxProductsListFragment by rewriting its query fields and reloading the first page
 * through loadProducts(1).
 */
package cn.tormerio.shell.home_page.base.lynx.products;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.tormerio.base.vo.ProductConditionBean;

/**
 * Home页产品列表的广播接收器
 *
 */
final class ProductListReceiver extends BroadcastReceiver {
	final Home_PageBaseLynxProductsListFragment fragment;

	ProductListReceiver(Home_PageBaseLynxProductsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context con, Intent intent) {
		if (intent.getAction().equals("productList")) {
			// Attribute filtering applies only when the fragment already has a category code; the
			// broadcast then sets the new category and tab id and replaces the conditions with its
			// array.
			if (!TextUtils.isEmpty(fragment.categoryCode)) {
				fragment.queryType = fragment.attributeQueryType;
				fragment.categoryCode = intent.getStringExtra("categoryCode");
				fragment.tabId = intent.getStringExtra("customizeTabId");
				fragment.conditions.clear();
				Object[] Ob = (Object[]) intent.getSerializableExtra(
						"list_value");
				for (int k = 0; k < Ob.length; k++) {
					ProductConditionBean bean = (ProductConditionBean) Ob[k];
					fragment.conditions.add(bean);
				}
				fragment.loadProducts(1);
			}
		} else if (intent.getAction().equals("productSearch")) {
			// A search broadcast always applies, switching to name query with the broadcast text.
			fragment.queryType = fragment.nameQueryType;
			fragment.productName = intent.getStringExtra("text");
			fragment.loadProducts(1);
		}
	}

}
