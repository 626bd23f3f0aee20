/*
 * Stand-in for the plugin SDK's entry point: init logs its keys and answers the user plugin's
 * listener with code 0 (init success) on the main thread INIT_MILLIS later, as the SDK does once it
 * has reached its server. The channel id is the setting "sdk.channel", by default the SDK's test
 * channel 000000.
 */
package com.game.framework.java;

import android.app.Activity;
import android.util.Log;

public class Game {
    public static final long INIT_MILLIS = 500;
    private static Game sInstance = null;

    public static Game getInstance() {
        if (sInstance == null) {
            sInstance = new Game();
        }
        return sInstance;
    }

    public void init(Activity activity, String appKey, String appSecret, String privateKey, String oauthLoginServer) {
        Log.i("Game", "init " + activity.getClass().getSimpleName() + " " + appKey + " " + appSecret + " "
                + privateKey + " " + oauthLoginServer);
        GameUser.getInstance().answer(0, "init success", INIT_MILLIS);
    }

    public void release() { Log.i("Game", "release"); }

    public String getChannelId() { return System.getProperty("sdk.channel", "000000"); }
}
