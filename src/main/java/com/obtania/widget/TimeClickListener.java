/*
 * Connects a TimePickerButton to the platform time dialog. A tap opens the dialog at the button's
 * hour and minute, in the device's 12- or 24-hour style. A set time is written into the button's
 * Calendar, shown, then passed to its listener, if any.
 */
package com.obtania.widget;

import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TimePicker;

import java.util.Calendar;

/** Opens a TimePickerButton's dialog; the time set is shown and handed to the button's listener. */
final class TimeClickListener implements View.OnClickListener, TimePickerDialog.OnTimeSetListener {
	private final TimePickerButton button;

	TimeClickListener(TimePickerButton button) {
		this.button = button;
	}

	@Override
	public final void onClick(View v) {
		new TimePickerDialog(button.getContext(), this, button.getHour(), button.getMinute(),
				DateFormat.is24HourFormat(button.getContext())).show();
	}

	@Override
	public final void onTimeSet(TimePicker view, int hour, int minute) {
		// Only hour and minute change; the date and seconds in the calendar are kept.
		button.calendar.set(Calendar.HOUR_OF_DAY, hour);
		button.calendar.set(Calendar.MINUTE, minute);
		button.refresh();
		if (button.listener != null)
			button.listener.onTimeChanged(view, hour, minute);
	}
}
