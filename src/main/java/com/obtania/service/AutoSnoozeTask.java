/*
 * Sends message 2 to the service's handler, which AlarmHandler turns into
 * NewMusicService.autoSnoozeOrClose on the main thread.
 */
package com.obtania.service;

import java.util.TimerTask;

/** The loop time is over: snooze while auto snoozes are left, else close. Runs on the timer thread and hands the work to AlarmHandler. */
final class AutoSnoozeTask extends TimerTask {
	final NewMusicService service;

	AutoSnoozeTask(NewMusicService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		service.handler.sendEmptyMessage(2);
	}
}
