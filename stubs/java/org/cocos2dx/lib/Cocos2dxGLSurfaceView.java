/* Stand-in for the Cocos2d-x GL view: no renderer; popNativeExit logs that the game's exit dialog was asked for. */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    public Cocos2dxGLSurfaceView(Context context) { super(context); }

    public static void popNativeExit() { Log.i("Cocos2dxGLSurfaceView", "popNativeExit"); }
}
