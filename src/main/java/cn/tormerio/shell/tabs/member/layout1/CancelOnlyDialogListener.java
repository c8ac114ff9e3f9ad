/*
 * Dialog listener that reacts only to the single-button press, which dismisses the dialog. The
 * left, right and callBack events do nothing, so they leave the dialog open.
 */
package cn.tormerio.shell.tabs.member.layout1;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogListener;

final class CancelOnlyDialogListener implements DialogListener {
	final MemberLayout1Fragment fragment;
	final ConfirmDialog dialog;

	CancelOnlyDialogListener(MemberLayout1Fragment fragment, ConfirmDialog c_) {
		this.fragment = fragment;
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
