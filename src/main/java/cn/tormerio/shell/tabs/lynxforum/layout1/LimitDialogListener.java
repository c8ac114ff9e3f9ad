/*
 * OK button of the length-limit dialog; it only dismisses the dialog.
 */
package cn.tormerio.shell.tabs.lynxforum.layout1;

import android.content.DialogInterface;

/**
 * 字数超限提示框的确定按钮
 */
final class LimitDialogListener implements DialogInterface.OnClickListener {
	final LynxforumLayout1ListFragment fragment;

	LimitDialogListener(LynxforumLayout1ListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
