/*
 * Dialog callback for the supply and demand detail and publish pages. Only the single-button press
 * does anything: it closes the dialog given at construction. Both side buttons and the back
 * callback are left empty.
 */
package cn.tormerio.base.lynx.post;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogListener;

/**
 * 供求详情与发布页提示框的监听：确定即关闭
 */
final class PublishDialogListener implements DialogListener {

	final AppsFragment fragment;
	final ConfirmDialog dialog;

	PublishDialogListener(AppsFragment fragment, ConfirmDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void DialogLeftBTOnClick() {
	}

	@Override
	public final void DialogRigtBTOnClick() {
	}

	@Override
	public final void DialogOneButton() {
		dialog.DialgCancel();
	}

	@Override
	public final void callBack() {
	}
}
