/*
 * Holds the views of one shop row, stored in the row's tag so that ShopAdapter can rebind a
 * recycled row without looking its views up again.
 */
package cn.tormerio.shell.home_page.base.lynx3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ShopViewHolder {
	ImageView icon;
	TextView nameText;
	TextView phoneText;
	TextView addressText;
	View divider;
	View lastDivider;  //列表最后一项显示的分割线
	final ShopAdapter adapter;

	ShopViewHolder(ShopAdapter adapter) {
		this.adapter = adapter;
	}
}
