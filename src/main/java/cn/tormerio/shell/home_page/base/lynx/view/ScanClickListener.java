/*
 * Opens the QR scan screen: each click creates a new SQScan_QRCodeLayout1Fragment and pushes it
 * through the owner's rootFragment navigation, which is read at click time.
 */
package cn.tormerio.shell.home_page.base.lynx.view;

import android.view.View;

import cn.tormerio.shell.home_page.base.lynx.scan.qrcode.SQScan_QRCodeLayout1Fragment;

final class ScanClickListener implements View.OnClickListener{
	
	final ScanSearchView owner;
	
	ScanClickListener(ScanSearchView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		SQScan_QRCodeLayout1Fragment fg = new SQScan_QRCodeLayout1Fragment();
		owner.rootFragment.navigationFragment.pushNext(fg, true);
	}

}
