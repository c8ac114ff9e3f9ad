/*
 * Caches a city row's label TextView together with the adapter that created it.
 */
package cn.tormerio.base.lynx.car.area.adapter;

import android.widget.TextView;

final class CityViewHolder {
	final CityAdapter adapter;
	TextView label;

	CityViewHolder(CityAdapter adapter) {
		this.adapter = adapter;
	}
}
