/*
 * Stand-in for the plugin SDK's pay plugin (billing can't be had here): it logs each payment with
 * its product map and always answers unpaid (code 1). The pay plugin ids are the setting
 * "sdk.iapPlugins" (comma-separated), by default the package's channel id.
 */
package com.game.framework.java;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class GameIAP extends GamePlugin {
    private static GameIAP sInstance = null;

    public static GameIAP getInstance() {
        if (sInstance == null) {
            sInstance = new GameIAP();
        }
        return sInstance;
    }

    public ArrayList<String> getPluginId() {
        String ids = System.getProperty("sdk.iapPlugins", Game.getInstance().getChannelId());
        return new ArrayList<String>(Arrays.asList(ids.split(",")));
    }

    public void payForProduct(String pluginId, Map<String, String> productInfo) {
        Log.i(tag(), "payForProduct " + pluginId + " " + productInfo);
        answer(1, "pay fail: unpaid");
    }

    public void resetPayState() { Log.i(tag(), "resetPayState"); }
}
