/*
 * Forwards debug, info and error messages unchanged to android.util.Log under the caller's tag.
 */
package com.bralaro.killprocess;

import android.util.Log;

/**
 * The anti-cheat check's log.
 */
public class LOG {
	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
