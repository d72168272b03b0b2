/*
 * Starts the MediaPlayer as soon as it reports that it is prepared, so playback begins the moment
 * preparation ends.
 */
package com.obtania.service;

import android.media.MediaPlayer;

final class MusicPreparedListener implements MediaPlayer.OnPreparedListener {
	final MusicService service;

	MusicPreparedListener(MusicService service) {
		this.service = service;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		mp.start();
	}
}
