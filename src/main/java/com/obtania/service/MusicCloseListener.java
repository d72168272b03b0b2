/*
 * A click listener for the music controls that broadcasts the stop action through
 * MusicService.sendAction and stops nothing itself.
 */
package com.obtania.service;

import android.view.View;

final class MusicCloseListener implements View.OnClickListener {
	final MusicService service;

	MusicCloseListener(MusicService service) {
		this.service = service;
	}

	@Override
	public final void onClick(View v) {
		// MusicStopReceiver does the stopping, as for a tap on the notification.
		MusicService.sendAction(service, "com.obtania.action.stopservice");
	}
}
