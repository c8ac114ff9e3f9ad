/*
 * Dialog callbacks for the detail fragment. Only the single-button event acts, closing the confirm
 * dialog. The left, right and callback events do nothing.
 */
package cn.tormerio.base.lynx.product;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogListener;

final class DetailDialogListener implements DialogListener {

	final LynxProductListLayout1FragmentDetail fragment;
	final ConfirmDialog dialog;

	DetailDialogListener(LynxProductListLayout1FragmentDetail detailFragment, ConfirmDialog confirmDialog) {
		fragment = detailFragment;
		dialog = confirmDialog;
	}

	@Override
	public final void DialogLeftBTOnClick() {

	}

	@Override
	public final void DialogOneButton() {
		dialog.DialgCancel();
	}

	@Override
	public final void DialogRigtBTOnClick() {

	}

	@Override
	public final void callBack() {

	}
}
