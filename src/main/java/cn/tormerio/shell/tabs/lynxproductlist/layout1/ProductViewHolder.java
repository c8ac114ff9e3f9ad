package cn.tormerio.shell.tabs.lynxproductlist.layout1;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.views.AppsRatingView;

/**
 * Caches the views of one product row (image, cart area, rating, name, price, unit) along with the
 * ProductListAdapter that made it.
 */
final class ProductViewHolder {
	final ProductListAdapter adapter;
	ImageView imageView;
	RelativeLayout cartLayout;
	AppsRatingView ratingView;
	TextView nameView;
	TextView priceView;
	TextView unitView;

	ProductViewHolder(ProductListAdapter adapter) {
		this.adapter = adapter;
	}
}
