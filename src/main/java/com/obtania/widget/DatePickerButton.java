/*
 * Displays the date held in a package-visible Calendar that DateClickListener reads and writes
 * directly. refresh() must follow every change so the text matches the calendar.
 */
package com.obtania.widget;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.DatePicker;

import java.util.Calendar;

/** A button showing a date; a tap opens a date picker dialog. */
public class DatePickerButton extends Button {
	/**
	 * Starts at the current instant. Its month field is zero-based, as the date dialog expects.
	 */
	final Calendar calendar = Calendar.getInstance();
	DatePicker.OnDateChangedListener listener;

	public DatePickerButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new DateClickListener(this));
		refresh();
	}

	final void refresh() {
		setText(DateFormat.getDateFormat(getContext()).format(calendar.getTime()));
	}

	public void setCalendar(Calendar calendar) {
		// Copies only the instant, not the caller's object, so later changes to the argument do
		// not reach this button.
		this.calendar.setTimeInMillis(calendar.getTimeInMillis());
		refresh();
	}

	/** A copy of the date shown. */
	public Calendar getCalendar() {
		return (Calendar) calendar.clone();
	}

	public void setOnDateChangedListener(DatePicker.OnDateChangedListener listener) {
		this.listener = listener;
	}
}
