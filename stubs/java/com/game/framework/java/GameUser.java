/*
 * Stand-in for the plugin SDK's user plugin (sign-in is a service that can't be had here). login
 * signs in the account that the setting "sdk.account" names and answers code 2, or answers code 5
 * when no account is named. The functions "logout", "accountSwitch" and "exit" answer 7, 15 and
 * 12 ("onGameExit") as the SDK's own screens would.
 */
package com.game.framework.java;

import android.util.Log;

public class GameUser extends GamePlugin {
    private static GameUser sInstance = null;
    private String mUserID = null;

    public static GameUser getInstance() {
        if (sInstance == null) {
            sInstance = new GameUser();
        }
        return sInstance;
    }

    public void login() {
        String account = System.getProperty("sdk.account", "");
        Log.i(tag(), "login account=" + account);
        if (account.isEmpty()) {
            answer(5, "login fail: no account");
        } else {
            mUserID = account;
            answer(2, "login success");
        }
    }

    public String getUserID() { return mUserID; }

    @Override
    public void callFunction(String name, GameParam param) {
        super.callFunction(name, param);
        if ("logout".equals(name)) {
            mUserID = null;
            answer(7, "logout success");
        } else if ("accountSwitch".equals(name)) {
            mUserID = null;
            answer(15, "account switched");
        } else if ("exit".equals(name)) {
            answer(12, "onGameExit");
        }
    }
}
