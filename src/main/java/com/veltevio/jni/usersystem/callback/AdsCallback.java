/*
 * Logs the ad plugin's result codes 80001 to 80003 under the tag "Tag"; any other code is ignored.
 */
package com.veltevio.jni.usersystem.callback;

import android.app.Activity;
import android.util.Log;

import com.game.framework.java.GameListener;

public class AdsCallback implements GameListener {

	private static AdsCallback gInstance = null;
	private Activity mActivity = null;
	
	/**
	 * Creates the shared instance on first call, then replaces its activity on every call, so the
	 * last caller's activity is the one kept.
	 */
	public static AdsCallback getInstance(Activity activity){
		
		if (gInstance == null) {
			gInstance  = new AdsCallback();
		}
		
		gInstance.mActivity = activity;
		
		return gInstance;
	}
	
	@Override
	public void onCallBack(int nResultCode, String paraMsg) {
		
		switch (nResultCode) {
		case 80001: 
			Log.d("Tag", "INIT_SUCCESS\n");
			break;
		case 80002: 
			Log.d("Tag", "INIT_FAIL\n");
			break;
		case 80003: 
			Log.d("Tag", "GET_LAST_GAME_SERVER_INFO \n");
			break;
		}
	}
}
