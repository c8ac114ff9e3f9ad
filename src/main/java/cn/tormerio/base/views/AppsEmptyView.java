/*
 * Centered single TextView whose text is replaced by each setter: generic empty, empty content,
 * custom text, or no network. No other state is kept, so the last call decides what shows.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.shell.zhangshangfangdechanTM.R;

/**
 * 列表为空或没有网络时的提示
 */
public class AppsEmptyView extends LinearLayout {

	private TextView textView;

	public AppsEmptyView(Context context) {
		this(context, null);
	}

	public AppsEmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Gravity is set on both the layout and the text, so the message sits in the middle of
		// whatever size the view gets.
		setGravity(Gravity.CENTER);
		textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		addView(textView);
	}

	public void setEmptyShow() {
		textView.setText(R.string.views_empty);
	}

	public void setEmptyContentShow() {
		textView.setText(R.string.views_empty_content);
	}

	public void setEmptyContentShow(String text) {
		textView.setText(text);
	}

	public void setNotNetShow() {
		textView.setText(R.string.views_not_net);
	}
}
