/*
 * Posts and removes the one ongoing music notification, whose icon shows the paused or playing
 * state and whose tap broadcasts "com.obtania.action.stopservice". newBuilder is public, so other
 * code can build notifications on the same channel. show and cancel share the fixed id, so a later
 * show replaces the earlier notification and cancel removes it.
 */
package com.obtania.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.keeptime.xtwapp.R;

/** The ongoing notification of the music controls; a tap on it stops the music. */
public final class MusicNotifier {

	private static final int ID = 6;

	/** A builder on the music channel, which Android 8 and later require. */
	public static Notification.Builder newBuilder(Context context) {
		// Before API 26 there are no channels; from 26 on, creating "music" again with the same id
		// changes nothing, so the call can run on every show.
		if (Build.VERSION.SDK_INT < 26) {
			return new Notification.Builder(context);
		}
		manager(context).createNotificationChannel(new NotificationChannel("music",
				context.getString(R.string.music_music), NotificationManager.IMPORTANCE_LOW));
		return new Notification.Builder(context, "music");
	}

	private static NotificationManager manager(Context context) {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public final void show(Context context, String title, String text, boolean paused) {
		// Request code 0 with the same action gives one PendingIntent for every show;
		// MusicStopReceiver handles this broadcast.
		PendingIntent stop = PendingIntent.getBroadcast(context, 0, new Intent("com.obtania.action.stopservice"),
				PendingIntent.FLAG_IMMUTABLE);
		manager(context).notify(ID, newBuilder(context)
				.setSmallIcon(paused ? R.drawable.appwidget_paused : R.drawable.appwidget_played)
				.setContentTitle(title).setContentText(text).setContentIntent(stop).setOngoing(true).build());
	}

	public final void cancel(Context context) {
		manager(context).cancel(ID);
	}
}
