/*
 * Email field: a single-line box with an email keyboard that adds a format check to the base
 * required check, and picks the matching error message.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;

import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

/**
 * 邮箱字段（email）：填写了就须是邮箱格式
 */
public class EmailFormView extends AppsFlexiFormBaseView {

	public EmailFormView(Context context) {
		super(context);
	}

	@Override
	protected void addInputView() {
		super.addInputView();
		editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
	}

	@Override
	public boolean isValidInput() {
		// Required and empty fails; optional and empty passes; any non-empty value must also match
		// the email format.
		return super.isValidInput() && (TextUtils.isEmpty(SaveInputValue()) || ResourceUtils.matchEmail(SaveInputValue()));
	}

	@Override
	public String GetisValidInputTitle() {
		// Uses the same order as isValidInput: a required-field failure is reported before a
		// format failure.
		if (!super.isValidInput()) {
			return super.GetisValidInputTitle();
		}
		return getContext().getString(R.string.flexi_form_email, flexiForm.getInputLabel());
	}
}
