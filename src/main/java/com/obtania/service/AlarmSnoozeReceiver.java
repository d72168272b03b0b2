/*
 * Snoozes the alarm when the snooze broadcast arrives, doing for the broadcast what
 * AlarmSnoozeListener does for a click.
 */
package com.obtania.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** "com.obtania.action.music.ALARM_SNOOZE", sent by AlarmFullScreen's snooze button. */
final class AlarmSnoozeReceiver extends BroadcastReceiver {
	final NewMusicService service;

	AlarmSnoozeReceiver(NewMusicService service) {
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		service.snooze();
	}
}
