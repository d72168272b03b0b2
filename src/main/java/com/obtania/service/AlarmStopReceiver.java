/*
 * Closes the alarm on the stop broadcast, with the same closeAlarm call that the dismiss receiver
 * and the close button make.
 */
package com.obtania.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** "com.obtania.action.music.STOPSERVICE", sent by a tap on the notification, ringing or snoozing. */
final class AlarmStopReceiver extends BroadcastReceiver {
	final NewMusicService service;

	AlarmStopReceiver(NewMusicService service) {
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		service.closeAlarm();
	}
}
