/*
 * Holds a row's views so getView finds them once per inflated row; it is stored as that row view's
 * tag.
 */
package cn.tormerio.base.lynx.order;

import android.widget.ImageView;
import android.widget.TextView;

final class OrderDetailViewHolder
{
	final OrderDetailAdapter	adapter;
	ImageView	imageView;
	TextView	titleView;
	TextView	priceView;
	TextView	amountView;
	TextView	colorView;
	TextView	sizeView;

	OrderDetailViewHolder(OrderDetailAdapter adapter)
	{
		super();
		this.adapter = adapter;
	}
}
