package com.veltevio.jni.ui.splash;

import android.app.Activity;

/**
 * Looks up the app's resources by name.
 */
public class ResUtils {
	public static String getString(Activity activity, String name) {
		return activity.getString(activity.getResources().getIdentifier(name, "string", activity.getPackageName()));
	}
}
