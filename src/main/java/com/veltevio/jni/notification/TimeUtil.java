package com.veltevio.jni.notification;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Trigger times of the local notifications, in local time. A time of day is "HH:mm" or "HH:mm:ss"
 * (24 hours); a weekday is "1" (Monday) to "7" (Sunday); the quiet interval's length is in seconds.
 */
public class TimeUtil {

	private static Calendar dayAt(long day, String time) {
		String[] parts = time.trim().split(":");
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(day);
		calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0].trim()));
		calendar.set(Calendar.MINUTE, parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0);
		calendar.set(Calendar.SECOND, parts.length > 2 ? Integer.parseInt(parts[2].trim()) : 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar;
	}

	/**
	 * A trigger inside the quiet interval that starts daily at quietStart moves to the interval's
	 * end; without an interval (no start or no length) the trigger stays.
	 */
	public static long getPlannedTriggerTime(long trigger, String quietStart, int quietLength) {
		if (quietStart == null || quietStart.trim().equals("") || quietLength <= 0) {
			return trigger;
		}
		Calendar start = dayAt(trigger, quietStart);
		if (start.getTimeInMillis() > trigger) {
			// the interval that may hold the trigger began the day before
			start.add(Calendar.DAY_OF_MONTH, -1);
		}
		long end = start.getTimeInMillis() + quietLength * 1000L;
		return trigger < end ? end : trigger;
	}

	public static String millisecond2TimeString(long millisecond) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millisecond));
	}

	/**
	 * The next time, after now, that the clock shows time; kIntervalDay is the only interval.
	 */
	public static long time2milliSecond(String time, NotificationConfig.IntervalTriggerType type) {
		long now = System.currentTimeMillis();
		Calendar calendar = dayAt(now, time);
		if (calendar.getTimeInMillis() <= now) {
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		return calendar.getTimeInMillis();
	}

	/**
	 * The next time, after now, that the clock shows time on weekDay.
	 */
	public static long weekDayToMilliSecond(String time, String weekDay) {
		long now = System.currentTimeMillis();
		Calendar calendar = dayAt(now, time);
		// Calendar counts from Sunday = 1
		int day = Integer.parseInt(weekDay.trim()) % 7 + 1;
		calendar.add(Calendar.DAY_OF_MONTH, (day - calendar.get(Calendar.DAY_OF_WEEK) + 7) % 7);
		if (calendar.getTimeInMillis() <= now) {
			calendar.add(Calendar.DAY_OF_MONTH, 7);
		}
		return calendar.getTimeInMillis();
	}
}
