/*
 * Dialog listener for a detail fragment in which only the single-button action acts: it dismisses
 * the dialog. The other callbacks do nothing.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogListener;

final class CancelDialogListener implements DialogListener {

	final LynxAbout_MerchantLayout1DetailFragment detailFragment;

	final ConfirmDialog dialog;

	CancelDialogListener(LynxAbout_MerchantLayout1DetailFragment detailFragment,ConfirmDialog dialog) {
		this.detailFragment = detailFragment;
		this.dialog = dialog;
	}
	
	@Override
	public void callBack() {
	}

	@Override
	public void DialogOneButton() {
		// The dialog is closed without leaving the detail page.
		dialog.DialgCancel();
	}

	@Override
	public void DialogLeftBTOnClick() {
	}

	@Override
	public void DialogRigtBTOnClick() {
	}
}
