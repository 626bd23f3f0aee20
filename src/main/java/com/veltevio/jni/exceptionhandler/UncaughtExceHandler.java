package com.veltevio.jni.exceptionhandler;

import android.content.Context;
import android.util.Log;

import com.veltevio.utils.LogUtil;

/**
 * Records an uncaught exception with its stack trace and the crash logcat, then hands it on to the
 * handler that was the default before this one.
 */
public class UncaughtExceHandler implements Thread.UncaughtExceptionHandler {

	private final String mPackageName;
	private final Thread.UncaughtExceptionHandler mDefaultHandler;

	public UncaughtExceHandler(Context context) {
		mPackageName = context.getPackageName();
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		LogUtil.e("crash in " + mPackageName + " on thread " + thread.getName() + ": " + Log.getStackTraceString(ex));
		LogcatPhaser.getCrashLogcat();
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}
}
