/*
 * Restarts the one loaded piece from its beginning and sets the button and the notification to the
 * playing state.
 */
package com.obtania.service;

import android.view.View;

import com.keeptime.xtwapp.R;

/** The service holds one piece of music, so the next one is the same from its start. */
final class MusicNextListener implements View.OnClickListener {
	final MusicService service;

	MusicNextListener(MusicService service) {
		this.service = service;
	}

	@Override
	public final void onClick(View v) {
		// seekTo(0) followed by start restarts the piece whether it was playing, paused or had
		// ended.
		service.player.seekTo(0);
		service.player.start();
		service.playIcon.setImageResource(R.drawable.appwidget_paused);
		service.musicNotifier.show(service, service.nowPlayingText, service.closeText, false);
	}
}
