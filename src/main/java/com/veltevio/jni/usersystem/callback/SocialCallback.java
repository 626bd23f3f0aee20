/*
 * Logs social plugin results: codes 1 and 2 are score submit success and failure, 5 and 6 social
 * login, 7 and 8 social logout. No other code is handled.
 */
package com.veltevio.jni.usersystem.callback;

import android.app.Activity;

import com.veltevio.utils.LogUtil;
import com.game.framework.java.GameListener;

public class SocialCallback implements GameListener {

	private static SocialCallback gInstance = null;
	private Activity mActivity = null;

	/**
	 * Keeps a single instance; the activity passed last replaces any earlier one.
	 */
	public static SocialCallback getInstance(Activity activity) {

		if (gInstance == null) {
			gInstance = new SocialCallback();
		}

		gInstance.mActivity = activity;

		return gInstance;
	}

	@Override
	public void onCallBack(int nResultCode, String paraMsg) {
		switch (nResultCode) {
		case 1:
			LogUtil.v("提交分数成功");

			break;
		case 2:
			LogUtil.v("提交分数失败");
			break;
		case 5:
			LogUtil.v("社交登陆成功");
			break;
		case 6:
			LogUtil.v("社交登陆失败");
			break;
		case 7:
			LogUtil.v("社交登出成功");
			break;
		case 8:
			LogUtil.v("社交登出失败");
			break;
		}
	}
}
