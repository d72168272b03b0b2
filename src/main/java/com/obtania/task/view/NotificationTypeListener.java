/*
 * Stores the list position of the chosen notification type as is, so the saved value is the index
 * itself.
 */
package com.obtania.task.view;

import com.obtania.widget.ChoiceListener;

final class NotificationTypeListener implements ChoiceListener {
	final TimerAndroidConfig config;

	NotificationTypeListener(TimerAndroidConfig config) {
		this.config = config;
	}

	@Override
	public final void onChoiceSelected(int which) {
		config.prefs.edit().putInt("SHARE_PRE_CONFIG_NOTIFICATION_TYPE", which).commit();
	}
}
