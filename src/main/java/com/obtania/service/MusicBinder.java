/*
 * Keeps the MusicService it was made with in a final field, for bound clients to read.
 */
package com.obtania.service;

import android.os.Binder;

/** Returned by MusicService.onBind: it carries the service to clients in this process. */
final class MusicBinder extends Binder {
	final MusicService service;

	MusicBinder(MusicService service) {
		this.service = service;
	}
}
