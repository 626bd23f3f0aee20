package com.veltevio.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.game.framework.java.Game;

import java.io.File;

/**
 * App-wide helpers. The constructor keeps the context that the static helpers use.
 */
public class UtilsHelper {

	private static Context sContext = null;

	public UtilsHelper(Context context) {
		sContext = context;
	}

	public static String getAppName() {
		return sContext.getApplicationInfo().loadLabel(sContext.getPackageManager()).toString();
	}

	/**
	 * The package's channel id (6 characters), as the plugin SDK reports it.
	 */
	public static String getChannelID() {
		return Game.getInstance().getChannelId();
	}

	public static boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Deletes the folder or file at path with all that it holds.
	 */
	public static void removeDirectory(String path) {
		File file = new File(path);
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				removeDirectory(child.getPath());
			}
		}
		file.delete();
	}

	/**
	 * Hands this helper to the game's native half.
	 */
	public void initNative() {
		nativeInit();
	}

	private native void nativeInit();
}
