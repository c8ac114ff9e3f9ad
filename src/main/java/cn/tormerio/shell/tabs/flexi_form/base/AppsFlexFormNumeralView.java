/*
 * Numeric field: the base single-line EditText, restricted to number input with a decimal point
 * allowed.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.content.Context;
import android.text.InputType;

/**
 * 数字字段（numeral）
 */
public class AppsFlexFormNumeralView extends AppsFlexiFormBaseView {

	public AppsFlexFormNumeralView(Context context) {
		super(context);
	}

	@Override
	protected void addInputView() {
		super.addInputView();
		// super creates editText first; the OR-ed flags allow digits plus a decimal separator.
		editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
	}
}
