/*
 * Builds or removes the single ongoing notification that shows the next task's name and time. It
 * reads the static nextTaskTime and nextTaskName of TaskDao, which AlarmScheduler.update sets just
 * before it calls refresh. In a process where update has not run, nextTaskTime is still 0, so
 * refresh only cancels.
 */
package com.obtania.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.keeptime.xtwapp.R;
import com.obtania.Main;
import com.obtania.common.util.DateFormatter;
import com.obtania.task.dao.TaskDao;

import java.util.Date;

/** Shows the ongoing next-task notification, or cancels it. */
public final class ServiceManager {
	/**
	 * The fixed id 7 differs from MusicNotifier's 6, so each notify replaces the previous
	 * next-task notification without touching the music one.
	 */
	private static final int ID = 7;
	private static final ServiceManager instance = new ServiceManager();

	public static ServiceManager getInstance() {
		return instance;
	}

	/**
	 * Shows the next task of TaskDao when "SHARE_PRE_CONFIG_NOTI_NEXT_TASK_ALWAYS_SHOW" is on (the
	 * default) and there is a next task; a tap opens Main.
	 */
	public final void refresh(Context context) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		boolean show = context.getSharedPreferences("SHARE_PRE_CONFIG_TITLE", Context.MODE_MULTI_PROCESS)
				.getBoolean("SHARE_PRE_CONFIG_NOTI_NEXT_TASK_ALWAYS_SHOW", true);
		// Turning the preference off, or having no next run, removes an earlier notification so no
		// stale time stays on screen.
		if (!show || TaskDao.nextTaskTime == 0) {
			manager.cancel(ID);
			return;
		}
		Notification.Builder builder;
		// Channels exist only from API 26 on; creating "nexttask" again with the same id changes
		// nothing, so the call can run on every refresh.
		if (Build.VERSION.SDK_INT < 26) {
			builder = new Notification.Builder(context);
		} else {
			manager.createNotificationChannel(new NotificationChannel("nexttask",
					context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(context, "nexttask");
		}
		PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, Main.class),
				PendingIntent.FLAG_IMMUTABLE);
		// The title is the next group's display name and the text its run time from DateFormatter,
		// month first in the US locale.
		manager.notify(ID, builder.setSmallIcon(R.drawable.timedo_icon).setContentTitle(TaskDao.nextTaskName)
				.setContentText(DateFormatter.formatDateTime(context, new Date(TaskDao.nextTaskTime)))
				.setContentIntent(open).setOngoing(true).build());
	}
}
