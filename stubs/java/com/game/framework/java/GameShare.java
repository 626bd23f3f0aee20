/* Stand-in for the plugin SDK's GameShare plugin: see GamePlugin. */
package com.game.framework.java;

public class GameShare extends GamePlugin {
    private static GameShare sInstance = null;

    public static GameShare getInstance() {
        if (sInstance == null) {
            sInstance = new GameShare();
        }
        return sInstance;
    }
}
