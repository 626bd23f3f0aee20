/*
 * Keeps one shared SdkObserver and rebinds its activity on each getInstance call. It holds no
 * other state or behaviour.
 */
package com.veltevio.jni.usersystem;

import android.app.Activity;

public class SdkObserver {

	public static SdkObserver gSdkObserver = null;

	Activity mActivity = null;

	public static SdkObserver getInstance(Activity activity) {

		if (null == gSdkObserver) {
			gSdkObserver = new SdkObserver();
		}
		gSdkObserver.mActivity = activity;

		return gSdkObserver;
	}

}
