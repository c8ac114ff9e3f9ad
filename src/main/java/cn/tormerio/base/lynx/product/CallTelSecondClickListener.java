/*
 * Calls the detail fragment's callPhone with the dataInfo telephone number whenever the attached
 * view is clicked, ignoring the clicked view itself.
 */
package cn.tormerio.base.lynx.product;

import android.view.View;

final class CallTelSecondClickListener implements View.OnClickListener {
	final LynxProductListLayout1FragmentDetail detail;

	CallTelSecondClickListener(LynxProductListLayout1FragmentDetail detail) {
		this.detail = detail;
	}

	public void onClick(View view) {
		this.detail.callPhone(this.detail.dataInfo.getTelNum());
	}
}
