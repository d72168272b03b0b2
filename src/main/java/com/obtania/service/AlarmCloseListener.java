/*
 * A click listener that closes the ringing alarm through NewMusicService.closeAlarm.
 */
package com.obtania.service;

import android.view.View;

final class AlarmCloseListener implements View.OnClickListener {
	final NewMusicService service;

	AlarmCloseListener(NewMusicService service) {
		this.service = service;
	}

	@Override
	public final void onClick(View v) {
		service.closeAlarm();
	}
}
