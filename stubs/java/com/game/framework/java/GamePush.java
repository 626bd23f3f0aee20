/* Stand-in for the plugin SDK's GamePush plugin: see GamePlugin. */
package com.game.framework.java;

public class GamePush extends GamePlugin {
    private static GamePush sInstance = null;

    public static GamePush getInstance() {
        if (sInstance == null) {
            sInstance = new GamePush();
        }
        return sInstance;
    }
}
