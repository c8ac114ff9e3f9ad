/*
 * Handles taps in the first-level category list. A tap on a real category opens the second-level
 * sort fragment. That fragment gets the category's tab id, code and name, the origin page, and a
 * fixed fromMore marker.
 */
package cn.tormerio.base.lynx.product;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.tormerio.base.vo.ProductCategoryBean;

final class SortItemClickListener implements AdapterView.OnItemClickListener {

	final LynxProductListLayoutSortFragment fragment;

	SortItemClickListener(LynxProductListLayoutSortFragment sortFragment) {
		fragment = sortFragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
		// Positions past the end of the category list, such as blank padding cells, are ignored.
		if (position < fragment.categories.size()) {
			LynxProductListLayoutSortSecondFragment secondFragment = new LynxProductListLayoutSortSecondFragment();
			Bundle bundle = new Bundle();
			bundle.putString("customizetabId",
					((ProductCategoryBean) fragment.categories.get(position))
							.getCustomizeTabId());
			bundle.putString("categoryCode",
					((ProductCategoryBean) fragment.categories.get(position))
							.getCode());
			bundle.putString("categoryName",
							((ProductCategoryBean) fragment.categories.get(position)).getItemName());
			bundle.putString("fromPage", fragment.fromPage);
			// fromMore always gets this fixed value here; later screens copy it from their own
			// arguments.
			bundle.putString("fromMore", "fromMore");
			secondFragment.setArguments(bundle);
			fragment.navigationFragment.push(
					secondFragment, true);
		}
	}
}
