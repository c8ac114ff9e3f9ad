/*
 * Click handler that makes the detail fragment dial the number from its dataInfo, looked up afresh
 * on each click.
 */
package cn.tormerio.base.lynx.product;

import android.view.View;

final class CallTelClickListener implements View.OnClickListener {
	final LynxProductListLayout1FragmentDetail detail;

	CallTelClickListener(LynxProductListLayout1FragmentDetail detail) {
		this.detail = detail;
	}

	public void onClick(View view) {
		this.detail.callPhone(this.detail.dataInfo.getTelNum());
	}
}
