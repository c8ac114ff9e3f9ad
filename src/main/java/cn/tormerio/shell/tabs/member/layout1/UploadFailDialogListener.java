/*
 * Listener for the upload-failure dialog built by PhotoUploadTask. Only the single-button press
 * does anything, and it closes the dialog. The other callbacks are empty.
 */
package cn.tormerio.shell.tabs.member.layout1;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogListener;

final class UploadFailDialogListener implements DialogListener {
	final PhotoUploadTask task;
	final ConfirmDialog dialog;

	UploadFailDialogListener(PhotoUploadTask p1, ConfirmDialog c_) {
		this.task = p1;
		this.dialog = c_;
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
		dialog.DialgCancel();
	}
}
