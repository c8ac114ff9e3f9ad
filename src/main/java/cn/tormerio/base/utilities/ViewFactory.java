/*
 * Stateless singleton for finding views by id: one helper casts to Button, attaches the click
 * listener and returns it; another casts to WebView.
 */
package cn.tormerio.base.utilities;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

/**
 * 查找布局中的控件
 */
public final class ViewFactory {

	private static final ViewFactory factory = new ViewFactory();

	public static ViewFactory defaultFactory() {
		return factory;
	}

	/** 查找按钮并设置点击监听 */
	public Button findButtonById(View view, int id, View.OnClickListener listener) {
		// An id missing from the view makes setOnClickListener throw.
		Button button = (Button) view.findViewById(id);
		button.setOnClickListener(listener);
		return button;
	}

	public WebView findWebViewById(View view, int id) {
		return (WebView) view.findViewById(id);
	}
}
