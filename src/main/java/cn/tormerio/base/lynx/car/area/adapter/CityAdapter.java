/*
 * Renders each city as a plain TextView row showing its city name. The same list given to the base
 * adapter is also kept in this class. getView reuses recycled rows through a CityViewHolder stored
 * as the view's tag, and reapplies the row layout on every call.
 */
package cn.tormerio.base.lynx.car.area.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.utilities.DensityUtils;
import cn.tormerio.base.vo.mode.CitysInfo;

import java.util.List;

/**
 * 城市Adapter
 * 
 */

@SuppressLint("ValidFragment")
public final class CityAdapter extends BaseListAdapter<CitysInfo> {
	/** cities */
	List<CitysInfo> cities;
	/** context */
	Context context;

	public CityAdapter(List<CitysInfo> citys, Context context, ListView listView) {
		super(citys, context, listView);
		this.cities = citys;
		this.context = context;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CityViewHolder holder;
		// Rows this method creates carry a CityViewHolder tag, so a recycled view can be cast back
		// to one. For a new row, the TextView is both the row and its label.
		if (convertView == null) {
			convertView = new TextView(context);
			holder = new CityViewHolder(this);
			holder.label = (TextView) convertView;
			convertView.setTag(holder);
		} else {
			holder = (CityViewHolder) convertView.getTag();
		}
		// Rebuilt on each call so a recycled row picks up the current screen width. The 44 and 8
		// values pass through DensityUtils.dip2px before being used as pixels.
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(context
				.getResources().getDisplayMetrics().widthPixels, DensityUtils
				.dip2px(context, 44.0f));
		holder.label.setLayoutParams(lp);
		holder.label.setGravity(Gravity.CENTER_VERTICAL);
		holder.label.setPadding(DensityUtils.dip2px(context, 8.0f), 0, 0, 0);
		holder.label.setText(cities.get(position).getCityName());
		return convertView;
	}

}
