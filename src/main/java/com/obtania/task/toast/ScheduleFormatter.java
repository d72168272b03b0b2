/*
 * Builds a readable description of a task's schedule from a cycle type keyword, a serialized cycle
 * set, and a trigger time in epoch milliseconds. Recurring types are decoded through
 * CycleParser.parse and rendered with localized labels from the Context. The one-shot type "ONCE"
 * instead formats the trigger time as a date. Unrecognized keywords, or a null cycle type, yield
 * an empty string.
 */
package com.obtania.task.toast;

import android.content.Context;

import com.keeptime.xtwapp.R;
import com.obtania.common.AppWallConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class ScheduleFormatter {
	
	public static final String formatSchedule(Context context, String cycleType, String cycleSet, long triggerTime) {
		String result = "";
		
		// A null cycle type skips all branches, so the method returns "".
		if(cycleType != null) {
			// A null cycleSet skips every recurring branch, but the ONCE check below still runs
			// because it does not read cycleSet.
			if(cycleType != null  && cycleSet != null) {
				ArrayList<String> array = CycleParser.parse(cycleSet);
				if(cycleType.equals("WEEK")) {
					result += context.getString(R.string.cycletype_week_main_activity);
					for(int i=0; i<array.size(); i++)
					{
						// Each parsed entry must be numeric, or parseInt throws
						// NumberFormatException. It is matched against the Calendar day constants,
						// SUNDAY=1 through SATURDAY=7; other numbers add nothing. For example,
						// entries "2" and "4" give the week label, then " " plus Monday, then " "
						// plus Wednesday.
						switch(Integer.parseInt(array.get(i)))
						{
							case Calendar.SUNDAY:
								result += (" " + context.getString(R.string.sunday));
								break;
							case Calendar.MONDAY:
								result += (" " + context.getString(R.string.monday));
								break;
							case Calendar.TUESDAY:
								result += (" " + context.getString(R.string.tuesday));
								break;
							case Calendar.WEDNESDAY:
								result += (" " + context.getString(R.string.wednesday));
								break;
							case Calendar.THURSDAY:
								result += (" " + context.getString(R.string.thursday));
								break;
							case Calendar.FRIDAY:
								result += (" " + context.getString(R.string.friday));
								break;
							case Calendar.SATURDAY:
								result += (" " + context.getString(R.string.saturday));
								break;
							default:
								break;
						}
					}
				} else if(cycleType.equals("MONTH")) {
					result += context.getString(R.string.cycletype_month);
				} else if(cycleType.equals("HOUR")) {
					result += context.getString(R.string.cycletype_hour);
				} else if(cycleType.equals("DAY")) {
					result += context.getString(R.string.cycletype_day);
				} else if(cycleType.equals("EVERYDAY")) {
					result += context.getString(R.string.task_setttings_every);
					// Only the first parsed value is used, as the interval count; an empty parse
					// result would throw IndexOutOfBoundsException here and in the branches below.
					result += CycleParser.parse(cycleSet).get(0);
					result += context.getString(R.string.cycletype_dayname);
				} else if(cycleType.equals("EVERYHOUR")) {
					result += context.getString(R.string.task_setttings_every);
					result += CycleParser.parse(cycleSet).get(0);
					result += context.getString(R.string.cycletype_hourname);
				} else if(cycleType.equals("EVERYMINUTE")) {
					result += context.getString(R.string.task_setttings_every);
					result += CycleParser.parse(cycleSet).get(0);
					result += context.getString(R.string.cycletype_minutename);
				} else if(cycleType.equals("EVERYSECOND")) {
					result += context.getString(R.string.task_setttings_every);
					result += CycleParser.parse(cycleSet).get(0);
					result += context.getString(R.string.cycletype_secondname);
				} else if(cycleType.equals("COUNTDOWN")) {
					result += context.getString(R.string.task_setttings_countdown);
					// The countdown length is labelled with the same seconds unit as EVERYSECOND.
					result += CycleParser.parse(cycleSet).get(0);
					result += context.getString(R.string.cycletype_secondname);
				}
			}
			// Checked apart from the chain above, so it applies even when cycleSet is null.
			if(cycleType != null && cycleType.equals("ONCE")) {
				result += context.getString(R.string.cycletype_once);
				result += " ";
				Date date = new Date(triggerTime);
				// The pattern depends on a configuration flag, giving month/day/year or ISO-like
				// year-month-day order; both use the default time zone and 24-hour time.
				SimpleDateFormat formatter = AppWallConfig.useUsDateFormat(context) ? new SimpleDateFormat("MM/dd/yyyy HH:mm") : new SimpleDateFormat("yyyy-MM-dd HH:mm");
				result += formatter.format(date);
			}
		}
		return result;
	}
	
	
}
