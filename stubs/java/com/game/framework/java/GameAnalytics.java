/* Stand-in for the plugin SDK's analytics plugin: logs each call. */
package com.game.framework.java;

import android.util.Log;

public class GameAnalytics extends GamePlugin {
    private static GameAnalytics sInstance = null;

    public static GameAnalytics getInstance() {
        if (sInstance == null) {
            sInstance = new GameAnalytics();
        }
        return sInstance;
    }

    public void startSession() { Log.i(tag(), "startSession"); }

    public void stopSession() { Log.i(tag(), "stopSession"); }

    /**
     * Only logs; no error report reaches an analytics service.
     */
    public void logError(String errorId, String message) { Log.i(tag(), "logError " + errorId + " " + message); }
}
