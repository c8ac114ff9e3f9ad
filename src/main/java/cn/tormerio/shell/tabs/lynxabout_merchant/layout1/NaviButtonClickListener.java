/*
 * Click listener that forwards a click to the map fragment's NaviButton method.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.view.View;

final class NaviButtonClickListener implements View.OnClickListener {

	final LynxAbout_MerchantLayout1MapFragment fragment;

	NaviButtonClickListener(LynxAbout_MerchantLayout1MapFragment mapFragment) {
		this.fragment = mapFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.NaviButton();
	}

}
