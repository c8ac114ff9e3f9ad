/*
 * Listener for the single-button payment-success dialog. DialogOneButton cancels the dialog and
 * broadcasts an intent whose action is "updateorderstatus" followed by the app ID. After 200 ms it
 * pops the navigation stack through NavigationPopRunnable.
 */
package cn.tormerio.base.lynx.car;

import android.content.Intent;
import android.os.Handler;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogListener;
import cn.tormerio.base.vo.AppsProjectInfo;

final class PaySuccessDialogListener implements DialogListener {
    final PaymentResultHandler parent;
    final ConfirmDialog confirmDialog;

    PaySuccessDialogListener(PaymentResultHandler parent,
            ConfirmDialog confirmDialog) {
        this.parent = parent;
        this.confirmDialog = confirmDialog;
    }

    public void DialogOneButton() {
        confirmDialog.cancel();
        String updateorderstatus = "updateorderstatus"
                + AppsProjectInfo.getInstance(parent.fragment.context).appID;
        Intent intent = new Intent(updateorderstatus);
        parent.fragment.context.sendBroadcast(intent);
        // new Handler() binds to the calling thread's Looper, so the pop runs on that thread after
        // the delay.
        new Handler().postDelayed(new NavigationPopRunnable(this), 200L);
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
