/*
 * Holds the title text and selection image of one CityAdapter row, plus that adapter.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {

	TextView titleText;

	ImageView selectImage;

	final CityAdapter adapter;

	ViewHolder(CityAdapter adapter) {
		this.adapter = adapter;
	}
}
