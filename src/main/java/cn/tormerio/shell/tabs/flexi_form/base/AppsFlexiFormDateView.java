/*
 * Date field: the base text box becomes a tap target that opens a date picker preset to today, and
 * the chosen date is written back as text.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * 日期字段（date）：点击选择日期，值为 yyyy-MM-dd
 */
public class AppsFlexiFormDateView extends AppsFlexiFormBaseView implements View.OnClickListener,
		DatePickerDialog.OnDateSetListener {

	public AppsFlexiFormDateView(Context context) {
		super(context);
	}

	@Override
	protected void addInputView() {
		super.addInputView();
		// Not focusable, so a tap opens the picker instead of the keyboard, and the text only
		// changes through onDateSet.
		editText.setFocusable(false);
		editText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Calendar c = Calendar.getInstance();
		new DatePickerDialog(getContext(), this, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH)).show();
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// The picker's months start at 0, hence month + 1; month 0, day 5 becomes yyyy-01-05 with
		// zero padding.
		SetSaveInputValue(String.format("%d-%02d-%02d", year, month + 1, day));
	}
}
