package cn.tormerio.base.lynx.post;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogListener;

/**
 * 拍照失败提示框的监听
 */
final class PublishNoticeDialogListener implements DialogListener {

	final LynxPhoto_Info_Post_TabLayout1PulishFragment fragment;
	final ConfirmDialog dialog;

	PublishNoticeDialogListener(LynxPhoto_Info_Post_TabLayout1PulishFragment fragment, ConfirmDialog dialog) {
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
