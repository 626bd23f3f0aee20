package com.veltevio.jni.analyze;

import android.content.Context;

/**
 * Holds the context that the analytics wrappers start their sessions on.
 */
public class BaseJNIWrapper {

	protected static Context mContext = null;

	public static void initFromJava(Context context) {
		mContext = context;
	}

	protected static boolean checkContext() {
		return mContext != null;
	}
}
