package com.veltevio.jni.ui.splash;

import android.app.Activity;
import android.os.Handler;
import android.widget.ImageView;

/**
 * Shows one image over the whole activity for SHOW_MILLIS, then calls the listener.
 */
public class WdImageSplash {
	public static final int SHOW_MILLIS = 2000;

	private int mImageId;

	public WdImageSplash(int imageId) {
		mImageId = imageId;
	}

	public void play(Activity activity, final WdSplashListener listener) {
		ImageView image = new ImageView(activity);
		image.setImageResource(mImageId);
		activity.setContentView(image);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				listener.onFinish();
			}
		}, SHOW_MILLIS);
	}
}
