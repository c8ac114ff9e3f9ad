/*
 * A themed loading dialog whose show(String) sets the message text before showing. On back, the
 * default handling runs first, then the back listener's callBack, then the constructor listener's
 * onCancelLoadingDialog. Either listener may be null and is then skipped.
 */
package cn.tormerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import cn.tormerio.shell.zhangshangfangdechanTM.R;

/**
 * 加载中提示框
 */
public class LoadingDialog extends Dialog {

	private TextView messageView;
	private LoadingDialogListener listener;
	private LoadingDialogBackListener backListener;

	public LoadingDialog(Context context, int theme, LoadingDialogListener listener) {
		super(context, theme);
		this.listener = listener;
		setContentView(R.layout.views_loading_dialog);
		messageView = (TextView) findViewById(R.id.views_loading_message);
	}

	public void show(String message) {
		messageView.setText(message);
		show();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (backListener != null) {
			backListener.callBack();
		}
		if (listener != null) {
			listener.onCancelLoadingDialog();
		}
	}

	public void setAppsLoadingDialogBackInterfaceListen(LoadingDialogBackListener backListener) {
		this.backListener = backListener;
	}
}
