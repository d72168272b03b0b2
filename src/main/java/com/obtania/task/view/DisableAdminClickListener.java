/*
 * Drops the device admin held through LockScreenReceiver, then hides the disable row and its
 * divider.
 */
package com.obtania.task.view;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;

import com.obtania.event.broadcastreceiver.LockScreenReceiver;

final class DisableAdminClickListener implements View.OnClickListener {
	final TimerAndroidConfig config;

	DisableAdminClickListener(TimerAndroidConfig config) {
		this.config = config;
	}

	@Override
	public final void onClick(View v) {
		DevicePolicyManager dpm = (DevicePolicyManager) config
				.getSystemService(Context.DEVICE_POLICY_SERVICE);
		// This is the same component that ActionEditor asks the user to activate for the lock
		// task.
		dpm.removeActiveAdmin(new ComponentName(config, LockScreenReceiver.class));
		config.disableAdminItem.setVisibility(View.GONE);
		config.divider.setVisibility(View.GONE);
	}
}
