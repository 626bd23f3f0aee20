/*
 * Stand-in for the plugin SDK's PluginWrapper (outside code that can't be had here): it logs each
 * lifecycle call that the game hands on, under the tag "PluginWrapper".
 */
package com.game.framework;

import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;

public class PluginWrapper {
    private static final String TAG = "PluginWrapper";

    public static void loadAllPlugins() { Log.i(TAG, "loadAllPlugins"); }

    public static void setGLSurfaceView(GLSurfaceView view) { Log.i(TAG, "setGLSurfaceView " + view); }

    public static void onStart() { Log.i(TAG, "onStart"); }

    public static void onRestart() { Log.i(TAG, "onRestart"); }

    public static void onResume() { Log.i(TAG, "onResume"); }

    public static void onPause() { Log.i(TAG, "onPause"); }

    public static void onStop() { Log.i(TAG, "onStop"); }

    public static void onDestroy() { Log.i(TAG, "onDestroy"); }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public static void onNewIntent(Intent intent) { Log.i(TAG, "onNewIntent " + intent); }

    public static void onSaveInstanceState(Bundle outState) { Log.i(TAG, "onSaveInstanceState " + outState); }

    public static void onRestoreInstanceState(Bundle state) { Log.i(TAG, "onRestoreInstanceState " + state); }

    public static void onConfigurationChanged(Configuration config) { Log.i(TAG, "onConfigurationChanged " + config); }
}
