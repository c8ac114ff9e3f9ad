/*
 * Handles a single-button dialog. The button closes the dialog and finishes the activity, and
 * callBack also finishes the activity without closing the dialog first.
 */
package cn.tormerio.base;

import cn.tormerio.base.views.DialogListener;

final class AppsFinishDialogListener implements DialogListener {

	final AppsFragmentActivity	activity;

	AppsFinishDialogListener(final AppsFragmentActivity activity) {
		this.activity = activity;
	}

	public final void DialogLeftBTOnClick() {
	}
	
	public final void DialogOneButton() {
		this.activity.appsDialogView.DialgCancel();
		this.activity.finish();
	}
	
	public final void DialogRigtBTOnClick() {
		
	}

	public final void callBack() {
		this.activity.finish();
	}
}
