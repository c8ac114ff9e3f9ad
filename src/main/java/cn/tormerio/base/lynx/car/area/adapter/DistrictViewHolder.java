/*
 * Caches a district row's label TextView together with the adapter that created it.
 */
package cn.tormerio.base.lynx.car.area.adapter;

import android.widget.TextView;

final class DistrictViewHolder {
	final DistrictAdapter adapter;
	TextView label;

	DistrictViewHolder(DistrictAdapter adapter) {
		this.adapter = adapter;
	}
}
