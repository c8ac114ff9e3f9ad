/*
 * Dialog callbacks for a ConfirmDialog opened by the submit-order fragment. The single-button
 * callback is the only one that acts, and it cancels the dialog. The two-button and callBack hooks
 * do nothing.
 */
package cn.tormerio.base.lynx.car;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogListener;

final class FailDialogListener implements DialogListener {
	final LynxProductListLayout1SubmitOrderCarFragment fragment;
	final ConfirmDialog dialog;
	FailDialogListener(LynxProductListLayout1SubmitOrderCarFragment fragment, ConfirmDialog dialog){
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void DialogLeftBTOnClick() {

	}

	@Override
	public final void DialogRigtBTOnClick() {

	}

	@Override
	public final void callBack() {

	}

	@Override
	public final void DialogOneButton() {
		dialog.DialgCancel();
	}

}
