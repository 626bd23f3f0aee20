/*
 * Plays WdImageSplash items one after another, where each splash's finish callback starts the next
 * index. The caller's listener fires once play moves past the last item, and at once if the list
 * is empty.
 */
package com.veltevio.jni.ui.splash;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class WdSplashSequence {
	private List<WdImageSplash> list = new ArrayList<WdImageSplash>();
	
	private void play(final Activity context, final WdSplashListener listener, final int index) {
		if (index >= list.size()) {
			listener.onFinish();
		}
		else {
			list.get(index).play(context, new WdSplashListener() {
				@Override
				public void onFinish() {
					play(context, listener, index + 1);
				}
			});
		}
	}
	
	public void addSplash(WdImageSplash splash) {
		list.add(splash);
	}
	
	public void play(Activity activity, WdSplashListener listener) {
		play(activity, listener, 0);
	}
}
