/*
 * Caches a province row's label TextView together with the adapter that created it.
 */
package cn.tormerio.base.lynx.car.area.adapter;

import android.widget.TextView;

final class ProvinceViewHolder {
	final ProvinceAdapter adapter;
	TextView label;

	ProvinceViewHolder(ProvinceAdapter adapter) {
		this.adapter = adapter;
	}
}
