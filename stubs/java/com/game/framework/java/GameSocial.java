/* Stand-in for the plugin SDK's GameSocial plugin: see GamePlugin. */
package com.game.framework.java;

public class GameSocial extends GamePlugin {
    private static GameSocial sInstance = null;

    public static GameSocial getInstance() {
        if (sInstance == null) {
            sInstance = new GameSocial();
        }
        return sInstance;
    }
}
