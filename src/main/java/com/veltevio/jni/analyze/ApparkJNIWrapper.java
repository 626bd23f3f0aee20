/*
 * Forwards analytics and payment calls to the static PBInstance API, building its argument objects
 * from plain parameters. A session begins by building a PBAppInfo from the shared context, the app
 * key and the channel ID. If the context check fails, no session is started.
 */
package com.veltevio.jni.analyze;

import android.app.Activity;
import android.util.Log;

import com.veltevio.utils.UtilsHelper;

import org.cocos2dx.PBAppInfo;
import org.cocos2dx.PBInstance;
import org.cocos2dx.PBPaymentInfo;

public class ApparkJNIWrapper extends BaseJNIWrapper {

	final static String TAG = "ApparkJNIWrapper";

	/**
	 * Returns false without touching PBInstance when checkContext fails, and AppSessionStart uses
	 * that result to decide whether to start the session.
	 */
	protected static boolean initialized(String appKey) {
		if (checkContext()) {
			// mContext is cast to Activity, so the context held by the base class must be an
			// Activity here.
			PBInstance.initialized(new PBAppInfo((Activity) mContext, appKey,
					UtilsHelper.getChannelID()));
			return true;
		} else {
			Log.e(TAG,
					"invaild context in ApparkJNIWrapper::initialized");
			return false;
		}
	}

	public static void setIsLogEnabled(boolean b) {
		PBInstance.setIsLogEnabled(b);
	}

	public static void setIsDataStatEnabled(boolean b) {
		PBInstance.setIsDataStatEnabled(b);
	}

	public static void AppSessionStart(String appKey) {
		if(initialized(appKey))
			PBInstance.AppSessionStart();
	}

	public static void AppSessionEnd() {
		PBInstance.AppSessionEnd();
	}

	public static String getCheckVersionUrl() {
		return PBInstance.getCheckVersionUrl();
	}

	public static void preparePay(String strProductId, String strProductName,
			float productPrice, int productCount) {
		PBPaymentInfo pbPaymentInfo = new PBPaymentInfo(strProductId,
				strProductName, productPrice, productCount);
		PBInstance.preparePay(pbPaymentInfo);
	}

	/**
	 * Builds the same product info as preparePay, then adds the order ID.
	 */
	public static void confirmPay(String strProductId, String strProductName,
			float productPrice, int productCount, String strOrderID) {
		PBPaymentInfo pbPaymentInfo = new PBPaymentInfo(strProductId,
				strProductName, productPrice, productCount);
		PBInstance.confirmPay(pbPaymentInfo, strOrderID);
	}
	
}
