/*
 * Writes event numbers as info lines under the tag "EventLogger", prefixed with the source when
 * one is given.
 */
package com.obtania.stats;

import android.util.Log;

/** Logs numbered app events to android.util.Log. */
public final class EventLogger {

	public static void logEvent(int event) {
		Log.i("EventLogger", "event " + event);
	}

	public static void logEvent(String source, int event) {
		Log.i("EventLogger", source + ": event " + event);
	}
}
