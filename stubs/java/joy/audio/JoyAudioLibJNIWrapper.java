/* Stand-in for the game's audio library wrapper: logs its start. */
package joy.audio;

import android.content.Context;
import android.util.Log;

public class JoyAudioLibJNIWrapper {
    private static JoyAudioLibJNIWrapper sInstance = null;

    public static JoyAudioLibJNIWrapper sharedInstance() {
        if (sInstance == null) {
            sInstance = new JoyAudioLibJNIWrapper();
        }
        return sInstance;
    }

    public void initFromJava(Context context) { Log.i("JoyAudioLibJNIWrapper", "initFromJava " + context.getPackageName()); }
}
