/* Stand-in for the plugin SDK's GameAds plugin: see GamePlugin. */
package com.game.framework.java;

public class GameAds extends GamePlugin {
    private static GameAds sInstance = null;

    public static GameAds getInstance() {
        if (sInstance == null) {
            sInstance = new GameAds();
        }
        return sInstance;
    }
}
