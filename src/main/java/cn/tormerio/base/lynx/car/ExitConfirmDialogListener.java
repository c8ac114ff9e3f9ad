/*
 * Single-button dialog listener for the submit-order fragment. DialogOneButton closes the dialog
 * and pops the navigation stack; the two-button callbacks and callBack do nothing.
 */
package cn.tormerio.base.lynx.car;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogListener;

final class ExitConfirmDialogListener implements DialogListener {
    final ConfirmDialog dialog;
    private final LynxProductListLayout1SubmitOrderCarFragment fragment;

    ExitConfirmDialogListener(LynxProductListLayout1SubmitOrderCarFragment f,
            final ConfirmDialog dialog) {
        this.fragment = f;
        this.dialog = dialog;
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

    @Override
    public void DialogOneButton() {
        // The dialog is closed before the page is popped.
        dialog.DialgCancel();
        fragment.navigationFragment.pop();
    }
}
