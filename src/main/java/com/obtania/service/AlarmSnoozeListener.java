/*
 * A click listener that snoozes the ringing alarm through NewMusicService.snooze.
 */
package com.obtania.service;

import android.view.View;

final class AlarmSnoozeListener implements View.OnClickListener {
	final NewMusicService service;

	AlarmSnoozeListener(NewMusicService service) {
		this.service = service;
	}

	@Override
	public final void onClick(View v) {
		service.snooze();
	}
}
