/*
 * Saves the always-show switch of the settings screen. Turning it on calls AlarmScheduler.update,
 * and turning it off asks the ServiceManager singleton to refresh.
 */
package com.obtania.task.view;

import android.content.SharedPreferences;

import com.obtania.alarm.AlarmScheduler;
import com.obtania.service.ServiceManager;
import com.obtania.widget.BooleanChoiceListener;

final class AlwaysShowListener implements BooleanChoiceListener {
	final TimerAndroidConfig config;
	
	AlwaysShowListener(TimerAndroidConfig config) {
		this.config = config;
	}
	@Override
	public final void onCheckedChanged(boolean checked) {
		// config.prefs is assigned in the activity's onCreate, so this listener can only work
		// after that screen has been built.
		SharedPreferences.Editor editor = config.prefs.edit();
		editor.putBoolean(
				"SHARE_PRE_CONFIG_NOTI_NEXT_TASK_ALWAYS_SHOW", checked);
		editor.commit();
		if (checked)
			AlarmScheduler.update(config);
		else
			ServiceManager.getInstance().refresh(config);

	}

}
