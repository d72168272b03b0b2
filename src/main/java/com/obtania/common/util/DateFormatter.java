/*
 * Formats a Date as a 24-hour date-time string and chooses the field order through AppWallConfig.
 */
package com.obtania.common.util;

import android.content.Context;

import com.obtania.common.AppWallConfig;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateFormatter {

	/** Date and time to the second, month first in the US locale. */
	public static String formatDateTime(Context context, Date date) {
		// A new SimpleDateFormat is made on every call with the default time zone, so no formatter
		// instance is shared between calls.
		return new SimpleDateFormat(AppWallConfig.useUsDateFormat(context) ? "MM/dd/yyyy HH:mm:ss"
				: "yyyy-MM-dd HH:mm:ss").format(date);
	}
}
