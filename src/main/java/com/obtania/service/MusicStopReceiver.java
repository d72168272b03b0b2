/*
 * Tears the music down in a fixed order: controls hidden, playback stopped, volume restored,
 * notification cancelled, and stopSelf last, after the service's own cleanup.
 */
package com.obtania.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Receives "com.obtania.action.stopservice": removes the controls and ends the music. */
final class MusicStopReceiver extends BroadcastReceiver {
	final MusicService service;

	MusicStopReceiver(MusicService service) {
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		service.musicHelper.hide();
		service.stopPlayback();
		service.restoreVolume();
		service.musicNotifier.cancel(service);
		service.stopSelf();
	}
}
