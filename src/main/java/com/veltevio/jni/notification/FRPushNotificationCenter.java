/*
 * Schedules local notifications through NotificationInfoUtil and hands them to AlarmService
 * through intents. Each add call takes the next ID from a shared counter that starts at -1, then
 * stores the message and trigger time under that ID. active then saves the count, which is the
 * last ID plus one, and asks the service to push. Most entry points do nothing once the util's
 * notify flag is set. The quiet interval only affects notifications added afterwards through
 * addLocalNotificationSinceTime.
 */
package com.veltevio.jni.notification;

import android.content.Context;
import android.content.Intent;

import com.veltevio.BaseActivity;
import com.veltevio.utils.LogUtil;

public class FRPushNotificationCenter implements NotificationConfig {
	/**
	 * Holds the last computed trigger time, which each add call overwrites.
	 */
	protected static long triggerMilliSecond = 0;
	/**
	 * -1 means none has been added yet; after three adds it is 2, so active saves a count of 3.
	 */
	protected static int notificationId = -1;
	private static Context sContext = BaseActivity.getStaticContext();
	private static NotificationInfoUtil notificationInfoUtil = NotificationInfoUtil
			.shareNotificationInfoUtil(sContext);
	private static String invalidStartTime;
	private static int invalidLength;

	public static void active() {
		if (notificationInfoUtil.getNotifyFlag() || sContext == null)
			return;
		LogUtil.v("==active==");
		notificationInfoUtil.setNotificationInfoSum(notificationId + 1);// 当多开一个推送，要将通知数目保存
		toPushNotification(sContext);
	}

	public static void addLocalNotificationAtNextTime(String nextTime,
			String notifyMsg, String everyDays) {
		LogUtil.v("addLocalNotificationAtNextTime   the  weekDays  is "
				+ everyDays);
		// Null or empty means one daily notification. A comma-separated list such as "1,3" instead
		// makes one notification per entry, each with its own ID and everyDay set to false.
		boolean everyDay = everyDays == null || everyDays.equals("");
		if (notificationInfoUtil.getNotifyFlag())
			return;
		LogUtil.v("addLocalNotificationAtNextTime   the  time  is " + nextTime);
		LogUtil.v("==addLocalNotificationAtNextTime==");
		if (everyDay) {
			notificationId++;
			triggerMilliSecond = TimeUtil.time2milliSecond(nextTime,
					IntervalTriggerType.kIntervalDay);

			notificationInfoUtil.setNotificationInfo(notificationId,
					notifyMsg, triggerMilliSecond, everyDay);

		} else {
			String[] weekDayArray = everyDays.split(",");
			for (String weekDay : weekDayArray) {
				notificationId++;
				triggerMilliSecond = TimeUtil.weekDayToMilliSecond(nextTime,
						weekDay);

				notificationInfoUtil.setNotificationInfo(notificationId,
						notifyMsg, triggerMilliSecond, everyDay);
			}
		}

	}

	public static void addLocalNotificationSinceTime(int fireSecond,
			String notifyMsg) {
		if (notificationInfoUtil.getNotifyFlag())
			return;

		LogUtil.v("==addLocalNotificationSinceTime==");

		// For example, a fireSecond of 60 gives now plus 60000 ms; that value and the quiet
		// interval go to getPlannedTriggerTime, and its result is what gets stored.
		long triggermillisecond = System.currentTimeMillis() + fireSecond * 1000L;
		LogUtil.v(" xianyuan should notifiy in "
				+ TimeUtil.millisecond2TimeString(triggermillisecond));
		triggerMilliSecond = TimeUtil.getPlannedTriggerTime(triggermillisecond,
				invalidStartTime, invalidLength);
		notificationId++;
		notificationInfoUtil.setNotificationInfo(notificationId, notifyMsg,
				triggerMilliSecond, false);

	}

	public static void removeAllNotificationForLua() {
		LogUtil.v("==removeAllNotificationForLua==");
		toStopNotification(sContext);

	}

	public static void setInvalidNotificationTimeInterval(String startTime,
			int length) {
		if (!notificationInfoUtil.getNotifyFlag()) {
			LogUtil.v("==setInvalidNotificationTimeInterval==");
			FRPushNotificationCenter.invalidStartTime = startTime;
			FRPushNotificationCenter.invalidLength = length;
		}
	}

	public static void toPushNotification(Context context) {
		if(notificationInfoUtil.getNotifyFlag())
			return;
		LogUtil.v("==toPushNotification  ==");
		Intent intent = new Intent(context, AlarmService.class);
		// The action is sent as the enum's ordinal, so reordering NotificationActionType changes
		// the value the service receives.
		intent.putExtra("notification_action",
				NotificationActionType.kPushNotification.ordinal());
		context.startService(intent);
	}

	public static void toStopNotification(Context context) {
		LogUtil.v("==toStopNotification==");
		Intent intent = new Intent(context, AlarmService.class);
		intent.putExtra("notification_action",
				NotificationActionType.kStopNotification.ordinal());
		context.startService(intent);
	}

	public static native void nativePushNotification();

	public static void switchToBackstage() {
		nativePushNotification();
	}
}
