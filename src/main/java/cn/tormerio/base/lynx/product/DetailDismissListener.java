/*
 * When the attached dialog is dismissed, puts the detail fragment back to status 1 and paints both
 * the callPhone and linearBuy buttons with the gray border background, whatever way the dialog was
 * closed.
 */
package cn.tormerio.base.lynx.product;

import android.content.DialogInterface;

import cn.tormerio.shell.zhangshangfangdechanTM.R;

final class DetailDismissListener implements DialogInterface.OnDismissListener {
    final LynxProductListLayout1FragmentDetail detail;

    DetailDismissListener(LynxProductListLayout1FragmentDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // 关闭时改变按钮状态
        this.detail.status = 1;
        this.detail.callPhone.setBackgroundResource(R.drawable.lynxproductlist_bg_border_detail_buy_gray);
        this.detail.linearBuy.setBackgroundResource(R.drawable.lynxproductlist_bg_border_detail_buy_gray);
    }
}
