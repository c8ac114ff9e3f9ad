/*
 * Base for one dynamic form field: a vertical layout holding a title and an input control. Callers
 * create it, call initView to build the children, and then SetFlexiFormValue to attach the field
 * definition. After that they use isValidInput, GetisValidInputTitle and GetUpLoadValues to check
 * and collect the value. Subclasses replace addInputView and the value accessors to swap the input
 * control while keeping this flow.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.vo.nh.FlexiForm;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 自定义表单字段控件的基类：标题 + 输入框，子类按字段类型换输入控件
 */
public class AppsFlexiFormBaseView extends LinearLayout {
	// 字段
	public FlexiForm flexiForm;
	// 标题
	protected TextView titleView;
	// 输入框
	protected EditText editText;

	public AppsFlexiFormBaseView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	// 创建控件
	public void initView(int layouttype) {
		// Must run before SetFlexiFormValue, because titleView is created here; layouttype is not
		// read in this class.
		titleView = new TextView(getContext());
		addView(titleView);
		addInputView();
	}

	// 输入控件，默认单行输入框
	protected void addInputView() {
		editText = new EditText(getContext());
		editText.setSingleLine(true);
		addView(editText);
	}

	public void SetFlexiFormValue(FlexiForm flexiForm) {
		this.flexiForm = flexiForm;
		titleView.setText(flexiForm.getInputLabel());
	}

	// 填入值
	public void SetSaveInputValue(String value) {
		editText.setText(value);
	}

	// 当前值
	public String SaveInputValue() {
		return editText.getText().toString().trim();
	}

	public void HideKeyboard() {
		ResourceUtils.hideKeyboard(getContext(), getWindowToken());
	}

	// 必填字段不能为空
	public boolean isValidInput() {
		// Optional fields always pass. A required field fails when its trimmed value is empty, so
		// input made only of spaces also fails. This needs SetFlexiFormValue to have run first.
		return !flexiForm.isRequired() || !TextUtils.isEmpty(SaveInputValue());
	}

	// 输入不合法时的提示
	public String GetisValidInputTitle() {
		return getContext().getString(R.string.flexi_form_required, flexiForm.getInputLabel());
	}

	// 提交的值：字段ID -> 值
	public Map<String, String> GetUpLoadValues() {
		Map<String, String> values = new HashMap<String, String>();
		// One entry, keyed by the field id, whose value is the trimmed input.
		values.put(flexiForm.getId(), SaveInputValue());
		return values;
	}

	public void SetInputValueEmpty() {
		SetSaveInputValue("");
	}
}
