/*
 * Closes the alarm when the dismiss broadcast arrives, making the same closeAlarm call as the
 * close button's click listener.
 */
package com.obtania.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** "com.obtania.action.music.ALARM_DISMISS", sent by AlarmFullScreen's close button. */
final class AlarmDismissReceiver extends BroadcastReceiver {
	final NewMusicService service;

	AlarmDismissReceiver(NewMusicService service) {
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		service.closeAlarm();
	}
}
