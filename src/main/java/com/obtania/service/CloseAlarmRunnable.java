/*
 * Cancels the gradual-volume task, then clears every message and callback still waiting in the
 * service's AlarmHandler; the null token matches them all.
 */
package com.obtania.service;

/**
 * Posted by closeAlarm: stops the gradual volume and drops the timer work already handed to the
 * main thread, so nothing rings again or raises the volume after the alarm is closed.
 */
final class CloseAlarmRunnable implements Runnable {
	final NewMusicService service;

	CloseAlarmRunnable(NewMusicService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		service.cancelVolumeTask();
		service.handler.removeCallbacksAndMessages(null);
	}
}
