/*
 * Stand-in for the Cocos2d-x engine's activity (the engine and its renderer are not rebuilt here):
 * it starts the helper and shows an empty GL view that draws nothing.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    private static Cocos2dxGLSurfaceView sGLView = null;

    public static Cocos2dxGLSurfaceView getGLView() { return sGLView; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.init(this);
        sGLView = new Cocos2dxGLSurfaceView(this);
        setContentView(sGLView);
    }
}
