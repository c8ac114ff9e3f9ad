/*
 * Dialog with two option buttons and a cancel control. Option taps call DialogItems1OnClick or
 * DialogItems2OnClick and leave the dialog open. The cancel control cancels the dialog and then
 * calls callBack.
 */
package cn.tormerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import cn.tormerio.shell.zhangshangfangdechanTM.R;

/**
 * 两个选项的选择框（相册 / 拍照）
 */
public class AppsItemsDialog extends Dialog implements View.OnClickListener {

	private Button item1;
	private Button item2;
	private DialogItemsListener listener;

	public AppsItemsDialog(Context context) {
		super(context, R.style.dialog_remove_edge);
		setContentView(R.layout.views_items_dialog);
		item1 = (Button) findViewById(R.id.views_dialog_item1);
		item2 = (Button) findViewById(R.id.views_dialog_item2);
		item1.setOnClickListener(this);
		item2.setOnClickListener(this);
		findViewById(R.id.views_dialog_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Without a listener every tap is ignored, including the cancel control.
		if (listener == null) {
			return;
		}
		if (v == item1) {
			listener.DialogItems1OnClick();
		} else if (v == item2) {
			listener.DialogItems2OnClick();
		} else {
			cancel();
			listener.callBack();
		}
	}

	@Override
	public void onBackPressed() {
		// Dialog.onBackPressed cancels only when the dialog is cancelable, but callBack runs on
		// every back press, even when setCancellable(false) keeps the dialog open.
		super.onBackPressed();
		if (listener != null) {
			listener.callBack();
		}
	}

	public void setDialogItems1Message(String message) {
		item1.setText(message);
	}

	public void setDialogItems2Message(String message) {
		item2.setText(message);
	}

	public void setDialogItemsBtClickinterfaceListen(DialogItemsListener listener) {
		this.listener = listener;
	}

	public void setCancellable(boolean flag) {
		setCancelable(flag);
	}
}
