/*
 * Handles a tap on a city row. It maps the row to a city, saves the city's name and id to config,
 * and sends a local broadcast. It then gives the city to the order fragment and goes back one
 * screen.
 */
package cn.tormerio.base.lynx.car.area;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.vo.mode.CitysInfo;

final class CityItemClickListener implements AdapterView.OnItemClickListener {
	
	final Mine_GetCityFragment fragment;
	
	CityItemClickListener(Mine_GetCityFragment fragment){
		this.fragment = (Mine_GetCityFragment) fragment;
	}
	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		// Header rows are subtracted from the position; with two headers, position 5 maps to
		// cities index 3.
		CitysInfo info = fragment.cities.get(arg2
				- fragment.listView.getHeaderViewsCount());
		String cityName = info.getCityName();
		String cityId = info.getCityId();
		
		ConfigUtils.saveConfig(fragment.mContext, "cityName", "cityName", cityName, 5, true);
		ConfigUtils.saveConfig(fragment.mContext, "cityId", "cityId", cityId, 5, true);
		LocalBroadcastManager.getInstance(fragment.mContext).sendBroadcast(new Intent("ShopCar_AddGetAddressFragment"));
		fragment.orderFragment.setCityInfo(info);
		((AppsFragmentActivity) fragment.getActivity()).back();
	}
}
