/*
 * Receives recording plugin events and logs the name of each code from 0 to 9. No code changes any
 * state, and codes outside that range are dropped without a log line.
 */
package com.veltevio.jni.usersystem.callback;

import android.app.Activity;

import com.veltevio.utils.LogUtil;
import com.game.framework.java.GameListener;

public class RecCallback implements GameListener {

	/** 唯一实例 */
	private static RecCallback gInstance = null;

	/** Activity */
	private Activity mActivity = null;
	
	/**
	 * Creates the instance on first use; the stored activity is always the one from the most
	 * recent call.
	 */
	public static RecCallback getInstance(Activity activity){
		
		if (gInstance == null) {
			gInstance  = new RecCallback();
		}
		
		gInstance.mActivity = activity;
		
		return gInstance;
	}
	
	@Override
	public void onCallBack(int nResultCode, String paraMsg) {
		
		switch (nResultCode) {
		
		case 0: 
			LogUtil.v("RECRESULT_RECINITSUCCESSS\n");
			// 录像初始化成功
			break;
			
		case 1:
			LogUtil.v("RECRESULT_RECINITFAIL\n");
			// 录像初始化失败
			break;
			
		case 2:
			LogUtil.v("RECRESULT_RECSTARTRECORDING \n");
			// 开始录像
			break;
			
		case 3:
			LogUtil.v("RECRESULT_RECSTOPRECORDING \n");
			// 结束录像
			break;
			
		case 4:
			LogUtil.v("RECRESULT_RECPAUSEECORDING \n");
			// 已暂停录像
			break;
			
		case 5:
			LogUtil.v("RECRESULT_RECRESUMERECORDING \n");
			// 已恢复录像
			break;
			
		// Codes 6 and 7 log entering and leaving the plugin's own page and have no further
		// handling.
		case 6:
			LogUtil.v("RECRESULT_RECENTERSDKPAGE \n");
			break;
			
		case 7:
			LogUtil.v("RECRESULT_RECOUTSDKPAGE \n");
			break;
			
		case 8:
			LogUtil.v("RECRESULT_RECSHARESUCCESS \n");
			// 分享视频成功
			break;
		case 9:
			
			LogUtil.v("RECRESULT_RECSHAREFAIL \n");
			// 分享视频失败
			break;	
			
		}
	}
}
