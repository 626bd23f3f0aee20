/*
 * The game's Application, named in the manifest. It keeps itself for sharedApplication and holds
 * the main game activity, which it hands to the engine as its delegate.
 */
package com.fenlatro.lhyd.chs;

import android.app.Activity;
import android.app.Application;

import org.cocos2dx.lib.Cocos2dxHelper;

public class FRApplication extends Application implements Cocos2dxHelper.FDelegate {

	private static FRApplication sApplication = null;

	private Activity mMainActivity = null;

	public static FRApplication sharedApplication() {
		return sApplication;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		sApplication = this;
	}

	public void setMainActivity(Activity activity) {
		mMainActivity = activity;
	}

	@Override
	public Activity getMainActivity() {
		return mMainActivity;
	}
}
