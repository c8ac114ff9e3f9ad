/*
 * Starts a phone call to the telephone number of the product at the captured row position;
 * ProductListAdapter attaches it to rows whose purpose is 2.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class CallPhoneListener implements View.OnClickListener {
final ProductListAdapter adapter;
final int position;
CallPhoneListener(ProductListAdapter productListAdapter, int pos) {
	adapter = productListAdapter;
	position = pos;
}
@Override
public void onClick(View v) {
	Intent intent = new Intent(Intent.ACTION_CALL,  
			Uri.parse("tel:"+adapter.list.get(position).getTelNum())); 
	adapter.context.startActivity(intent);
}
}
