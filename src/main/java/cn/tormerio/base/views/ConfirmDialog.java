/*
 * A dialog built from one layout whose button groups are shown by type. Type 2 reveals the left
 * and right pair, every other type reveals the submit button, and type 3 also reveals three radio
 * choices. Every click goes to a single DialogListener, and the back key reports callBack after
 * the default handling. onClick itself never dismisses the dialog; DialgCancel does.
 */
package cn.tormerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.tormerio.shell.zhangshangfangdechanTM.R;

/**
 * 提示框
 * 类型1：一个确定按钮；类型2：左右两个按钮；类型3：三个选项加确定按钮
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

	private TextView messageView;
	private Button leftButton;
	private Button rightButton;
	private Button submitButton;
	private RadioButton oneButton;
	private RadioButton twoButton;
	private RadioButton threeButton;
	private DialogListener listener;
	private int type;

	public ConfirmDialog(Context context, int type) {
		super(context, R.style.dialog_remove_edge);
		this.type = type;
		setContentView(R.layout.views_confirm_dialog);
		messageView = (TextView) findViewById(R.id.views_dialog_message);
		leftButton = (Button) findViewById(R.id.views_dialog_left);
		rightButton = (Button) findViewById(R.id.views_dialog_right);
		submitButton = (Button) findViewById(R.id.views_dialog_submit);
		oneButton = (RadioButton) findViewById(R.id.views_dialog_one);
		twoButton = (RadioButton) findViewById(R.id.views_dialog_two);
		threeButton = (RadioButton) findViewById(R.id.views_dialog_three);
		if (type == 2) {
			findViewById(R.id.views_dialog_two_buttons).setVisibility(View.VISIBLE);
		} else {
			submitButton.setVisibility(View.VISIBLE);
			if (type == 3) {
				findViewById(R.id.views_dialog_choices).setVisibility(View.VISIBLE);
			}
		}
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Without a listener every click is ignored, including the submit button.
		if (listener == null) {
			return;
		}
		if (v == leftButton) {
			listener.DialogLeftBTOnClick();
		} else if (v == rightButton) {
			listener.DialogRigtBTOnClick();
		} else if (type != 3) {
			listener.DialogOneButton();
		} else if (oneButton.isChecked()) {
			listener.DialogLeftBTOnClick();
		} else if (twoButton.isChecked()) {
			listener.DialogRigtBTOnClick();
		} else {
			listener.DialogOneButton();
		}
	}

	@Override
	public void onBackPressed() {
		// super runs first, so the dialog is already cancelled (when cancelable) before callBack
		// fires.
		super.onBackPressed();
		if (listener != null) {
			listener.callBack();
		}
	}

	public void DialgCancel() {
		dismiss();
	}

	public void setDialogMessage(int resId) {
		messageView.setText(resId);
	}

	public void setDialogMessage(String message) {
		messageView.setText(message);
	}

	public void setDialogLeftButText(int resId) {
		leftButton.setText(resId);
	}

	public void setDialogRightButText(int resId) {
		rightButton.setText(resId);
	}

	public void setDialogSumitButText(int resId) {
		submitButton.setText(resId);
	}

	public void setDialogSumitButText(String text) {
		submitButton.setText(text);
	}

	public void setDialogOneButText(String text) {
		oneButton.setText(text);
	}

	public void setDialogTwoButText(String text) {
		twoButton.setText(text);
	}

	public void setDialogThreeButText(String text) {
		threeButton.setText(text);
	}

	/**
	 * The listener may be set after construction; clicks made before that are ignored.
	 */
	public void setDialogBtClickinterfaceListen(DialogListener listener) {
		this.listener = listener;
	}
}
