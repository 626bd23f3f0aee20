/*
 * Sends user-system results to native code through one lazily created shared instance, logging
 * each result by name first.
 */
package com.veltevio.jni.usersystem;

import com.veltevio.utils.LogUtil;

/**
 * Hands the user system's results to the game's native half.
 */
public class UserSystemCallback implements UserSystemConfig {

	private static UserSystemCallback gInstance = null;

	public static UserSystemCallback getInstance() {
		if (gInstance == null) {
			gInstance = new UserSystemCallback();
		}
		return gInstance;
	}

	public void nativeCallback(UserSystemNativeInterface usInterface, UserSystemStatusCode statusCode, String msg) {
		LogUtil.v("nativeCallback " + usInterface.name() + " " + statusCode.name() + " " + msg);
		// Only the ordinals cross to native code, so reordering either enum's constants changes
		// what the native side receives.
		nativeOnCallback(usInterface.ordinal(), statusCode.ordinal(), msg);
	}

	private native void nativeOnCallback(int usInterface, int statusCode, String msg);
}
