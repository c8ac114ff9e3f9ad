/*
 * Listener for the single-button payment-failure dialog. DialogOneButton only cancels the dialog,
 * and the other callbacks do nothing.
 */
package cn.tormerio.base.lynx.car;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogListener;

final class PayFailDialogListener implements DialogListener {
    final PaymentResultHandler parent;
    final ConfirmDialog confirmDialog;

    PayFailDialogListener(PaymentResultHandler parent,
            ConfirmDialog confirmDialog) {
        this.parent = parent;
        this.confirmDialog = confirmDialog;
    }

    public void DialogOneButton() {
        confirmDialog.cancel();
    }

    @Override
    public void DialogLeftBTOnClick() {
    }

    @Override
    public void DialogRigtBTOnClick() {
    }

    @Override
    public void callBack() {
    }
}
