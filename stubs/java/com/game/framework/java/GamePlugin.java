/*
 * Stand-in base of the plugin SDK's plugins (GameUser, GameIAP, ...): it keeps the listener, logs
 * every function call with its parameters under the plugin's class name, and answers the listener
 * on the main thread, later, as the SDK does. Which functions a plugin supports is the setting
 * "sdk.functions" (comma-separated names).
 */
package com.game.framework.java;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Arrays;

public class GamePlugin {
    protected GameListener mListener = null;

    protected final String tag() { return getClass().getSimpleName(); }

    public void setListener(GameListener listener) {
        Log.i(tag(), "setListener " + listener.getClass().getSimpleName());
        mListener = listener;
    }

    public boolean isFunctionSupported(String name) {
        boolean supported = Arrays.asList(System.getProperty("sdk.functions", "").split(",")).contains(name);
        Log.i(tag(), "isFunctionSupported " + name + " " + supported);
        return supported;
    }

    public void callFunction(String name) { callFunction(name, null); }

    public void callFunction(String name, GameParam param) {
        Log.i(tag(), "callFunction " + name + (param == null ? "" : " " + param));
    }

    protected void answer(final int code, final String msg) { answer(code, msg, 0); }

    protected void answer(final int code, final String msg, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i(tag(), "result " + code + " " + msg);
                if (mListener != null) {
                    mListener.onCallBack(code, msg);
                }
            }
        }, delayMillis);
    }
}
