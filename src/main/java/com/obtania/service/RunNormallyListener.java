/*
 * Dismisses the alert shown before a run without changing the schedule, by hiding the alert window
 * and stopping AlertBeforeExecuteService.
 */
package com.obtania.service;

import android.view.View;

final class RunNormallyListener implements View.OnClickListener {
	final AlertBeforeExecuteService service;

	RunNormallyListener(AlertBeforeExecuteService service) {
		this.service = service;
	}

	@Override
	public final void onClick(View v) {
		// The task keeps its run; only the alert goes away.
		service.alarmHelper.hide();
		service.stopSelf();
	}
}
