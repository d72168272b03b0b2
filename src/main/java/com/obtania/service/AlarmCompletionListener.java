/*
 * Sends the end of playback down the same path as the auto-snooze timer,
 * NewMusicService.autoSnoozeOrClose, which AlarmHandler also calls for message 2.
 */
package com.obtania.service;

import android.media.MediaPlayer;

/** A sound played once has ended: snooze while auto snoozes are left, else close the alarm. */
final class AlarmCompletionListener implements MediaPlayer.OnCompletionListener {
	final NewMusicService service;

	AlarmCompletionListener(NewMusicService service) {
		this.service = service;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		NewMusicService.autoSnoozeOrClose(service);
	}
}
