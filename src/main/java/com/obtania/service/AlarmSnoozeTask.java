/*
 * Sends message 1 to the service's handler, which AlarmHandler turns into startAlarm on the main
 * thread.
 */
package com.obtania.service;

import java.util.TimerTask;

/** The snooze time is over: ring again. Runs on the timer thread and hands the work to AlarmHandler. */
final class AlarmSnoozeTask extends TimerTask {
	final NewMusicService service;

	AlarmSnoozeTask(NewMusicService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		service.handler.sendEmptyMessage(1);
	}
}
