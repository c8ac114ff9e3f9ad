/*
 * A full-screen dialog with a message and one bottom button. Its layout is set in the constructor,
 * but its views are looked up only in onCreate. For this reason setTextContext must be called
 * before the dialog is shown to take effect.
 */
package cn.tormerio.base.lynx.car;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.tormerio.shell.zhangshangfangdechanTM.R;

public final class ErrorTipDialog extends Dialog {

	public ErrorTipDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.base_dialog1);
	}

	/**
	 * The listener is stored here and attached to the bottom button in onCreate.
	 */
	public ErrorTipDialog(Context context, View.OnClickListener listener) {
		this(context, R.style.dialog_fullscreen);
		clickListener = listener;
	}

	private View.OnClickListener clickListener;
	private TextView bottomView;

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bottomView = (TextView) findViewById(R.id.txt_back_to_car);
		bottomView.setOnClickListener(clickListener);
		TextView contextView = (TextView) findViewById(R.id.txt_context);
		if (!TextUtils.isEmpty(textContext)) {
			contextView.setText(textContext);
		}
	}

	/**
	 * bottomView is assigned only in onCreate, so calling this before the dialog has been shown
	 * throws a NullPointerException.
	 */
	public final void setBottomContext(String content) {
		bottomView.setText(content);
	}

	private String textContext;

	public final void setTextContext(String context) {
		textContext = context;
	}
}
