/*
 * On every time change, stores the picked time, refreshes the cycle summary and marks the group as
 * modified, the same steps as the date listener.
 */
package com.obtania.task.view;

import android.widget.TimePicker;

final class TimeChangedListener implements TimePicker.OnTimeChangedListener {
	final TaskSettings owner;

	TimeChangedListener(TaskSettings owner) {
		this.owner = owner;
	}

	@Override
	public final void onTimeChanged(TimePicker view, int hour, int minute) {
		owner.saveTime();
		owner.refreshCycle();
		owner.setModified();
	}
}
