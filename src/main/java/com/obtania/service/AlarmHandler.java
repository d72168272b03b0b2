/*
 * Dispatches the three alarm timer messages to NewMusicService; the Looper is fixed to the main
 * one, so a message sent from a Timer thread is enough to move the work onto the main thread.
 */
package com.obtania.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the work of the alarm's timer tasks on the main thread: 1 rings again after a snooze
 * (AlarmSnoozeTask), 2 snoozes or closes after the loop time (AutoSnoozeTask), 3 raises the
 * volume one step (GradualVolumeTask).
 */
final class AlarmHandler extends Handler {
	final NewMusicService service;

	AlarmHandler(NewMusicService service) {
		super(Looper.getMainLooper());
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Any other what value is ignored.
		switch (msg.what) {
		case 1:
			service.startAlarm();
			break;
		case 2:
			NewMusicService.autoSnoozeOrClose(service);
			break;
		case 3:
			NewMusicService.increaseVolumeStep(service);
			break;
		}
	}
}
