// Stand-in for the Umeng analytics SDK, which cannot be had here: it only logs what the app reports.
package com.umeng.a;

import android.content.Context;
import android.util.Log;

public final class a {
	private static final String TAG = "Analytics";

	public static void a(Context context) {
		Log.i(TAG, "paused " + context.getClass().getName());
	}

	public static void b(Context context) {
		Log.i(TAG, "resumed " + context.getClass().getName());
	}

	public static void a(Context context, String error) {
		Log.i(TAG, "error: " + error);
	}

	public static void a(Context context, String event, String label) {
		Log.i(TAG, "event " + event + ": " + label);
	}
}
