/*
 * Holder kept as a district row's tag by DistrictAdapter, caching its title and selection-image
 * views.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.widget.ImageView;
import android.widget.TextView;

final class DistrictViewHolder {

	public TextView titleView;
	
	ImageView selectImageView;

	final DistrictAdapter adapter;

	DistrictViewHolder(DistrictAdapter districtadapter) {
		this.adapter = districtadapter;
	}
}
