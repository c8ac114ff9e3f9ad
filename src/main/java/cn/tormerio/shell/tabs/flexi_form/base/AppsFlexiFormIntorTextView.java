/*
 * Static explanation block: the title and a text body taken from the field's inputValue. It has no
 * input, always counts as valid, ignores values set on it, and contributes no upload values.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.content.Context;
import android.widget.TextView;

import cn.tormerio.base.vo.nh.FlexiForm;

import java.util.Map;

/**
 * 说明文字（intro_form）：标题和说明，不提交
 */
public class AppsFlexiFormIntorTextView extends AppsFlexiFormBaseView {
	protected TextView contentView;

	public AppsFlexiFormIntorTextView(Context context) {
		super(context);
	}

	@Override
	protected void addInputView() {
		// No EditText is created, so editText stays null; the subclass for collapsible intros
		// reuses contentView.
		contentView = new TextView(getContext());
		addView(contentView);
	}

	@Override
	public void SetFlexiFormValue(FlexiForm flexiForm) {
		super.SetFlexiFormValue(flexiForm);
		// super sets the title first; the body is the definition's inputValue, not a user value.
		contentView.setText(flexiForm.getInputValue());
	}

	@Override
	public void SetSaveInputValue(String value) {
	}

	@Override
	public String SaveInputValue() {
		return null;
	}

	@Override
	public boolean isValidInput() {
		return true;
	}

	@Override
	public Map<String, String> GetUpLoadValues() {
		return null;
	}
}
