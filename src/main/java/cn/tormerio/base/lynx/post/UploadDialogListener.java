/*
 * Handles the single-button error dialog shown after a failed upload: the one-button callback
 * cancels the dialog, and every other callback does nothing.
 */
package cn.tormerio.base.lynx.post;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogListener;

final class UploadDialogListener implements DialogListener {

	@Override
	public final void DialogLeftBTOnClick() {
	}

	@Override
	public final void DialogOneButton() {
		dialog.DialgCancel();
	}

	UploadDialogListener(PhotoUploadTask task, ConfirmDialog dialog) {
		this.task = task;
		this.dialog = dialog;
	}

	@Override
	public final void callBack() {
	}

	@Override
	public final void DialogRigtBTOnClick() {
	}

	final PhotoUploadTask task;
	final ConfirmDialog dialog;
}
