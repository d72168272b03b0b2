/*
 * Sends message 3 to the service's handler, which AlarmHandler turns into one
 * NewMusicService.increaseVolumeStep call.
 */
package com.obtania.service;

import java.util.TimerTask;

/** One step of the gradual volume. Runs on the timer thread and hands the work to AlarmHandler. */
final class GradualVolumeTask extends TimerTask {
	final NewMusicService service;

	GradualVolumeTask(NewMusicService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		service.handler.sendEmptyMessage(3);
	}
}
