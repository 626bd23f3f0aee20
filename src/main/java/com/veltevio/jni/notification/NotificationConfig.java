package com.veltevio.jni.notification;

/**
 * Types of the local notifications.
 */
public interface NotificationConfig {

	/** How often a notification at a clock time comes back. */
	enum IntervalTriggerType {
		kIntervalDay
	}

	/** What AlarmService is asked to do, sent as the ordinal in "notification_action". */
	enum NotificationActionType {
		kPushNotification, kStopNotification
	}
}
