/*
 * Closes the AlarmFullScreen activity it was built with as soon as any broadcast it is registered
 * for arrives, whatever the intent carries.
 */
package com.obtania.task.view.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CloseWindowReceiver extends BroadcastReceiver {
	final AlarmFullScreen activity;

	CloseWindowReceiver(AlarmFullScreen activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
