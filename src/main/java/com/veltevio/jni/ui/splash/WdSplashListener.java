package com.veltevio.jni.ui.splash;

/**
 * Callback fired once a splash, or a whole sequence, has finished.
 */
public interface WdSplashListener {
	void onFinish();
}
