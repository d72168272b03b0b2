/*
 * Skips the coming run from the alert window, then hides the window and stops
 * AlertBeforeExecuteService.
 */
package com.obtania.service;

import android.view.View;

import com.obtania.alarm.AlarmScheduler;

final class SkipListener implements View.OnClickListener {
	final AlertBeforeExecuteService service;

	SkipListener(AlertBeforeExecuteService service) {
		this.service = service;
	}

	@Override
	public final void onClick(View v) {
		// Moves the group of the coming run to its run after this one, and reschedules.
		AlarmScheduler.skip(service);
		service.alarmHelper.hide();
		service.stopSelf();
	}
}
