package com.veltevio.jni.notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.veltevio.utils.LogUtil;

/**
 * Schedules the stored local notifications and shows them. "notification_action" kPushNotification
 * sets an alarm for each stored notification at its trigger time (every-day ones repeat daily; the
 * others, weekday and since-time ones alike, come once, and the game stores them anew each time it
 * goes to the background) and sets the notify flag; kStopNotification cancels the alarms, the
 * shown notifications and the stored ones, and clears the flag. An alarm starts this service with
 * "notification_id", which posts that notification; a tap on it opens the game.
 */
public class AlarmService extends Service implements NotificationConfig {

	private static final String CHANNEL_ID = "game_notification";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		NotificationInfoUtil info = NotificationInfoUtil.shareNotificationInfoUtil(this);
		if (intent != null && intent.hasExtra("notification_id")) {
			showNotification(info, intent.getIntExtra("notification_id", 0));
		} else if (intent != null) {
			int action = intent.getIntExtra("notification_action", -1);
			if (action == NotificationActionType.kPushNotification.ordinal()) {
				pushNotification(info);
			} else if (action == NotificationActionType.kStopNotification.ordinal()) {
				stopNotification(info);
			}
		}
		return START_NOT_STICKY;
	}

	private PendingIntent alarmIntent(int id) {
		Intent intent = new Intent(this, AlarmService.class).putExtra("notification_id", id);
		return PendingIntent.getService(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	private void pushNotification(NotificationInfoUtil info) {
		if (info.getNotifyFlag()) {
			return;
		}
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		for (int id = 0; id < info.getNotificationInfoSum(); id++) {
			if (!info.hasNotificationInfo(id)) {
				continue;
			}
			long trigger = info.getTriggerTime(id);
			LogUtil.v("notification " + id + " at " + TimeUtil.millisecond2TimeString(trigger));
			if (info.isEveryDay(id)) {
				alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, trigger, AlarmManager.INTERVAL_DAY, alarmIntent(id));
			} else {
				alarmManager.set(AlarmManager.RTC_WAKEUP, trigger, alarmIntent(id));
			}
		}
		info.setNotifyFlag(true);
	}

	private void showNotification(NotificationInfoUtil info, int id) {
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		CharSequence appName = getApplicationInfo().loadLabel(getPackageManager());
		manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_DEFAULT));
		Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
		PendingIntent content = PendingIntent.getActivity(this, id, launch,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Notification notification = new Notification.Builder(this, CHANNEL_ID).setSmallIcon(getApplicationInfo().icon)
				.setContentTitle(appName).setContentText(info.getMessage(id)).setContentIntent(content)
				.setAutoCancel(true).build();
		LogUtil.v("show notification " + id + ": " + info.getMessage(id));
		manager.notify(id, notification);
	}

	private void stopNotification(NotificationInfoUtil info) {
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		for (int id = 0; id < info.getNotificationInfoSum(); id++) {
			alarmManager.cancel(alarmIntent(id));
			info.removeNotificationInfo(id);
		}
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancelAll();
		info.setNotifyFlag(false);
	}
}
