/*
 * Places a phone call to a product's telephone number when the call button of a consultation row
 * is tapped, starting the call through the adapter's context.
 */
package cn.tormerio.shell.tabs.lynxproductlist.layout1;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.tormerio.base.vo.SpecialPhotoInfoTabVO.SpecialPageInfo;

final class CallClickListener implements View.OnClickListener {
	
	final ProductListAdapter adapter;
	final SpecialPageInfo info;
	
	CallClickListener(ProductListAdapter productListAdapter, SpecialPageInfo info) {
		this.adapter = productListAdapter;
		this.info = info;
	}
	
	@Override
	public void onClick(View view) {
		// ACTION_CALL dials at once instead of opening the dialer, so the app must hold the
		// CALL_PHONE permission for the activity to start.
		Intent phoneIntent = new Intent("android.intent.action.CALL",Uri.parse("tel:" + info.getTelNum()));
    	adapter.context.startActivity(phoneIntent);
	}
}
