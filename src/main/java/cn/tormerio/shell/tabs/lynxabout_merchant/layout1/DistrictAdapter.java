/*
 * List adapter for merchant districts. It inflates one row per position, shows each district's
 * name, and keeps the row views for reuse.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.vo.nh.AppsDocDistrictsENtity;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商户区adapter
 * 
 */
public final class DistrictAdapter extends BaseListAdapter<AppsDocDistrictsENtity> {

	/**
	 * Row views keyed by position. Each position is inflated once and then returned from here, and
	 * the convertView argument is not used. The cache is not emptied by setCount, so positions
	 * keep their old views.
	 */
	HashMap<Integer, View> districtViewCache = new HashMap<Integer, View>();

	public DistrictAdapter(List<AppsDocDistrictsENtity> arrayList, Context context) {
		super(arrayList, context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public AppsDocDistrictsENtity getItem(int position) {
		return list.get(position);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		DistrictViewHolder holder;
		View cView = null;
		// On the first call for a position, inflate its row and store the holder as the view's
		// tag.
		if (districtViewCache.get(i) == null) {
			holder = new DistrictViewHolder(this);
			cView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_lynxinabout_merchant_layout1_district_view, null);
			holder.titleView = (TextView) cView.findViewById(R.id.districts_textview_title);
			holder.selectImageView=(ImageView)cView.findViewById(R.id.districts_selectimage);
			districtViewCache.put(i, cView);
			cView.setTag(holder);
		} else {
			cView = districtViewCache.get(i);
			holder = (DistrictViewHolder) cView.getTag();
		}

		// Text is rebound on every call, so a cached view still shows the current list's name.
		holder.titleView.setText(list.get(i).getDistrictsName());
		return cView;
	}

	@Override
	public void setCount(ArrayList<AppsDocDistrictsENtity> arraylist) {
		// Stores the given list reference rather than a copy, then redraws.
		this.list = arraylist;
		notifyDataSetChanged();
	}

	@Override
	public void release() {
		super.release();
		// Clearing empties the list object itself, including one handed in through setCount.
		if (list != null) {
			list.clear();
			notifyDataSetChanged();
			list = null;
		}
		context = null;
	}

}
