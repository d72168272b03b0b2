/*
 * Rebuilds the schedule and the alert alarm through AlarmScheduler.update once the device has
 * finished booting.
 */
package com.obtania.autostart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obtania.alarm.AlarmScheduler;

/** Alarms do not survive a reboot: sets them again on boot. */
public class MyBootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Other actions delivered to this receiver are ignored.
		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
			AlarmScheduler.update(context);
		}
	}
}
