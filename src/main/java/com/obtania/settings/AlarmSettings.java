/*
 * Reads the alarm choices, with fixed defaults when nothing is saved: an alert 10 seconds before a
 * run, wake-lock type 0 and notification type 0.
 */
package com.obtania.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The alarm choices of the config screen, kept in the "SHARE_PRE_CONFIG_TITLE" preferences: the
 * alert-before time in seconds (0 = no alert), and the indexes of the wake-lock and notification
 * type arrays.
 */
public final class AlarmSettings {

	private static SharedPreferences prefs(Context context) {
		// MODE_MULTI_PROCESS makes getSharedPreferences reload the file when it has changed, so a
		// value saved from another process is seen.
		return context.getSharedPreferences("SHARE_PRE_CONFIG_TITLE", Context.MODE_MULTI_PROCESS);
	}

	public static int getAlertBeforeSeconds(Context context) {
		return prefs(context).getInt("SHARE_PRE_CONFIG_ALERT_BEFORE_SECONDS", 10);
	}

	/** 0 wakes the CPU only, 1 the CPU and the screen. */
	public static int getWakeLockType(Context context) {
		return prefs(context).getInt("SHARE_PRE_CONFIG_WAKE_LOCK_TYPE", 0);
	}

	public static int getNotificationType(Context context) {
		return prefs(context).getInt("SHARE_PRE_CONFIG_NOTIFICATION_TYPE", 0);
	}
}
