/*
 * Handles taps in the second-level category list by opening the condition fragment for the chosen
 * subcategory. The new fragment's arguments carry this fragment's category code as the big
 * category. They also carry the item's tab id, name, code and id, plus the origin page and the
 * fromMore value from this fragment's own arguments.
 */
package cn.tormerio.base.lynx.product;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.tormerio.base.vo.ProductCategoryBean;

final class SortSecondItemClickListener implements AdapterView.OnItemClickListener {

	final LynxProductListLayoutSortSecondFragment fragment;

	SortSecondItemClickListener(LynxProductListLayoutSortSecondFragment sortSecondFragment) {
		fragment = sortSecondFragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view,
			int position, long id) {
		// Taps at positions past the end of the category list are ignored.
		if (position < fragment.categories.size()) {
			LynxProductListLayoutConditionFragment conditionFragment = new LynxProductListLayoutConditionFragment();
			Bundle bundle = new Bundle();
			bundle.putString("bigCategory", fragment.categoryCode);
			bundle.putString("customizeTabId",
							((ProductCategoryBean) fragment.categories.get(position)).getCustomizeTabId());
			bundle.putString("smallCategoryName", ((ProductCategoryBean) fragment.categories.get(position))
							.getItemName());
			bundle.putString("code", ((ProductCategoryBean) fragment.categories.get(position))
							.getCode());
			bundle.putString("projectId", ((ProductCategoryBean) fragment.categories.get(position))
							.getId());
			bundle.putString("fromPage", fragment.fromPage);
			bundle.putString("fromMore",
								fragment.getArguments().getString("fromMore"));
			// Static field, so setting it before the push affects every condition fragment
			// instance.
			LynxProductListLayoutConditionFragment.sDataLoaded = 1;
			conditionFragment.setArguments(bundle);
			fragment.navigationFragment.push(conditionFragment, true);
		}
	}
}
