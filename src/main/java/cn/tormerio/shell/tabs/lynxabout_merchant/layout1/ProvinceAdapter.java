/*
 * List adapter for merchant provinces. It inflates one row per position, shows each province's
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
import cn.tormerio.base.vo.nh.AppsDocProENtity;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商户省adapter
 * 
 */
public final class ProvinceAdapter extends BaseListAdapter<AppsDocProENtity> {

	/**
	 * Row views keyed by position. Each position is inflated once and then reused, and the
	 * convertView argument is not used. setCount does not reset this cache.
	 */
	HashMap<Integer, View> provinceViewCache = new HashMap<Integer, View>();

	public ProvinceAdapter(List<AppsDocProENtity> arrayList, Context context) {
		super(arrayList, context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public AppsDocProENtity getItem(int position) {
		return list.get(position);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		ListItemHolder holder;
		View cView = null;
		// The first call for a position inflates its row and stores a ListItemHolder as the view's
		// tag.
		if (provinceViewCache.get(i) == null) {
			holder = new ListItemHolder(this);
			cView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_lynxinabout_merchant_layout1_pro_view, null);
			holder.titleView= (TextView) cView.findViewById(R.id.pro_textview_title);
			holder.selectImageView = (ImageView) cView.findViewById(R.id.pro_selectimage);
			provinceViewCache.put(i, cView);
			cView.setTag(holder);
		} else {
			cView = provinceViewCache.get(i);
			holder = (ListItemHolder) cView.getTag();
		}
		// The name is rebound on every call, so a cached row reflects the current list.
		holder.titleView.setText(list.get(i).getProvinceName());
		return cView;
	}

	@Override
	public void setCount(ArrayList<AppsDocProENtity> arraylist) {
		// Keeps the given list reference rather than a copy, then redraws.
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
