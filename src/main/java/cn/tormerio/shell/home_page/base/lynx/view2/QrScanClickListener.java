/*
 * Handles a tap on the header's scan icon. Each tap pushes a new QR scan fragment through the
 * owning view's root fragment navigation.
 */
package cn.tormerio.shell.home_page.base.lynx.view2;

import android.view.View;

import cn.tormerio.shell.home_page.base.lynx.scan.qrcode.SQScan_QRCodeLayout1Fragment;

final class QrScanClickListener implements View.OnClickListener {
	private final HomePageScanSearchView view;

	QrScanClickListener(HomePageScanSearchView homePageScanSearchView) {
		this.view = homePageScanSearchView;
	}

	@Override
	public void onClick(View v) {
		SQScan_QRCodeLayout1Fragment fragment = new SQScan_QRCodeLayout1Fragment();
		view.rootFragment.navigationFragment.pushNext(fragment, true);
	}
}
