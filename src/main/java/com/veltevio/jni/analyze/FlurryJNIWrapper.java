/*
 * Starts and ends Flurry sessions on the shared context, and logs named events tagged with the
 * channel ID. The channel ID is stored only when a session starts, so logEvent sends nothing until
 * AppSessionStart has passed the context check.
 */
package com.veltevio.jni.analyze;

import android.util.Log;

import com.veltevio.utils.UtilsHelper;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class FlurryJNIWrapper extends BaseJNIWrapper{
    
    final static String TAG = "FlurryJNIWrapper";
    /**
     * Stays empty until initialized succeeds, and logEvent treats empty as not ready.
     */
    private static String sChannelID = "";
    
    protected static boolean initialized(String appKey) {
    	if (checkContext()) {
    		FlurryAgent.onStartSession(mContext,appKey);
    		sChannelID = UtilsHelper.getChannelID();
    		return true;
    	} else {
            Log.e(TAG, "invaild context in FlurryJNIWrapper::initialized");
            return false;
        }
    }
    
    public static void AppSessionStart(String appKey) {
    	initialized(appKey);
    }

    public static void AppSessionEnd() {
         FlurryAgent.onEndSession(mContext);
    }
    
 	public static void logEvent(String event) {
		if(!sChannelID.equals("")){
			// Every event carries exactly one parameter, ChannelID.
			Map<String, String> params = new HashMap<String, String>();  
		    params.put("ChannelID", sChannelID);
		    FlurryAgent.logEvent(event, params);
		}else{
			Log.e(TAG, "FlurryAgent log failed! Set channel id first!!");
		}
	}
}
