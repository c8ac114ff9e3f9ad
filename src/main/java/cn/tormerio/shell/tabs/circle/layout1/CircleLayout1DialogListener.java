/*
 * Handles the notice shown to a member who is barred from posting. Each of the four callbacks,
 * whichever button or path fires, only closes the dialog.
 */
package cn.tormerio.shell.tabs.circle.layout1;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogListener;

/**
 * 禁止发言的提示框：点击后关闭
 */
final class CircleLayout1DialogListener implements DialogListener {
	final CircleLayout1Fragment fragment;
	final ConfirmDialog dialog;

	CircleLayout1DialogListener(CircleLayout1Fragment fragment, ConfirmDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void DialogLeftBTOnClick() {
		dialog.DialgCancel();
	}

	@Override
	public void DialogRigtBTOnClick() {
		dialog.DialgCancel();
	}

	@Override
	public void DialogOneButton() {
		dialog.DialgCancel();
	}

	@Override
	public void callBack() {
		dialog.DialgCancel();
	}
}
