/*
 * Switches the product query on two broadcast actions and reloads from page 1. productList sets
 * attribute mode with a new category and condition list; productSearch sets name mode with the
 * search text. Other actions are ignored.
 */
package cn.tormerio.shell.tabs.lynxproductlist.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.tormerio.base.vo.ProductConditionBean;

/**
 * 商品列表的广播接收器：按属性筛选（productList）、按名称搜索（productSearch）
 */
final class ProductReceiver extends BroadcastReceiver {
	final LynxProductListLayout1Fragment fragment;

	ProductReceiver(LynxProductListLayout1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("productList")) {
			fragment.requestType = fragment.TYPE_ATTRIBUTE;
			fragment.categoryCode = intent.getStringExtra("categoryCode");
			// Cleared first so conditions from an earlier filter do not pile up.
			fragment.attributeConditions.clear();
			// The list_value extra must be present as an array whose elements are all
			// ProductConditionBean.
			Object[] conditions = (Object[]) intent.getSerializableExtra("list_value");
			for (int i = 0; i < conditions.length; i++) {
				fragment.attributeConditions.add((ProductConditionBean) conditions[i]);
			}
			fragment.loadProducts(1);
		} else if (intent.getAction().equals("productSearch")) {
			fragment.requestType = fragment.TYPE_NAME;
			fragment.productName = intent.getStringExtra("text");
			fragment.loadProducts(1);
		}
	}
}
