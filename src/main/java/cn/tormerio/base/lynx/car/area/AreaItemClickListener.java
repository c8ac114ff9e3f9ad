/*
 * Handles a tap on a district row. It maps the row to a district, saves the district's id and name
 * to config, and sends the same local broadcast the city listener sends. It then gives the
 * district to the order fragment and goes back one screen.
 */
package cn.tormerio.base.lynx.car.area;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.vo.mode.DistrictInfo;

final class AreaItemClickListener implements AdapterView.OnItemClickListener {
	
	final AreaFragment fragment;
	
	AreaItemClickListener(AreaFragment fragment) {
		this.fragment = (AreaFragment) fragment;
	}
	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		// List positions count header rows, so they are subtracted; with one header, position 3
		// maps to districts index 2.
		DistrictInfo info = fragment.districts.get(arg2
				- fragment.listView.getHeaderViewsCount());
		String areaId = info.getDistrictId();
		String areaName = info.getDistrictName();
		ConfigUtils.saveConfig(fragment.mContext, "areaId", "areaId", areaId, 5, true);
		ConfigUtils.saveConfig(fragment.mContext, "areaName", "areaName", areaName, 5, true);
		LocalBroadcastManager.getInstance(fragment.mContext).sendBroadcast(new Intent("ShopCar_AddGetAddressFragment"));
		fragment.orderFragment.setDistrictInfo(info);
		((AppsFragmentActivity) fragment.getActivity()).back();
	}
}
