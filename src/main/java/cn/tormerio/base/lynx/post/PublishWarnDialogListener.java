package cn.tormerio.base.lynx.post;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogListener;

/**
 * 提交成功提示框的监听
 */
final class PublishWarnDialogListener implements DialogListener {

	final LynxPhoto_Info_Post_TabLayout1PulishFragment fragment;
	final ConfirmDialog dialog;

	PublishWarnDialogListener(LynxPhoto_Info_Post_TabLayout1PulishFragment fragment, ConfirmDialog dialog) {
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
