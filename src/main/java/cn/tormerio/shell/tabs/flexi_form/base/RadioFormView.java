/*
 * Single-choice field. Each comma-separated option from inputValue becomes a RadioButton in one
 * RadioGroup, and the value is the text of the checked button.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.content.Context;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 单选字段（radio）：选项来自inputValue（逗号分隔），值为选中项
 */
public class RadioFormView extends AppsFlexiFormBaseView {
	private RadioGroup radioGroup;

	public RadioFormView(Context context) {
		super(context);
	}

	@Override
	protected void addInputView() {
		radioGroup = new RadioGroup(getContext());
		addView(radioGroup);
	}

	// 按选项添加单选按钮
	public void AddRadioView() {
		// Must run after SetFlexiFormValue, because it reads flexiForm.
		for (String option : flexiForm.getInputValue().split(",")) {
			RadioButton radioButton = new RadioButton(getContext());
			radioButton.setText(option);
			radioGroup.addView(radioButton);
		}
	}

	@Override
	public void SetSaveInputValue(String value) {
		// Clearing first means a value that matches no option leaves nothing selected.
		radioGroup.clearCheck();
		for (int i = 0; i < radioGroup.getChildCount(); i++) {
			RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
			if (radioButton.getText().toString().equals(value)) {
				radioButton.setChecked(true);
			}
		}
	}

	@Override
	public String SaveInputValue() {
		RadioButton checked = (RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
		// With nothing checked, the id is -1 (View.NO_ID) and findViewById returns null, so the
		// value is "".
		return checked == null ? "" : checked.getText().toString();
	}
}
