/*
 * Receives custom plugin events and only logs them. Codes 0 to 5 and 7 each write one verbose
 * line, and any other code, 6 included, leaves the switch with no effect.
 */
package com.veltevio.jni.usersystem.callback;

import android.app.Activity;

import com.veltevio.utils.LogUtil;
import com.game.framework.java.GameListener;

public class CustomCallback implements GameListener {

	private static CustomCallback gInstance = null;
	private Activity mActivity = null;

	/**
	 * Lazily creates the single instance; each call overwrites the stored activity with its
	 * argument.
	 */
	public static CustomCallback getInstance(Activity activity) {

		if (gInstance == null) {
			gInstance = new CustomCallback();
		}

		gInstance.mActivity = activity;

		return gInstance;
	}
	
	@Override
	public void onCallBack(int nResultCode, String paraMsg) {
		
		switch (nResultCode) {
		case 0: 
			LogUtil.v("接受到网络回调");
			
			break;
		case 1: 
			LogUtil.v("显示网络回调");
			
			break;
		case 2: 
			LogUtil.v("广告消失回调");
			
			break;
		case 3: 
			LogUtil.v("积分墙消费成功");
			
			break;
		case 4: 
			LogUtil.v("积分墙消费失败");
			
			break;
			
		case 5: 
			LogUtil.v("网络出错");
			
			break;	
			
		case 7: 
			LogUtil.v("积分墙积分改变");			
			break;
		}
	}
}
