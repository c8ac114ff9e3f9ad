/*
 * Reacts to a confirm dialog only through its single button, which cancels the dialog. callBack
 * and the left and right button callbacks do nothing here.
 */
package cn.tormerio.shell.home_page.base.lynx.information;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogListener;

final class DetailDialogCancelListener implements DialogListener {

	final Home_PageLayaoutBaseLynxFragmentDetailIormation detailFragment;

	final ConfirmDialog dialog;

	DetailDialogCancelListener(Home_PageLayaoutBaseLynxFragmentDetailIormation detailFragment, ConfirmDialog dialog) {
		this.detailFragment = detailFragment;
		this.dialog = dialog;
	}

	@Override
	public void callBack() {
	}

	@Override
	public void DialogOneButton() {
		dialog.DialgCancel();
	}

	@Override
	public void DialogLeftBTOnClick() {
	}

	@Override
	public void DialogRigtBTOnClick() {
	}
}
