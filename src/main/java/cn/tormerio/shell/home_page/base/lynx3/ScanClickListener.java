/*
 * Pushes a new QR-code scanning fragment onto the owning view's navigation stack on every click,
 * whichever view fired it.
 */
package cn.tormerio.shell.home_page.base.lynx3;

import android.view.View;

import cn.tormerio.shell.home_page.base.lynx.scan.qrcode.SQScan_QRCodeLayout1Fragment;

//二维码
final class ScanClickListener implements View.OnClickListener {
    final ScanSearchView owner;

    ScanClickListener(ScanSearchView layout1InfoView) {
        owner = layout1InfoView;
    }

    @Override
    public final void onClick(View v) {

        SQScan_QRCodeLayout1Fragment mFragment = new SQScan_QRCodeLayout1Fragment();
        owner.rootFragment.navigationFragment.pushNext(
                mFragment, true);
    }
}
