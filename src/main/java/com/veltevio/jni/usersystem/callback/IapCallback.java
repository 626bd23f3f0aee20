/*
 * Handles purchase result codes from the payment plugin by logging them, and code 7 is the only
 * one with an effect beyond logging.
 */
package com.veltevio.jni.usersystem.callback;

import android.app.Activity;

import com.veltevio.utils.LogUtil;
import com.game.framework.java.GameIAP;
import com.game.framework.java.GameListener;

public class IapCallback implements GameListener{

	private static IapCallback gInstance = null;
	private Activity mActivity = null;

	/**
	 * Lazily creates the single instance and rebinds it to the given activity on each call.
	 */
	public static IapCallback getInstance(Activity activity) {

		if (gInstance == null) {
			gInstance = new IapCallback();
		}

		gInstance.mActivity = activity;

		return gInstance;
	}

	@Override
	public void onCallBack(int nResultCode, String paraMsg) {
		switch (nResultCode) {
		case 0:
			LogUtil.v("支付成功回调");

			break;
		case 1:
			LogUtil.v("支付失败回调");

			break;
		case 2:
			LogUtil.v("支付取消回调");

			break;
		case 3:
			LogUtil.v("支付超时回调");

			break;
		case 4:
			LogUtil.v("支付信息提供不完全回调");

			break;
		case 7:
			
			LogUtil.v("PAYRESULT_NOW_PAYING");
			// Clears the payment state held by GameIAP when the plugin reports a payment still in
			// progress.
			GameIAP.getInstance().resetPayState();
			break;
		
		}

	}
}
