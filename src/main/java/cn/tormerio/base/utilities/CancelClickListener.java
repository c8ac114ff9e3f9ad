/*
 * Click listener that dismisses the dialog it was built with.
 */
package cn.tormerio.base.utilities;

import android.app.Dialog;
import android.view.View;

/**
 * 取消按钮：关闭对话框
 */
final class CancelClickListener implements View.OnClickListener {
	final Dialog dialog;

	CancelClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
