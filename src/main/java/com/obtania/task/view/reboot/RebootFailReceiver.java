/*
 * Reacts to a failure broadcast for the RebootActivity it holds by showing a short toast and
 * finishing that activity, whatever the intent carries.
 */
package com.obtania.task.view.reboot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.keeptime.xtwapp.R;

/** The root operation failed: tell the user and close the screen. */
class RebootFailReceiver extends BroadcastReceiver {
	final RebootActivity activity;

	RebootFailReceiver(RebootActivity activity) {
		this.activity = activity;
	}

	/**
	 * Final, so the subclasses differ only by their type.
	 */
	@Override
	public final void onReceive(Context context, Intent intent) {
		Toast.makeText(activity, R.string.rootoperation_cannot_get_root, Toast.LENGTH_SHORT).show();
		activity.finish();
	}
}
