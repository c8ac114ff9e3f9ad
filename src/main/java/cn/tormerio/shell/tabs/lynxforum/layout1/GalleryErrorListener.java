package cn.tormerio.shell.tabs.lynxforum.layout1;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogListener;

/**
 * 选图失败的提示框：点击后关闭
 */
final class GalleryErrorListener implements DialogListener {
	final LynxforumLayout1ListFragment fragment;
	final ConfirmDialog dialog;

	GalleryErrorListener(LynxforumLayout1ListFragment fragment, ConfirmDialog dialog) {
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
