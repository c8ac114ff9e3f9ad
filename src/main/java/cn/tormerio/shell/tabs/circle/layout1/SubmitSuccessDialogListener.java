/*
 * Listener for the comment page's success dialog. Every button callback cancels the dialog and
 * then pops the fragment, returning to the previous page; callBack only cancels, leaving the page
 * open.
 */
package cn.tormerio.shell.tabs.circle.layout1;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogListener;

/**
 * 发表成功的提示框：点击后关闭并返回上一页
 */
final class SubmitSuccessDialogListener implements DialogListener {
	final CircleLayout1Fragment_tabs_Comment_layout1 fragment;
	final ConfirmDialog dialog;

	SubmitSuccessDialogListener(CircleLayout1Fragment_tabs_Comment_layout1 fragment, ConfirmDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void DialogLeftBTOnClick() {
		dialog.DialgCancel();
		// The dialog is cancelled before the pop, so it is not left showing over the page
		// underneath.
		fragment.pop();
	}

	@Override
	public void DialogRigtBTOnClick() {
		dialog.DialgCancel();
		fragment.pop();
	}

	@Override
	public void DialogOneButton() {
		dialog.DialgCancel();
		fragment.pop();
	}

	@Override
	public void callBack() {
		dialog.DialgCancel();
	}
}
