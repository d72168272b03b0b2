/*
 * Picks the date field order from the app's current configuration locale.
 */
package com.obtania.common;

import android.content.Context;

import java.util.Locale;

public final class AppWallConfig {

	/** True when the app runs in the US locale, which writes dates month first. */
	public static boolean useUsDateFormat(Context context) {
		// Locale equality is exact, so only en_US passes and other English locales get the default
		// order.
		return Locale.US.equals(context.getResources().getConfiguration().locale);
	}
}
