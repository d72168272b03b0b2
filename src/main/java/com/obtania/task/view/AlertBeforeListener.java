/*
 * Stores the chosen alert lead time in the config preferences, then reschedules so the new lead
 * applies at once.
 */
package com.obtania.task.view;

import com.obtania.alarm.AlarmScheduler;
import com.obtania.widget.ChoiceListener;

final class AlertBeforeListener implements ChoiceListener {
	/** The seconds of the alert_before_seconds entries. */
	private static final int[] SECONDS = { 0, 10, 20, 30, 60 };
	final TimerAndroidConfig config;

	AlertBeforeListener(TimerAndroidConfig config) {
		this.config = config;
	}

	@Override
	public final void onChoiceSelected(int which) {
		// which indexes SECONDS, so choice 3 stores 30. Any index outside 0 to 4 throws.
		config.prefs.edit().putInt("SHARE_PRE_CONFIG_ALERT_BEFORE_SECONDS", SECONDS[which]).commit();
		AlarmScheduler.update(config);
	}
}
