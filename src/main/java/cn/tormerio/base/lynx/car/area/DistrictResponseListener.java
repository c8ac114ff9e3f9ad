/*
 * Receives the district reply for AreaFragment. It closes the fragment's dialog, trims the reply
 * with AppUtilities.subString, and parses the rest as a JSON array of DistrictInfo. It then stores
 * the array on the fragment and pushes it to the adapter.
 */
package cn.tormerio.base.lynx.car.area;

import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.vo.mode.DistrictInfo;

import com.alibaba.fastjson.JSON;

final class DistrictResponseListener implements HttpRequestListener {
	
	final AreaFragment fragment;
	
	DistrictResponseListener(AreaFragment fragment){
		this.fragment = (AreaFragment) fragment;
	}
	
	@Override
	public final void httpRequestDidFinish(HttpRequest httpRequest,String tag, String tabsInfo) {
		fragment.onCancelLoadingDialog();
		String result = AppUtilities.subString(tabsInfo);
		try {
			// If parsing throws, the error is printed and districts and the adapter keep their
			// previous contents.
			fragment.districts = JSON.parseArray(result,DistrictInfo.class);
			fragment.adapter.setData(fragment.districts);		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Failures are not handled here; the dialog closes only through onCancelLoadingDialog.
	 */
	@Override
	public final void httpRequestDidFail(HttpRequest httpRequest, String error) {
	}

}
