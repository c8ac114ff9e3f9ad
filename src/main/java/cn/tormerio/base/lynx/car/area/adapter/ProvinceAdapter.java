/*
 * Renders each province as a plain TextView row showing its province name. The same list given to
 * the base adapter is also kept in this class. getView reuses recycled rows through a
 * ProvinceViewHolder tag and reapplies the full-width row layout on every call.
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
import cn.tormerio.base.vo.mode.ProvinceInfo;

import java.util.List;

/**
 * 省分Adapter
 * 
 */

@SuppressLint("ValidFragment")
public final class ProvinceAdapter extends BaseListAdapter<ProvinceInfo> {
	/** provinces */
	List<ProvinceInfo> provinces;
	/** context */
	Context context;

	public ProvinceAdapter(List<ProvinceInfo> provinces, Context context,
			ListView listView) {
		super(provinces, context, listView);
		this.provinces = provinces;
		this.context = context;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ProvinceViewHolder holder;
		// A recycled view always carries the ProvinceViewHolder tag set on this branch. A new
		// TextView serves as both the row and its label.
		if (convertView == null) {
			convertView = new TextView(context);
			holder = new ProvinceViewHolder(this);
			holder.label = (TextView) convertView;
			convertView.setTag(holder);
		} else {
			holder = (ProvinceViewHolder) convertView.getTag();
		}
		// Rebuilt per call so recycled rows use the current screen width. The 44 height and 8 left
		// padding go through DensityUtils.dip2px first.
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(context
				.getResources().getDisplayMetrics().widthPixels, DensityUtils
				.dip2px(context, 44.0f));
		holder.label.setLayoutParams(lp);
		holder.label.setGravity(Gravity.CENTER_VERTICAL);
		holder.label.setPadding(DensityUtils.dip2px(context, 8.0f), 0, 0, 0);
		holder.label.setText(provinces.get(position).getProvinceName());
		return convertView;
	}

}
