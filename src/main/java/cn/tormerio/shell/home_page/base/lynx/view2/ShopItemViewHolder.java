/*
 * Caches the row views that ShopNameAdapter looks up once per inflated row and stores as the row's
 * tag for reuse.
 */
package cn.tormerio.shell.home_page.base.lynx.view2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ShopItemViewHolder {

	ImageView imageView;
	TextView nameView;
	TextView addressView;
	TextView phoneView;
	View dividerView;
	View lastDividerView;
	final ShopNameAdapter adapter;

	ShopItemViewHolder(ShopNameAdapter shopnameadapter)
    {
        adapter = shopnameadapter;
    }
}
