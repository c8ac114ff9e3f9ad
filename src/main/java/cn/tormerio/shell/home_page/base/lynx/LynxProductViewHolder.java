/*
 * Holds one product item's image, name and price views, stored as the item's tag, plus the adapter
 * that made it.
 */
package cn.tormerio.shell.home_page.base.lynx;

import android.widget.TextView;

import cn.tormerio.base.views.AppsImageView;

final class LynxProductViewHolder {

	AppsImageView image;
	TextView nameText;
	TextView priceText;
	final LynxProductAdapter adapter;

	LynxProductViewHolder(LynxProductAdapter adapter) {
		this.adapter = adapter;
	}
}
