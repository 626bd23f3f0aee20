/* Stand-in for the Crittercism crash service: logs its start under the tag "Crittercism". */
package com.crittercism.app;

import android.content.Context;
import android.util.Log;

public class Crittercism {
    public static void initialize(Context context, String appId, CrittercismConfig config) {
        Log.i("Crittercism", "initialize " + appId + " " + config);
    }
}
