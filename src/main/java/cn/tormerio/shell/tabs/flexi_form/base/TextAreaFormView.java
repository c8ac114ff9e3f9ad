/*
 * Multi-line text field: the base EditText, switched to multi-line with a height of at least four
 * lines.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.content.Context;

/**
 * 多行文本字段（textarea）
 */
public class TextAreaFormView extends AppsFlexiFormBaseView {

	public TextAreaFormView(Context context) {
		super(context);
	}

	@Override
	protected void addInputView() {
		super.addInputView();
		// Must run after super, which creates editText as single-line.
		editText.setSingleLine(false);
		editText.setMinLines(4);
	}
}
