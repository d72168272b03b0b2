/*
 * Toggles playback on a tap, then updates the button icon and the notification to match.
 */
package com.obtania.service;

import android.view.View;

import com.keeptime.xtwapp.R;

/** Pauses the music when it plays, plays it otherwise; the icon shows what a tap will do. */
final class PlayToggleListener implements View.OnClickListener {
	final MusicService service;

	PlayToggleListener(MusicService service) {
		this.service = service;
	}

	@Override
	public final void onClick(View v) {
		// paused holds the state after the tap: a player that was playing gets paused, so the
		// notification receives true.
		boolean paused = service.player.isPlaying();
		if (paused) {
			service.player.pause();
		} else {
			service.player.start();
		}
		service.playIcon.setImageResource(paused ? R.drawable.appwidget_played : R.drawable.appwidget_paused);
		service.musicNotifier.show(service, service.nowPlayingText, service.closeText, paused);
	}
}
