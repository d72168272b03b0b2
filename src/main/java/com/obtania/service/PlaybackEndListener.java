/*
 * Turns the end of playback into the stop broadcast that MusicStopReceiver handles, so finishing
 * and closing share one path.
 */
package com.obtania.service;

import android.media.MediaPlayer;

/** When the music has played to its end, the service is stopped as by the close button. */
final class PlaybackEndListener implements MediaPlayer.OnCompletionListener {
	final MusicService service;

	PlaybackEndListener(MusicService service) {
		this.service = service;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		MusicService.sendAction(service, "com.obtania.action.stopservice");
	}
}
