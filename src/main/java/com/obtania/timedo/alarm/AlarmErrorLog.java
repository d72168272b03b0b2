/*
 * Writes the message at error level under the tag "AlarmErrorLog", then hands the context and the
 * message to one further call.
 */
package com.obtania.timedo.alarm;

import android.content.Context;
import android.util.Log;

/**
 * Errors the user is not told about: written to the log and reported to the analytics, as
 * CrashHandler reports crashes.
 */
public final class AlarmErrorLog {

    public static void log(Context context, String message) {
        Log.e("AlarmErrorLog", message);
        com.umeng.a.a.a(context, message);
    }
}
