/* Stand-in for the plugin SDK's GameCustom plugin: see GamePlugin. */
package com.game.framework.java;

public class GameCustom extends GamePlugin {
    private static GameCustom sInstance = null;

    public static GameCustom getInstance() {
        if (sInstance == null) {
            sInstance = new GameCustom();
        }
        return sInstance;
    }
}
