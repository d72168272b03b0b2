/*
 * Connects a DatePickerButton to the platform date dialog. A tap seeds the dialog from the
 * button's Calendar. A confirmed pick is written back into that same Calendar, then the button's
 * text is refreshed and its listener, if any, is told.
 */
package com.obtania.widget;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;

/** Opens a DatePickerButton's dialog; the date set is shown and handed to the button's listener. */
final class DateClickListener implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
	private final DatePickerButton button;

	DateClickListener(DatePickerButton button) {
		this.button = button;
	}

	@Override
	public final void onClick(View v) {
		Calendar c = button.calendar;
		new DatePickerDialog(button.getContext(), this, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH)).show();
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int month, int day) {
		// Only year, month and day are set, so the time of day held in the calendar is kept.
		button.calendar.set(year, month, day);
		button.refresh();
		if (button.listener != null)
			button.listener.onDateChanged(view, year, month, day);
	}
}
