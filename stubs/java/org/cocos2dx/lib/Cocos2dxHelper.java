/*
 * Stand-in for the Cocos2d-x engine's helper: the game's folders on external storage, and the
 * delegate through which the engine reaches the game's main activity.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class Cocos2dxHelper {
    public interface FDelegate {
        Activity getMainActivity();
    }

    private static String sPackageName = "";
    private static FDelegate sDelegate = null;

    public static void init(Activity activity) { sPackageName = activity.getPackageName(); }

    public static String getSDPath() { return Environment.getExternalStorageDirectory().getAbsolutePath(); }

    /** The game's own folder on external storage, with a trailing "/"; made when missing. */
    public static String getAbsolutePathOnExternalStorage() {
        File dir = new File(getSDPath(), sPackageName);
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    public static void setFDelegate(FDelegate delegate) {
        sDelegate = delegate;
        Log.i("Cocos2dxHelper", "setFDelegate main activity " + sDelegate.getMainActivity());
    }
}
