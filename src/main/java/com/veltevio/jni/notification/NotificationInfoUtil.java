package com.veltevio.jni.notification;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the local notifications in the app's preferences: for each id its message, trigger time
 * and whether it comes back every day; their count; and the notify flag, set while a round of
 * notifications is scheduled.
 */
public class NotificationInfoUtil {

	private static NotificationInfoUtil sInstance = null;

	private SharedPreferences mPreferences = null;

	public static NotificationInfoUtil shareNotificationInfoUtil(Context context) {
		if (sInstance == null) {
			sInstance = new NotificationInfoUtil();
		}
		if (context != null) {
			sInstance.mPreferences = context.getSharedPreferences("NOTIFICATION_INFO", Context.MODE_PRIVATE);
		}
		return sInstance;
	}

	public String getMessage(int id) {
		return mPreferences.getString("message_" + id, "");
	}

	public int getNotificationInfoSum() {
		return mPreferences.getInt("sum", 0);
	}

	public boolean getNotifyFlag() {
		return mPreferences.getBoolean("notify_flag", false);
	}

	public long getTriggerTime(int id) {
		return mPreferences.getLong("trigger_" + id, 0);
	}

	public boolean hasNotificationInfo(int id) {
		return mPreferences.contains("trigger_" + id);
	}

	public boolean isEveryDay(int id) {
		return mPreferences.getBoolean("every_day_" + id, false);
	}

	public void removeNotificationInfo(int id) {
		mPreferences.edit().remove("message_" + id).remove("trigger_" + id).remove("every_day_" + id).commit();
	}

	public void setNotificationInfo(int id, String message, long triggerTime, boolean everyDay) {
		mPreferences.edit().putString("message_" + id, message).putLong("trigger_" + id, triggerTime)
				.putBoolean("every_day_" + id, everyDay).commit();
	}

	public void setNotificationInfoSum(int sum) {
		mPreferences.edit().putInt("sum", sum).commit();
	}

	public void setNotifyFlag(boolean flag) {
		mPreferences.edit().putBoolean("notify_flag", flag).commit();
	}
}
