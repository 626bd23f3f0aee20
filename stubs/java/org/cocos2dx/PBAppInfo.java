/* Stand-in for the Appark analytics SDK's app info (outside code that can't be had here). */
package org.cocos2dx;

import android.app.Activity;

public class PBAppInfo {
    private final String mDescription;

    public PBAppInfo(Activity activity, String appKey, String channelId) {
        mDescription = activity.getPackageName() + " appKey=" + appKey + " channel=" + channelId;
    }

    @Override
    public String toString() { return mDescription; }
}
