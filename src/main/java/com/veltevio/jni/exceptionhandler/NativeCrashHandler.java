package com.veltevio.jni.exceptionhandler;

import android.content.Context;

import java.io.File;

/**
 * Sets up crash reporting in the native half: native crashes are written to the app's
 * native_crash folder.
 */
public class NativeCrashHandler {
	public static void initFromJava(Context context) {
		File dumpDir = new File(context.getFilesDir(), "native_crash");
		dumpDir.mkdirs();
		nativeInit(dumpDir.getAbsolutePath());
	}

	private static native void nativeInit(String dumpDir);
}
