/*
 * Handles a tap on a province row. It maps the row to a province and saves its name and id to
 * config. Instead of a local broadcast, it notifies through CallBackManager, then gives the
 * province to the order fragment and goes back one screen.
 */
package cn.tormerio.base.lynx.car.area;

import android.view.View;
import android.widget.AdapterView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.vo.mode.ProvinceInfo;

final class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
	
	final Mine_GetProviceFragment fragment;
	
	ProvinceItemClickListener(Mine_GetProviceFragment fragment){
		this.fragment = (Mine_GetProviceFragment) fragment;
	}
	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		// Header rows are subtracted; with no headers, the position is the provinces index.
		ProvinceInfo info = fragment.provinces.get(arg2
				- fragment.listView.getHeaderViewsCount());
		String provinceName = info.getProvinceName();
		String provinceId = info.getProvinceId();
		ConfigUtils.saveConfig(fragment.mContext, "provinceName", "provinceName", provinceName, 5, true);
		ConfigUtils.saveConfig(fragment.mContext, "provinceId", "provinceId", provinceId, 5, true);
		// Only registrations whose type equals this string run, and they run synchronously before
		// the order fragment is updated.
		CallBackManager.getInstance().ToCallBackListen("Mine_AddGetAddressFragment");
		fragment.orderFragment.setProvinceInfo(info);
		((AppsFragmentActivity) fragment.getActivity()).back();
	}
}
