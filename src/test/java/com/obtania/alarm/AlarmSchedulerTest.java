/*
 * Tests AlarmScheduler in two ways. nextTime() is checked as a pure function of cycle type,
 * details string, the task's time and now, using fixed local June 2024 instants. update() is
 * checked against stored groups by reading back TaskDao's static next-task fields, the stored
 * alarm time, and the AlarmManager and NotificationManager shadows. The expected defaults are an
 * alert alarm ten seconds before the next task and one notification naming it; both go away once
 * their preferences are set to 0 and false.
 */
package com.obtania.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.obtania.service.AlertBeforeExecuteService;
import com.obtania.task.dao.TaskDao;
import com.obtania.task.model.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmSchedulerTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final TaskDao dao = new TaskDao(app);
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	private final ShadowNotificationManager notes = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

	/** A June 2024 day, local time. */
	private static long at(int day, int hour, int minute) {
		// Month 5 is June, since Calendar months are zero-based.
		return at(5, day, hour, minute);
	}

	private static long at(int month, int day, int hour, int minute) {
		Calendar c = Calendar.getInstance();
		// clear() zeroes seconds and milliseconds, so the instants compare exactly.
		c.clear();
		c.set(2024, month, day, hour, minute);
		return c.getTimeInMillis();
	}

	private static void next(String type, String details, long time, long now, long expected) {
		assertEquals(type, expected, AlarmScheduler.nextTime(type, details, time, now));
	}

	private int group(String name, long time, String available) {
		// Returns the new row id. time is the first run, and available decides whether the group
		// is considered.
		return dao.insert(new Task(null, null, time, 0L, "ONCE", "[]", null, null, available, name, -1, -1));
	}

	// Details in the form the pickers save them: weekdays 1 = Sunday, days 1-31, hours 0-23, a bare N.
	@Test
	public void nextRunOfEachCycleAfterNow() {
		long time = at(1, 8, 15); // Saturday
		long now = at(12, 10, 30); // Wednesday
		// Weekdays 4 and 7 are Wednesday and Saturday. Wednesday's 8:15 has already passed at
		// 10:30, so the next run is Saturday the 15th.
		next("WEEK", "[4, 7]", time, now, at(15, 8, 15));
		// The 12th's 8:15 has passed and June has no 31st, so the next run is 12 July.
		next("MONTH", "[12, 31]", time, now, at(6, 12, 8, 15)); // no June 31
		// Hours 9 and 22 at the original minute 15: 9:15 has passed, so the next run is 22:15 the
		// same day.
		next("DAY", "[9, 22]", time, now, at(12, 22, 15));
		// An empty hour list runs every hour at minute 15, giving 11:15.
		next("HOUR", "[]", time, now, at(12, 11, 15));
		// Every 3 days from 1 June 8:15 gives the 4th, 7th, 10th and 13th; the 13th is the first
		// after now.
		next("EVERYDAY", "3", time, now, at(13, 8, 15));
		// From the 1st at 8:15 to now is 266.25 hours. The next multiple of 5 is 270 hours, which
		// is 14:15 on the 12th.
		next("EVERYHOUR", "5", time, now, at(12, 14, 15));
		// 15975 minutes have passed; the next multiple of 7 is 15981, six minutes on, at 10:36.
		next("EVERYMINUTE", "7", time, now, at(12, 10, 36));
		// 958500 seconds have passed, itself a multiple of 10. A run at exactly now does not
		// count, so the next is ten seconds later.
		next("EVERYSECOND", "10", time, now, now + 10000);
		// A 90-second countdown started 30 s ago ends 60 s from now.
		next("COUNTDOWN", "90", now - 30000, now, now + 60000);
		// A countdown that started exactly 90 s ago ends at now, which is not a next run, so 0 is
		// expected.
		next("COUNTDOWN", "90", now - 90000, now, 0);
		// A one-off in the past has no next run.
		next("ONCE", "[]", time, now, 0);
	}

	@Test
	public void noRunBeforeAFutureTime() {
		long now = at(12, 10, 30);
		long time = at(20, 8, 15);
		// A start still in the future is itself the next run for ONCE and EVERYDAY.
		next("ONCE", "[]", time, now, time);
		next("EVERYDAY", "3", time, now, time);
		// The hour list applies on the start day as well: 8:15 is before 9:15, so the next run is
		// the 20th at 9:15.
		next("DAY", "[9, 22]", time, now, at(20, 9, 15));
		// The 20th is a Thursday, which is not in the list, so the next run is Saturday the 22nd.
		next("WEEK", "[4, 7]", time, now, at(22, 8, 15));
	}

	@Test
	public void updateSetsNextTaskAlertAlarmAndNotification() {
		long now = System.currentTimeMillis();
		// Three groups at one hour, two hours and ten minutes ahead; the nearest one is
		// unavailable.
		int later = group("later", now + 7200000, "true");
		group("soon", now + 3600000, "true");
		group("off", now + 600000, "false");

		AlarmScheduler.update(app);

		// The unavailable group is skipped although it is sooner, so the one-hour group becomes
		// next.
		assertEquals(now + 3600000, TaskDao.nextTaskTime);
		assertEquals("soon", TaskDao.nextTaskName);
		assertEquals(now + 3600000, dao.getAlarmTime());
		// A group that was not chosen still gets its own next time stored.
		assertEquals(now + 7200000, dao.getTask(Integer.toString(later)).getNextTime());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		// By default the alert fires ten seconds before the task.
		assertEquals(now + 3600000 - 10000, alarm.triggerAtTime);
		assertEquals(AlertBeforeExecuteService.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		List<Notification> shown = notes.getAllNotifications();
		assertEquals(1, shown.size());
		assertEquals("soon", shown.get(0).extras.getString(Notification.EXTRA_TITLE));

		// Zero lead seconds and the always-show option turned off must remove both the alarm and
		// the notification on the next update.
		app.getSharedPreferences("SHARE_PRE_CONFIG_TITLE", 0).edit()
				.putInt("SHARE_PRE_CONFIG_ALERT_BEFORE_SECONDS", 0)
				.putBoolean("SHARE_PRE_CONFIG_NOTI_NEXT_TASK_ALWAYS_SHOW", false).commit();
		AlarmScheduler.update(app);
		assertNull(alarms.getNextScheduledAlarm());
		assertEquals(0, notes.getAllNotifications().size());
	}

	@Test
	public void bootReschedules() {
		long time = System.currentTimeMillis() + 3600000;
		group("boot", time, "true");
		// The boot broadcast reaches the app's receiver; idling the looper lets it reschedule
		// before the asserts run.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowLooper.idleMainLooper();
		assertEquals(time - 10000, alarms.getNextScheduledAlarm().triggerAtTime);
		assertEquals("boot", TaskDao.nextTaskName);
	}
}
