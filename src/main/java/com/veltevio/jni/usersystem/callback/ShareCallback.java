/*
 * Logs the four share outcomes from the share plugin: success, failure, cancel and network error
 * for codes 0 to 3. Other codes and paraMsg are ignored.
 */
package com.veltevio.jni.usersystem.callback;

import android.app.Activity;

import com.veltevio.utils.LogUtil;
import com.game.framework.java.GameListener;

public class ShareCallback implements GameListener {

	private static ShareCallback gInstance = null;
	private Activity mActivity = null;

	/**
	 * Lazily builds the instance and replaces its activity on every call.
	 */
	public static ShareCallback getInstance(Activity activity) {

		if (gInstance == null) {
			gInstance = new ShareCallback();
		}

		gInstance.mActivity = activity;

		return gInstance;
	}

	@Override
	public void onCallBack(int nResultCode, String paraMsg) {
		switch (nResultCode) {
		case 0:
			LogUtil.v("分享结果成功");

			break;
		case 1:	
			LogUtil.v("分享失败");
			break;
		case 2:	
			LogUtil.v("取消分享");
			break;
		case 3:	
			LogUtil.v("分享网络出错");
			break;
		}
	}
}
