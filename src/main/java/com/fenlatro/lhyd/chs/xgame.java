/*
 * Hosts the game. Its static block calls NativeLoader.loadNative when the class is initialised.
 * onCreate initialises the user-system data with the agent code, creates the shared SDK content
 * object, loads the general user system and registers this activity with FRApplication. Every
 * lifecycle callback forwards to UserSystem.gSdkContent before calling the superclass, so onCreate
 * must assign gSdkContent before any other callback runs.
 */
package com.fenlatro.lhyd.chs;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.bralaro.killprocess.CheckPackageUtil;
import com.veltevio.BaseActivity;
import com.veltevio.jni.loader.NativeLoader;
import com.veltevio.jni.usersystem.SdkConfig;
import com.veltevio.jni.usersystem.SdkContent;
import com.veltevio.jni.usersystem.UserSystem;
import com.veltevio.jni.usersystem.UserSystemConfig;
import com.veltevio.jni.usersystem.UserSystemData;
import com.veltevio.jni.usersystem.UserSystemManager;
import com.veltevio.utils.Constan;
import com.veltevio.utils.LogUtil;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxHelper;

public class xgame extends BaseActivity implements Constan {

    /**
     * Assigned in onCreate and cleared in onDestroy, so it is null outside that window.
     */
    private static Activity mActivity = null;
    
	static {
		// Runs once per process, when the class is first initialised and before any instance
		// exists, so loading finishes before onCreate.
		NativeLoader.loadNative();
	}

    /**
     * Created along with the activity, so it is bound to the main thread, and messages that
     * GetPackages sends from its worker thread are handled there. For what 110, obj holds the
     * matched app's label and arg1 holds the install flag.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 110:
                    String appLabel = (String)msg.obj;
                    CheckPackageUtil.dialog(xgame.this, appLabel, msg.arg1);
                    break;
            }
            super.handleMessage(msg);
        }
    };
    
    /**
     * Deletes a previously stored update file whose path is kept under UPDATED_APK_NAME in the
     * FLAMINGO_GAME preferences. It then clears the key with commit, which writes synchronously,
     * so the same file is not looked up again on a later launch.
     */
    public void checkInstalledAPK() {
    	SharedPreferences settings = getSharedPreferences("FLAMINGO_GAME", MODE_PRIVATE);
		String apkPath = settings.getString("UPDATED_APK_NAME", "");
		File apkFile = new File(apkPath);
		if (apkFile.exists()) {
			apkFile.delete();
		}
		settings.edit().putString("UPDATED_APK_NAME", "").commit();
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.v("xgame onDestroy。。。");
    	UserSystem.gSdkContent.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
    
    @Override
	public void onConfigurationChanged(Configuration newConfig) {
		LogUtil.v("xgame onConfigurationChanged");
    	UserSystem.gSdkContent.onConfigurationChanged(newConfig);
		super.onConfigurationChanged(newConfig);
	}
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	LogUtil.v("xgame onCreate。。。");
    	// This call runs before super.onCreate, while the rest of the setup runs after it.
    	UserSystemData.getInstance().init(this,SdkConfig.gAgentCode);
        super.onCreate(savedInstanceState);
        mActivity = this;
        UserSystem.gSdkContent = SdkContent.getInstance(mActivity);
		UserSystem.gSdkContent.onCreate();
        // A failure to load the user system is printed and ignored, so the activity still finishes
        // starting.
        try {
			UserSystemManager.sharedInstance().load(this, UserSystemConfig.UserSystemType.kUserSystemGeneral,false);
		} catch (Exception e) {
			e.printStackTrace();
		}
        FRApplication.sharedApplication().setMainActivity(this);
        Cocos2dxHelper.setFDelegate(FRApplication.sharedApplication());
        // Runs last, after the SDK and application wiring are done.
        checkInstalledAPK();        
    }

    @Override
    public void onDestroy() {
    	LogUtil.v("xgame onDestroy。。。");
    	UserSystem.gSdkContent.onDestroy();
        super.onDestroy();
        // Cleared only after both the SDK and the superclass have finished their teardown.
        mActivity = null;
    }
    
    @Override
	protected void onNewIntent(Intent intent) {
		LogUtil.v("xgame onDestroy。。。");
    	UserSystem.gSdkContent.onNewIntent(intent);
		super.onNewIntent(intent);
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return UserSystem.gSdkContent.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
    	LogUtil.v("xgame onPause。。。");
    	UserSystem.gSdkContent.onPause();
        super.onPause();
    }

    @Override
    protected void onRestart() {
    	LogUtil.v("xgame onStart");
    	UserSystem.gSdkContent.onRestart();
    	super.onRestart();
	}
    
    @Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		LogUtil.v("xgame onRestoreInstanceState");
    	UserSystem.gSdkContent.onRestoreInstanceState(savedInstanceState);
		super.onRestoreInstanceState(savedInstanceState);
	}
    
    @Override
    protected void onResume() {
    	LogUtil.v("xgame onResume。。。");
    	UserSystem.gSdkContent.onResume();
        super.onResume();
        CheckPackageUtil.checkPackage(this, mHandler);
    }
    
    @Override
	protected void onSaveInstanceState(Bundle outState) {
		LogUtil.v("xgame onSaveInstanceState");
    	UserSystem.gSdkContent.onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}
    
    @Override
	protected void onStart() {
		LogUtil.v("xgame onStart");
		UserSystem.gSdkContent.onStart();
		super.onStart();
	}
    
    @Override
	protected void onStop() {
		LogUtil.v("xgame onStop");
    	UserSystem.gSdkContent.onStop();
		super.onStop();
	}
}
