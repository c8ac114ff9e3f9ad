/*
 * Confirmation listener for submitting an order. The left button closes the dialog, reads
 * "savemUsername" and "memberId" from the "MicroMallloginFile" config, and calls
 * fragment.submitOrder with the consignee, mobile, address and memo. The right button only closes
 * the dialog.
 */
package cn.tormerio.base.lynx.car;

import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogListener;

final class PayConfirmDialogListener implements DialogListener {
    final ConfirmDialog dialog;
    /**
     * These values are captured when the listener is built, so submitOrder gets them as they were
     * when the dialog opened.
     */
    double amount;
    String consignee;
    String mobile;
    String address;
    String memo;
    private final LynxProductListLayout1SubmitOrderCarFragment fragment;

    PayConfirmDialogListener(LynxProductListLayout1SubmitOrderCarFragment f,
            final ConfirmDialog dialog, double amount, String consignee,
            String mobile, String address, String memo) {
        this.fragment = f;
        this.dialog = dialog;
        this.amount = amount;
        this.consignee = consignee;
        this.mobile = mobile;
        this.address = address;
        this.memo = memo;
    }

    @Override
    public void DialogLeftBTOnClick() {
        dialog.DialgCancel();
        ConfigUtils.readConfig(fragment.context, "MicroMallloginFile",
                "savemUsername", null, 5);
        ConfigUtils.readConfig(fragment.context, "MicroMallloginFile",
                "memberId", null, 5);
        // Runs after the dialog is closed.
        fragment.submitOrder(consignee, mobile, address, memo);
    }

    @Override
    public void DialogRigtBTOnClick() {
        dialog.DialgCancel();
    }

    @Override
    public void callBack() {
    }

    @Override
    public void DialogOneButton() {
    }
}
