/*
 * Time field: tapping the text box opens a 24-hour time picker preset to the current time, and the
 * choice is written back as text.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * 时间字段（*time）：点击选择时间，值为 HH:mm
 */
public class AppsFlexiFormTimeView extends AppsFlexiFormBaseView implements View.OnClickListener,
		TimePickerDialog.OnTimeSetListener {

	public AppsFlexiFormTimeView(Context context) {
		super(context);
	}

	@Override
	protected void addInputView() {
		super.addInputView();
		// Not focusable, so a tap opens the picker instead of the keyboard, and the text only
		// changes through onTimeSet.
		editText.setFocusable(false);
		editText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Calendar c = Calendar.getInstance();
		new TimePickerDialog(getContext(), this, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
	}

	@Override
	public void onTimeSet(TimePicker view, int hour, int minute) {
		// Both parts are zero-padded; hour 9 and minute 5 give 09:05, and in 24-hour mode the hour
		// runs from 0 to 23.
		SetSaveInputValue(String.format("%02d:%02d", hour, minute));
	}
}
