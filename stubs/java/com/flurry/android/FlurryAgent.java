/* Stand-in for the Flurry analytics SDK: logs what reaches it under the tag "FlurryAgent". */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    public static void onStartSession(Context context, String apiKey) { Log.i(TAG, "onStartSession " + apiKey); }

    public static void onEndSession(Context context) { Log.i(TAG, "onEndSession"); }

    public static void logEvent(String event, Map<String, String> params) { Log.i(TAG, "logEvent " + event + " " + params); }
}
