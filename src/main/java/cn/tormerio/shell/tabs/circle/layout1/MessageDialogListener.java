/*
 * Listener for plain message dialogs on the comment page, such as an upload failure. Each of its
 * four callbacks only cancels the dialog, so the user stays on the current page.
 */
package cn.tormerio.shell.tabs.circle.layout1;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogListener;

/**
 * 提交失败等消息提示框：点击后关闭
 */
final class MessageDialogListener implements DialogListener {
	/**
	 * Held alongside the dialog but not read by any callback here.
	 */
	final CircleLayout1Fragment_tabs_Comment_layout1 fragment;
	final ConfirmDialog dialog;

	MessageDialogListener(CircleLayout1Fragment_tabs_Comment_layout1 fragment, ConfirmDialog dialog) {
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
