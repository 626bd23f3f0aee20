/* Stand-in for the plugin SDK's GameREC plugin: see GamePlugin. */
package com.game.framework.java;

public class GameREC extends GamePlugin {
    private static GameREC sInstance = null;

    public static GameREC getInstance() {
        if (sInstance == null) {
            sInstance = new GameREC();
        }
        return sInstance;
    }
}
