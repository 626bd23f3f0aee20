/*
 * Logs code 0 from the push plugin as a received push message and ignores every other code; the
 * payload in paraMsg is never read.
 */
package com.veltevio.jni.usersystem.callback;

import android.app.Activity;

import com.veltevio.utils.LogUtil;
import com.game.framework.java.GameListener;

public class PushCallback implements GameListener {

	private static PushCallback gInstance = null;
	private Activity mActivity = null;

	/**
	 * Reuses one instance and overwrites its activity on each call.
	 */
	public static PushCallback getInstance(Activity activity) {

		if (gInstance == null) {
			gInstance = new PushCallback();
		}

		gInstance.mActivity = activity;

		return gInstance;
	}
	
	@Override
	public void onCallBack(int nResultCode, String paraMsg) {
		
		switch (nResultCode) {
		case 0:
			LogUtil.v("接受到推送消息");
			break;
		}
	}

}
