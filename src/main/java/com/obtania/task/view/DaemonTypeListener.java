/*
 * Stores the chosen daemon type index in SHARE_PRE_CONFIG_TITLE and then refreshes the service
 * through ServiceManager. Indexes 0 and 1 also call AlarmScheduler.update; any other index only
 * refreshes.
 */
package com.obtania.task.view;

import android.content.Context;
import android.content.SharedPreferences;

import com.obtania.alarm.AlarmScheduler;
import com.obtania.service.ServiceManager;
import com.obtania.widget.ChoiceListener;

final class DaemonTypeListener implements ChoiceListener {

	final TimerAndroidConfig config;
	DaemonTypeListener (TimerAndroidConfig config) {
		this.config = config;
	}
	
	@Override
	public final void onChoiceSelected(int which) {
		SharedPreferences prefs = config
				.getSharedPreferences("SHARE_PRE_CONFIG_TITLE", Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("SHARE_PRE_CONFIG_DAEMON_TYPE", which);
		// commit finishes the write before the refresh and scheduling calls below run.
		editor.commit();
		switch (which) {
		case 0:
		case 1:
			ServiceManager.getInstance().refresh(config);
			AlarmScheduler.update(config);
			break;
		default:
			ServiceManager.getInstance().refresh(config);
			break;
		}
	}
}
