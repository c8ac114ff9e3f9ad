/*
 * Handles the buttons of the activity's upgradeDialog: the left button closes the dialog and
 * finishes the activity, and the right button only closes the dialog.
 */
package cn.tormerio.shell.tabs.member.layout1;

import cn.tormerio.base.views.DialogListener;

final class MemberLayout1ExitDialogListener implements
		DialogListener {
	
	final MemberLayout1Activity activity;
	
	MemberLayout1ExitDialogListener(MemberLayout1Activity memberLayout1Activity) {
		this.activity = memberLayout1Activity;
	}

	public final void DialogLeftBTOnClick() {
		activity.upgradeDialog.DialgCancel();
		activity.finish();
	}

	public final void DialogOneButton() {

	}

	public final void DialogRigtBTOnClick() {
		activity.upgradeDialog.DialgCancel();
	}

	public final void callBack() {

	}
}
