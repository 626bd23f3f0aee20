/*
 * Exercises local notifications from end to end. Notifications are stored through
 * FRPushNotificationCenter, and active() makes xgame start AlarmService with notification_action
 * 0. The resulting alarms are read back from Robolectric's AlarmManager shadow, and one alarm's
 * intent is replayed into a new AlarmService to post a notification. removeAllNotificationForLua
 * then sends action 1, which clears alarms, notifications and stored entries. The game activity's
 * started-service queue is shared state: it is drained before the test, consumed by runService,
 * and must be empty at the end.
 */
package com.sollarix.lyzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.fenlatro.lhyd.chs.SplashActivity;
import com.fenlatro.lhyd.chs.xgame;
import com.veltevio.jni.notification.AlarmService;
import com.veltevio.jni.notification.FRPushNotificationCenter;
import com.veltevio.jni.notification.NotificationInfoUtil;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

public class NotificationTest extends AppTest {

    /**
     * Takes the next service intent the game asked to start and runs it on a freshly created
     * AlarmService. The intent is returned so that callers can read its notification_action extra;
     * if nothing was started, buildService gets null.
     */
    private static Intent runService(xgame game) {
        Intent intent = shadowOf(game).getNextStartedService();
        Robolectric.buildService(AlarmService.class, intent).create().startCommand(0, 1);
        return intent;
    }

    /**
     * Returns the first alarm that lands on a whole minute at the given local hour and minute, or
     * null if there is none. The whole-minute test keeps a relative alarm with leftover seconds
     * from matching a clock time by chance.
     */
    private static ScheduledAlarm alarmAt(List<ScheduledAlarm> alarms, int hour, int minute) {
        for (ScheduledAlarm alarm : alarms) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(alarm.getTriggerAtMs());
            if (alarm.getTriggerAtMs() % 60000 == 0 && calendar.get(Calendar.HOUR_OF_DAY) == hour
                    && calendar.get(Calendar.MINUTE) == minute) {
                return alarm;
            }
        }
        return null;
    }

    @Test
    public void storedNotificationsAreScheduledShownAndStopped() {
        xgame game = startGame().get();
        // Each getNextStartedService call removes one intent, so this loop empties the queue and
        // the next started service is the one that active() causes.
        while (shadowOf(game).getNextStartedService() != null) {
            // the stop that every resume sends
        }
        FRPushNotificationCenter.addLocalNotificationAtNextTime("20:30", "每日奖励已就绪", "");
        FRPushNotificationCenter.addLocalNotificationAtNextTime("12:00", "周末活动开始了", "6,7");
        // an hour from now falls in a quiet interval that starts in half an hour and lasts two hours
        Calendar quiet = Calendar.getInstance();
        quiet.add(Calendar.MINUTE, 30);
        quiet.set(Calendar.SECOND, 0);
        quiet.set(Calendar.MILLISECOND, 0);
        // Gives an HH:mm string, for example 14:05 when the test runs at 13:35.
        String quietStart = String.format("%02d:%02d", quiet.get(Calendar.HOUR_OF_DAY), quiet.get(Calendar.MINUTE));
        FRPushNotificationCenter.setInvalidNotificationTimeInterval(quietStart, 2 * 3600);
        // The quiet window starts 30 minutes from now, rounded down to the minute, and lasts 7200
        // seconds. For example, run at 13:35:20 the window is 14:05 to 16:05, so the trigger at
        // 14:35:20 is expected to move to 16:05.
        FRPushNotificationCenter.addLocalNotificationSinceTime(3600, "体力已回满");
        FRPushNotificationCenter.active();
        assertEquals(0, runService(game).getIntExtra("notification_action", -1));

        AlarmManager alarmManager = (AlarmManager) game.getSystemService(Context.ALARM_SERVICE);
        List<ScheduledAlarm> alarms = shadowOf(alarmManager).getScheduledAlarms();
        assertEquals(4, alarms.size());
        assertEquals(AlarmManager.INTERVAL_DAY, alarmAt(alarms, 20, 30).getIntervalMs());
        long quietEnd = quiet.getTimeInMillis() + 2 * 3600 * 1000L;
        // quietEnd is the quiet start plus 7,200,000 ms. Exactly one alarm must land there: the
        // one-hour notification pushed out of the quiet interval.
        assertEquals(1, alarms.stream().filter(alarm -> alarm.getTriggerAtMs() == quietEnd).count());
        ScheduledAlarm weekend = alarmAt(alarms, 12, 0);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(weekend.getTriggerAtMs());
        // With weekdays "6,7" the trigger must fall on Saturday or Sunday.
        assertTrue(calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);

        // while pushed, further adds are dropped
        FRPushNotificationCenter.addLocalNotificationSinceTime(60, "不该保存");
        assertFalse(NotificationInfoUtil.shareNotificationInfoUtil(game).hasNotificationInfo(4));

        // the daily alarm fires
        Intent fired = shadowOf(alarmAt(alarms, 20, 30).operation).getSavedIntent();
        Robolectric.buildService(AlarmService.class, fired).create().startCommand(0, 2);
        NotificationManager notificationManager = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notificationManager).getAllNotifications().get(0);
        assertEquals("Lyzz", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("每日奖励已就绪", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.icon, shown.getSmallIcon().getResId());
        assertEquals(SplashActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        FRPushNotificationCenter.removeAllNotificationForLua();
        // Clearing makes the game start AlarmService again, this time with action 1.
        assertEquals(1, runService(game).getIntExtra("notification_action", -1));
        assertTrue(shadowOf(alarmManager).getScheduledAlarms().isEmpty());
        assertTrue(shadowOf(notificationManager).getAllNotifications().isEmpty());
        assertFalse(NotificationInfoUtil.shareNotificationInfoUtil(game).getNotifyFlag());
        assertFalse(NotificationInfoUtil.shareNotificationInfoUtil(game).hasNotificationInfo(0));
        // null shows that no further service start is pending after the clear.
        assertNull(shadowOf(game).getNextStartedService());
    }
}
