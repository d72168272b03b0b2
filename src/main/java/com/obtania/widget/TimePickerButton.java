/*
 * Shows the time of a package-visible Calendar, formatted for the device's locale and 12/24-hour
 * setting. TimeClickListener reads it through getHour() and getMinute(), updates the calendar
 * directly, then calls refresh().
 */
package com.obtania.widget;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TimePicker;

import java.util.Calendar;

/** A button showing a time of day; a tap opens a time picker dialog. */
public class TimePickerButton extends Button {
	final Calendar calendar = Calendar.getInstance();
	TimePicker.OnTimeChangedListener listener;

	public TimePickerButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new TimeClickListener(this));
		refresh();
	}

	final void refresh() {
		setText(DateFormat.getTimeFormat(getContext()).format(calendar.getTime()));
	}

	public void setCalendar(Calendar calendar) {
		this.calendar.setTimeInMillis(calendar.getTimeInMillis());
		refresh();
	}

	public int getHour() {
		// HOUR_OF_DAY runs 0-23, the form the dialog takes whatever the display style.
		return calendar.get(Calendar.HOUR_OF_DAY);
	}

	public int getMinute() {
		return calendar.get(Calendar.MINUTE);
	}

	public void setOnTimeChangedListener(TimePicker.OnTimeChangedListener listener) {
		this.listener = listener;
	}
}
