/*
 * On every date change, stores the picked time, refreshes the cycle summary and marks the group as
 * modified.
 */
package com.obtania.task.view;

import android.widget.DatePicker;

final class DateChangedListener implements DatePicker.OnDateChangedListener {
	final TaskSettings owner;

	DateChangedListener(TaskSettings owner) {
		this.owner = owner;
	}

	@Override
	public final void onDateChanged(DatePicker view, int year, int month, int day) {
		owner.saveTime();
		owner.refreshCycle();
		owner.setModified();
	}
}
