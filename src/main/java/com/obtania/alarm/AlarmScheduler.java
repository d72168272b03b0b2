/*
 * Computes when each task group runs next from its cycle type, cycle details and start time, and
 * turns the soonest run into shared state and a wake-up alarm. nextTime is a pure calculation.
 * update walks all groups through TaskDao and writes back only runs that have passed. It then
 * publishes the soonest run in TaskDao's static fields, resets the single alert alarm and
 * refreshes the next-task notification from those fields. skip moves the current next task past
 * its coming run and then calls update, so the whole schedule is rebuilt from the stored rows.
 */
package com.obtania.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.obtania.service.AlertBeforeExecuteService;
import com.obtania.service.ServiceManager;
import com.obtania.settings.AlarmSettings;
import com.obtania.task.dao.TaskDao;
import com.obtania.task.model.Task;
import com.obtania.task.toast.CycleParser;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** Keeps each group's next run, the next task and the alert alarm up to date. */
public final class AlarmScheduler {

	/**
	 * The three arrays are parallel: the index of a type in EVERY selects the Calendar field and
	 * the length in milliseconds of one unit, so EVERYHOUR is index 1, HOUR_OF_DAY and 3600000.
	 */
	private static final List<String> EVERY = Arrays.asList("EVERYDAY", "EVERYHOUR", "EVERYMINUTE", "EVERYSECOND");
	private static final int[] EVERY_FIELDS = { Calendar.DAY_OF_YEAR, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND };
	private static final long[] EVERY_MILLIS = { 86400000L, 3600000L, 60000L, 1000L };

	/**
	 * The first run of a cycle after now, 0 when there is none. No run comes before time: ONCE
	 * runs at time, COUNTDOWN N seconds after it, EVERY* every N units from it; WEEK (1 = Sunday)
	 * and MONTH run on the listed days at the time's hour, DAY at the listed hours and HOUR every
	 * hour, all at the time's minute.
	 */
	public static long nextTime(String circleType, String circleDetails, long time, long now) {
		List<String> details = CycleParser.parse(circleDetails);
		if ("ONCE".equals(circleType)) {
			return time > now ? time : 0;
		}
		if ("COUNTDOWN".equals(circleType)) {
			// The first detail is a count of seconds; a countdown never repeats, so a run at or
			// before now gives 0.
			long run = time + Long.parseLong(details.get(0)) * 1000L;
			return run > now ? run : 0;
		}
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		int every = EVERY.indexOf(circleType);
		if (every >= 0) {
			// Example: EVERYHOUR with "2", time 10:00 and now 15:30: 5.5 h divided by 2 h gives 2
			// steps, so the jump adds 4 hours to reach 14:00, and the loop adds 2 more to reach
			// 16:00, the first run after now.
			int n = Integer.parseInt(details.get(0));
			if (time <= now) {
				// Jumps close to now first; the division may fall one step short across a DST change.
				c.add(EVERY_FIELDS[every], (int) ((now - time) / (n * EVERY_MILLIS[every])) * n);
			}
			while (c.getTimeInMillis() <= now) {
				c.add(EVERY_FIELDS[every], n);
			}
			return c.getTimeInMillis();
		}
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		// A run must be later than after: time - 1 lets a run exactly at time count while time is
		// still ahead, and now keeps every other result strictly in the future.
		long after = Math.max(now, time - 1);
		c.setTimeInMillis(after);
		// The calendar takes after's hour but time's minute with zero seconds, which can put it
		// before after; the > after test then passes over that first candidate.
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		// Tries each hour of the next 400 days.
		for (int i = 0; i <= 400 * 24; i++, c.add(Calendar.HOUR_OF_DAY, 1)) {
			// Example for DAY with details 8 and 20, time's minute 30 and now 9:10: the calendar
			// starts at 9:30, hour 9 is not listed, and stepping hour by hour reaches 20:30, which
			// is returned.
			if (c.getTimeInMillis() > after && isRunHour(circleType, details, c, hour)) {
				return c.getTimeInMillis();
			}
		}
		return 0;
	}

	/**
	 * Details are matched as decimal strings, so listed values must have no leading zeros; an
	 * unknown cycle type never matches, which makes nextTime return 0.
	 */
	private static boolean isRunHour(String circleType, List<String> details, Calendar c, int hour) {
		int h = c.get(Calendar.HOUR_OF_DAY);
		if ("HOUR".equals(circleType)) {
			return true;
		}
		if ("DAY".equals(circleType)) {
			return details.contains(Integer.toString(h));
		}
		if ("WEEK".equals(circleType)) {
			return h == hour && details.contains(Integer.toString(c.get(Calendar.DAY_OF_WEEK)));
		}
		return "MONTH".equals(circleType) && h == hour
				&& details.contains(Integer.toString(c.get(Calendar.DAY_OF_MONTH)));
	}

	/**
	 * Gives every available group whose next run is not in the future its next run, takes the
	 * soonest as the next task and sets the alarm that starts the alert before it.
	 */
	public static void update(Context context) {
		TaskDao dao = new TaskDao(context);
		long now = System.currentTimeMillis();
		Task next = null;
		for (Task group : dao.getGroups()) {
			// Only the exact string "true" counts as available; other groups are neither
			// recomputed nor considered as the next task.
			if (!"true".equals(group.getAvailable())) {
				continue;
			}
			// A stored run still in the future is kept, which lets the later run written by skip
			// survive this pass; a passed or zero run is recomputed from the group's start time.
			if (group.getNextTime() <= now) {
				group.setNextTime(nextTime(group.getCircleType(), group.getCircleDetails(), group.getTime(), now));
				dao.update(group);
			}
			// Groups whose run is 0 have no future run and are left out; the strict comparison
			// keeps the first group met when two runs tie.
			if (group.getNextTime() != 0 && (next == null || group.getNextTime() < next.getNextTime())) {
				next = group;
			}
		}
		// ServiceManager.refresh at the end of this method reads these statics, so they must be
		// set before it runs.
		TaskDao.nextTaskTime = next == null ? 0 : next.getNextTime();
		TaskDao.nextTaskName = next == null ? null : next.getDisplayName();

		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// The same request code and explicit intent give the same PendingIntent every time, so
		// cancel removes the alarm that any earlier update set, and at most one alert alarm
		// exists.
		PendingIntent alert = PendingIntent.getService(context, 0,
				new Intent(context, AlertBeforeExecuteService.class), PendingIntent.FLAG_IMMUTABLE);
		alarmManager.cancel(alert);
		int seconds = AlarmSettings.getAlertBeforeSeconds(context);
		if (next != null && seconds != 0) {
			// Example: a next run at T with the default of 10 seconds sets the alarm at T - 10000
			// ms.
			alarmManager.setExact(AlarmManager.RTC_WAKEUP, TaskDao.nextTaskTime - seconds * 1000L, alert);
		}
		ServiceManager.getInstance().refresh(context);
	}

	/**
	 * Skips the next task's coming run: its group moves to the run after it; a group with no run
	 * after it (ONCE, COUNTDOWN) is made unavailable, so update does not give it the same run again.
	 */
	public static void skip(Context context) {
		TaskDao dao = new TaskDao(context);
		Task group = dao.getNextTask();
		// Passing the stored run as now makes the result strictly later than that run; for ONCE
		// the stored run equals time, so the result is 0.
		group.setNextTime(nextTime(group.getCircleType(), group.getCircleDetails(), group.getTime(), group.getNextTime()));
		if (group.getNextTime() == 0) {
			group.setAvailable("false");
		}
		dao.update(group);
		update(context);
	}
}
