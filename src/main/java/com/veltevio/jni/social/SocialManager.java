/*
 * Keeps one shared instance, created on the first shareManager call, which holds whichever
 * activity setActivity last stored.
 */
package com.veltevio.jni.social;

import android.app.Activity;

/**
 * Keeps the activity that sharing runs on.
 */
public class SocialManager implements SociaConfig {

	private static SocialManager sManager = null;

	private Activity mActivity = null;

	public static SocialManager shareManager() {
		if (sManager == null) {
			sManager = new SocialManager();
		}
		return sManager;
	}

	public void setActivity(Activity activity) {
		mActivity = activity;
	}
}
