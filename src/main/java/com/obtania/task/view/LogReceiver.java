/*
 * Redraws the TaskLog screen for any broadcast it is registered for. The intent's content is
 * ignored.
 */
package com.obtania.task.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LogReceiver extends BroadcastReceiver {
	final TaskLog owner;

	LogReceiver(TaskLog owner) {
		this.owner = owner;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		owner.refreshLog();
	}
}
