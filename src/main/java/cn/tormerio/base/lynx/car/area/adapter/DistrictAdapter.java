/*
 * Renders each district as a plain TextView row showing its district name. getView reuses recycled
 * rows through a DistrictViewHolder tag. Unlike the other area adapters, this one overrides
 * getCount and offers setData, so its rows can be replaced after construction. It can also be
 * built without a ListView.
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
import cn.tormerio.base.vo.mode.DistrictInfo;

import java.util.List;

/**
 * 区县Adapter
 * 
 */

@SuppressLint("ValidFragment")
public final class DistrictAdapter extends BaseListAdapter<DistrictInfo> {
	/** districts */
	List<DistrictInfo> districts;
	/** context */
	Context context;

	public DistrictAdapter(List<DistrictInfo> districts, Context context,
			ListView listView) {
		super(districts, context, listView);
		this.districts = districts;
		this.context = context;
	}

	public DistrictAdapter(List<DistrictInfo> districts, Context context) {
		super(districts, context);
		this.districts = districts;
		this.context = context;
	}

	@Override
	public final int getCount() {
		// Reads this class's own field rather than the base list, so the count follows setData. A
		// null list yields 0 rows, and getView is then never asked for a position.
		return districts == null ? 0 : districts.size();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		DistrictViewHolder holder;
		// Rows created here carry a DistrictViewHolder tag, which is why the cast for a recycled
		// view holds.
		if (convertView == null) {
			convertView = new TextView(context);
			holder = new DistrictViewHolder(this);
			holder.label = (TextView) convertView;
			convertView.setTag(holder);
		} else {
			holder = (DistrictViewHolder) convertView.getTag();
		}
		// Reapplied on every call so recycled rows match the current screen width. Here 44 is the
		// height and 8 the left padding, both passed through DensityUtils.dip2px.
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(context
				.getResources().getDisplayMetrics().widthPixels, DensityUtils
				.dip2px(context, 44.0f));
		holder.label.setLayoutParams(lp);
		holder.label.setGravity(Gravity.CENTER_VERTICAL);
		holder.label.setPadding(DensityUtils.dip2px(context, 8.0f), 0, 0, 0);
		holder.label.setText(districts.get(position).getDistrictName());
		return convertView;
	}

	/**
	 * Swaps only this class's reference and then notifies the list. Because getCount and getView
	 * both read this field, the next layout pass shows the new list. Passing null empties the
	 * list.
	 */
	public final void setData(List<DistrictInfo> districts) {
		this.districts = districts;
		notifyDataSetChanged();
	}

}
