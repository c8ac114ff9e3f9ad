/*
 * Receives a picked color position and stores that color string on the detail fragment. It also
 * shows the color in the color label after a fixed prefix, with a trailing space.
 */
package cn.tormerio.base.lynx.product;

import android.view.View;

import java.util.List;

final class ColorSelectListener implements ItemClickListener {

	final LynxProductListLayout1FragmentNoShopDetail fragment;
	final List colorList;

	ColorSelectListener(LynxProductListLayout1FragmentNoShopDetail detailFragment, List list) {
		fragment = detailFragment;
		colorList = list;
	}

	@Override
	public final void itemclik(View v, int position) {
		// The list is raw, so each element is cast to String.
		fragment.colors = (String) colorList
				.get(position);
		fragment.detail_tv_color.setText((new StringBuilder())
				.append("\u989C\u8272-")
				.append((String) colorList.get(position))
				.append(" ")
				.toString());
	}
}
