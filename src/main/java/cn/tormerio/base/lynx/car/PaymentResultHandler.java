/*
 * Receives payment results from the PayClient for the online-order fragment. Each result opens a
 * single-button ConfirmDialog with a "purchase failed" or "purchase succeeded" message and a fixed
 * button text. Failure wires in PayFailDialogListener, which only closes the dialog. Success wires
 * in PaySuccessDialogListener, which broadcasts an order-status update and then pops the page.
 */
package cn.tormerio.base.lynx.car;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.shell.base.alipay.PayClient;
import cn.tormerio.shell.base.alipay.PaymentResultListener;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

/**
 * 支付结果的回调监听器
 */
final class PaymentResultHandler implements PaymentResultListener {
    final LynxProductListLayout1SubmitOnlineOrderFragment  fragment;

    PaymentResultHandler(LynxProductListLayout1SubmitOnlineOrderFragment fragment) {
        this.fragment = fragment;
    }

    public final void alipayClientDidPayFail(final PayClient payClient,
            final String tipString) {
        ConfirmDialog confirmDialog = new ConfirmDialog(fragment.context, 1);
        confirmDialog.show();
        confirmDialog.setDialogMessage("购买失败");
        confirmDialog.setDialogSumitButText(R.string.str_fixed);
        confirmDialog
                .setDialogBtClickinterfaceListen(new PayFailDialogListener(this, confirmDialog));
    }

    public final void alipayClientDidPaySuccess(
            final PayClient payClient, final String tipString) {
        ConfirmDialog confirmDialog = new ConfirmDialog(fragment.context, 1);
        confirmDialog.show();
        confirmDialog.setDialogMessage("购买成功");
        confirmDialog.setDialogSumitButText(R.string.str_fixed);
        confirmDialog
                .setDialogBtClickinterfaceListen(new PaySuccessDialogListener(this, confirmDialog));
    }
}
