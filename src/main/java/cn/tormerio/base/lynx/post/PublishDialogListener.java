package cn.tormerio.base.lynx.post;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogListener;

/**
 * 收藏结果提示框的监听
 */
final class PublishDialogListener implements DialogListener {

	final LynxPhoto_Info_Post_TabLayout1DetailFragment fragment;
	final ConfirmDialog dialog;

	PublishDialogListener(LynxPhoto_Info_Post_TabLayout1DetailFragment fragment, ConfirmDialog dialog) {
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
