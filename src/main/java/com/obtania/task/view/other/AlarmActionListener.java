/*
 * Each button gets its own instance holding one action string. A click broadcasts a bare Intent
 * with that action, without extras, from the AlarmFullScreen.
 */
package com.obtania.task.view.other;

import android.content.Intent;
import android.view.View;

/** Sends its action to NewMusicService. */
final class AlarmActionListener implements View.OnClickListener {
	final AlarmFullScreen activity;
	private final String action;

	AlarmActionListener(AlarmFullScreen activity, String action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public final void onClick(View v) {
		activity.sendBroadcast(new Intent(action));
	}
}
