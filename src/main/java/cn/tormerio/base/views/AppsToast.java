/*
 * A Toast whose default view is replaced by an inflated layout holding a title text and an icon.
 * The constructor keeps references to both children, so setToastTitle and setToastTextView update
 * the custom view directly.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.shell.zhangshangfangdechanTM.R;

/**
 * 带标题的提示，成功 / 失败显示不同图标
 */
public class AppsToast extends Toast {

	private TextView titleView;
	private ImageView imageView;

	public AppsToast(Context context) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.views_toast, null);
		titleView = (TextView) view.findViewById(R.id.views_toast_title);
		imageView = (ImageView) view.findViewById(R.id.views_toast_image);
		setView(view);
	}

	public void setToastTitle(String title) {
		titleView.setText(title);
	}

	/**
	 * @param success true 成功图标，false 失败图标
	 */
	public void setToastTextView(boolean success) {
		// Both icons are platform drawables: a checked box for success and a delete icon
		// otherwise.
		imageView.setImageResource(success ? android.R.drawable.checkbox_on_background
				: android.R.drawable.ic_delete);
	}
}
