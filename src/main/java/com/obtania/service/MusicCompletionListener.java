/*
 * Updates the play button and the notification once the music has ended, without stopping the
 * service.
 */
package com.obtania.service;

import android.media.MediaPlayer;

import com.keeptime.xtwapp.R;

/** At the end of the music the play button and the notification show the paused state. */
final class MusicCompletionListener implements MediaPlayer.OnCompletionListener {
	final MusicService service;

	MusicCompletionListener(MusicService service) {
		this.service = service;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		// The button gets the icon that offers play again, while the notification gets paused
		// true.
		service.playIcon.setImageResource(R.drawable.appwidget_played);
		service.musicNotifier.show(service, service.nowPlayingText, service.closeText, true);
	}
}
