/*
 * Closes the change-sname screen after its confirmation. The single button cancels the dialog and
 * then pops the screen off its navigation stack. callBack pops without cancelling, and the left
 * and right buttons do nothing.
 */
package cn.tormerio.shell.tabs.member.layout1;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogListener;

final class ChangeSnameDialogListener implements DialogListener {
	final MemberLayout1Fragment_ChangeSnameFragment fragment;
	final ConfirmDialog dialog;

	ChangeSnameDialogListener(MemberLayout1Fragment_ChangeSnameFragment fragment, ConfirmDialog c_) {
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
		fragment.navigationFragment.pop();
	}

	@Override
	public void DialogOneButton() {
		dialog.DialgCancel();
		fragment.navigationFragment.pop();
	}
}
