/*
 * Adapter for the city list: it serves city entities from a shared list and shows each city's name
 * in one row layout. getView inflates a row the first time a position is asked for and keeps it in
 * viewCache. Later calls for that position reuse the kept row and only rewrite its title. setCount
 * swaps in a new list, and release empties it and drops both the list and the context.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.vo.nh.AppsDocCityENtity;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 城市字段录的关联adapter
 */
public final class CityAdapter extends BaseListAdapter<AppsDocCityENtity> {

	/**
	 * Maps a list position to the row view built for it. It is filled only in getView, and nothing
	 * here removes entries, so a row is reused for its position even after setCount.
	 */
	HashMap<Integer, View> viewCache = new HashMap<Integer, View>();

	public CityAdapter(List<AppsDocCityENtity> items, Context context) {
		super(items, context);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final AppsDocCityENtity getItem(int position) {
		return items.get(position);
	}

	/* 
	 * @Title: getView
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// The convertView the list hands in is replaced by the row kept for this position, so rows
		// are never shared between positions.
		ViewHolder holder = null;
		if (viewCache.get(position) == null) {
			holder = new ViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_lynxinabout_merchant_layout1_city, null);
			holder.titleText = (TextView) convertView.findViewById(R.id.city_textview_title);
			holder.selectImage = (ImageView) convertView.findViewById(R.id.city_selectimage);
			viewCache.put(position, convertView);
			convertView.setTag(holder);
		} else {
			convertView = viewCache.get(position);
			holder = (ViewHolder) convertView.getTag();
		}
		// The title is set on every call, cached row or not, so a reused row shows whichever
		// entity is at this position now; selectImage is looked up but not changed here.
		holder.titleText.setText(items.get(position).getCityName());
		return convertView;
	}
	
	@Override
	public final void release() {
		super.release();
		if(items != null){
			items.clear();
			notifyDataSetChanged();
			items = null;
		}
		context = null;
	}

	/**
	 * Stores the caller's list itself, not a copy, so later changes the caller makes to it show up
	 * in the adapter.
	 */
	@Override
	public final void setCount(ArrayList<AppsDocCityENtity> items) {
		this.items = items;
		notifyDataSetChanged();
	}
}
