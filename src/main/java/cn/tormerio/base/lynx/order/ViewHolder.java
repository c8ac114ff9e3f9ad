/*
 * Holds references to one order row's views (status, time, image, name, price, counts, totals,
 * shipping, colour and size) together with its OrderAdapter.
 */
package cn.tormerio.base.lynx.order;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder
{
	final OrderAdapter	adapter;
	TextView	payStatusText;
	TextView	timeText;
	TextView	statusText;
	ImageView	image;
	TextView	nameText;
	TextView	priceText;
	TextView	numText;
	TextView	totalPriceText;
	TextView	totalNumText;
	TextView	transportPriceText;
	TextView	colorText;
	TextView	sizeText;

	ViewHolder(OrderAdapter adapter)
	{
		super();
		this.adapter = adapter;
	}
}
