/*
 * Stand-in for the Appark analytics SDK: logs what reaches it under the tag "PBInstance". The
 * check-version URL is the setting "appark.checkVersionUrl".
 */
package org.cocos2dx;

import android.util.Log;

public class PBInstance {
    private static final String TAG = "PBInstance";

    public static void initialized(PBAppInfo info) { Log.i(TAG, "initialized " + info); }

    public static void setIsLogEnabled(boolean enabled) { Log.i(TAG, "setIsLogEnabled " + enabled); }

    public static void setIsDataStatEnabled(boolean enabled) { Log.i(TAG, "setIsDataStatEnabled " + enabled); }

    public static void AppSessionStart() { Log.i(TAG, "AppSessionStart"); }

    public static void AppSessionEnd() { Log.i(TAG, "AppSessionEnd"); }

    public static String getCheckVersionUrl() { return System.getProperty("appark.checkVersionUrl", ""); }

    public static void preparePay(PBPaymentInfo info) { Log.i(TAG, "preparePay " + info); }

    public static void confirmPay(PBPaymentInfo info, String orderId) { Log.i(TAG, "confirmPay " + info + " order " + orderId); }
}
