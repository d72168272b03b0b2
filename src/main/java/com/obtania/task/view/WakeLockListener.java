/*
 * Stores the list position of the chosen wake-lock type as is, so the saved value is the index
 * itself.
 */
package com.obtania.task.view;

import com.obtania.widget.ChoiceListener;

final class WakeLockListener implements ChoiceListener {
	final TimerAndroidConfig config;

	WakeLockListener(TimerAndroidConfig config) {
		this.config = config;
	}

	@Override
	public final void onChoiceSelected(int which) {
		config.prefs.edit().putInt("SHARE_PRE_CONFIG_WAKE_LOCK_TYPE", which).commit();
	}
}
