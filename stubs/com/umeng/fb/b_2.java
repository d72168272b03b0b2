// Stand-in for the Umeng feedback SDK, which cannot be had here: it logs the request instead of
// opening the feedback screen.
package com.umeng.fb;

import android.app.Activity;
import android.util.Log;

public final class b_2 {
	private static final String TAG = "Feedback";

	public static void b() {
		Log.i(TAG, "feedback requested");
	}

	public static void a(Activity activity) {
		Log.i(TAG, "no feedback service in this build: " + activity.getClass().getName());
	}
}
