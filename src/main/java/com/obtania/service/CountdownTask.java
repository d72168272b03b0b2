/*
 * A TimerTask that sends message 1 to the tickHandler of AlertBeforeExecuteService each time it
 * runs.
 */
package com.obtania.service;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {
	final AlertBeforeExecuteService service;

	CountdownTask(AlertBeforeExecuteService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		// Runs on the timer thread, so the handler updates the window on the main thread.
		service.tickHandler.sendEmptyMessage(1);
	}
}
