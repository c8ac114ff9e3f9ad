/*
 * Receives a picked size position and stores that size string on the detail fragment. It shows the
 * size in the size label after a fixed prefix; unlike the color label, no trailing space is added.
 */
package cn.tormerio.base.lynx.product;

import android.view.View;

import java.util.List;

final class SizeSelectListener implements ItemClickListener {

	final LynxProductListLayout1FragmentNoShopDetail fragment;
	final List sizeList;

	SizeSelectListener(LynxProductListLayout1FragmentNoShopDetail detailFragment, List list) {
		fragment = detailFragment;
		sizeList = list;
	}

	@Override
	public final void itemclik(View view, int i) {
		fragment.sizes = (String) sizeList
				.get(i);
		fragment.detail_tv_size.setText((new StringBuilder())
				.append("\u5C3A\u5BF8-")
				.append((String) sizeList.get(i))
				.toString());
	}
}
