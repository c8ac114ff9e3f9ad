/*
 * Multi-select field. Its options come from the field's inputValue split on commas, with one
 * CheckBox per option, and its value is the checked option texts joined with commas.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 多选字段（checkbox）：选项来自inputValue（逗号分隔），值为选中项逗号连接
 */
public class AppsFlexiFormCheckBoxView extends AppsFlexiFormBaseView {
	private List<CheckBox> checkBoxes = new ArrayList<CheckBox>();

	public AppsFlexiFormCheckBoxView(Context context) {
		super(context);
	}

	@Override
	protected void addInputView() {
	}

	// 按选项添加复选框
	public void AddCheckBoxViews() {
		for (String option : flexiForm.getInputValue().split(",")) {
			CheckBox checkBox = new CheckBox(getContext());
			checkBox.setText(option);
			addView(checkBox);
			checkBoxes.add(checkBox);
		}
	}

	@Override
	public void SetSaveInputValue(String value) {
		// For example, options A,B,C and the value "A,C" check A and C and uncheck B.
		// String.valueOf turns a null value into the text "null" instead of throwing.
		List<String> values = Arrays.asList(String.valueOf(value).split(","));
		for (CheckBox checkBox : checkBoxes) {
			checkBox.setChecked(values.contains(checkBox.getText().toString()));
		}
	}

	@Override
	public String SaveInputValue() {
		// Texts are collected in box order, not selection order, so checking C and then A still
		// returns "A,C"; with nothing checked the result is "", which fails a required check.
		List<String> values = new ArrayList<String>();
		for (CheckBox checkBox : checkBoxes) {
			if (checkBox.isChecked()) {
				values.add(checkBox.getText().toString());
			}
		}
		return TextUtils.join(",", values);
	}
}
