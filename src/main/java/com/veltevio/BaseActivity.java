/*
 * Base Cocos2d-x activity that, on create, clears stale hot-update files once per install and
 * starts the native audio, analytics, update, logcat and crash helpers. It then sets up crash
 * reporting and social sharing. Static methods let other code show and configure a text-input
 * panel. showTextInput posts a message to sHandler, which builds the panel on the main thread
 * using sContext, so both must be set by onCreate before any of these methods are called.
 * Lifecycle callbacks end analytics sessions and toggle push notifications except for three
 * user-system types.
 */
package com.veltevio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.crittercism.app.Crittercism;
import com.crittercism.app.CrittercismConfig;
import com.veltevio.jni.analyze.ApparkJNIWrapper;
import com.veltevio.jni.analyze.FlurryJNIWrapper;
import com.veltevio.jni.exceptionhandler.LogcatPhaser;
import com.veltevio.jni.exceptionhandler.NativeCrashHandler;
import com.veltevio.jni.exceptionhandler.UncaughtExceHandler;
import com.veltevio.jni.notification.FRPushNotificationCenter;
import com.veltevio.jni.social.SociaConfig;
import com.veltevio.jni.social.SocialManager;
import com.veltevio.jni.usersystem.UserSystemConfig;
import com.veltevio.jni.usersystem.UserSystemData;
import com.veltevio.jni.usersystem.UserSystemManager;
import com.veltevio.utils.UpdateHelper;
import com.veltevio.utils.UtilsHelper;
import com.veltevio.view.textinput.TextInputPanel;

import joy.audio.JoyAudioLibJNIWrapper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

@SuppressLint("HandlerLeak")
public class BaseActivity extends Cocos2dxActivity implements SociaConfig
{
	/**
	 * Assigned in initHandler; showTextInput dereferences it, so it fails if called before
	 * onCreate.
	 */
	public static Handler sHandler;

	/**
	 * Holds only the most recently shown panel; each show message replaces it.
	 */
	protected static TextInputPanel mTextInput;

	protected static final int MSG_SHOW_TEXT_INPUT			= 1;
	
	protected static Context sContext;

	private UtilsHelper mUtilsHelper;
	
	public static void closeTextInput(){
		if(null != mTextInput){
			mTextInput.dismiss();
		}
	}

	public static Context getContext(){
		return sContext;
	}
	
	public static Context getStaticContext()
    {
        return sContext;
    }

	public static int getTextInputReturnType(){
		if(mTextInput != null)
		{
			// The panel's return type when one exists, otherwise 0.
			return mTextInput.getKeyBoardReturnType();
		}
		return 0;
	}

	private void initHandler()
	{
		// The no-argument Handler binds to the looper of the thread running onCreate, so panel
		// creation always happens on the main thread.
		sHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {

				switch (msg.what) {
				case MSG_SHOW_TEXT_INPUT:
				{
					TextInputPanel.TextInputAttribute attr = (TextInputPanel.TextInputAttribute) msg.obj;
					// A new panel is built per message; an earlier one is not dismissed here, and
					// closeTextInput reaches only this latest one.
					mTextInput = new TextInputPanel(sContext,attr);
					mTextInput.show();
				}
				break;

				default:
					break;
				}
			}
		};

	}

	private void initHelpers(){
		JoyAudioLibJNIWrapper.sharedInstance().initFromJava(this);
		ApparkJNIWrapper.initFromJava(this);
		FlurryJNIWrapper.initFromJava(this);
		UpdateHelper.initFromJava(this);
		LogcatPhaser.initFromJava(this);
		// Clears logcat right after LogcatPhaser is initialised, so later log parsing sees only
		// this session's output.
		LogcatPhaser.clearLogcat();
		NativeCrashHandler.initFromJava(this);
	}

	public static void setTextInputInputType(int keyBoardType){
		if(mTextInput != null)
		{
			mTextInput.setKeyBoardInputType(keyBoardType);
		}
	}

	public static void setTextInputReturnType(int keyBoardReturnType){
		if(mTextInput != null)
		{
			mTextInput.setKeyBoardReturnType(keyBoardReturnType);
		}
	}

	public static void showTextInput(String text,String hint,int maxLength,boolean focus){
		TextInputPanel.TextInputAttribute attr = new TextInputPanel.TextInputAttribute(text,hint,maxLength,focus);
		Message msg = new Message();
		msg.what = MSG_SHOW_TEXT_INPUT;
		msg.obj = attr;
		// Moves panel creation off the calling thread; the attribute object travels in msg.obj and
		// is cast back in handleMessage.
		sHandler.sendMessage(msg);
	}
	
	public void checkOldFiles()
	{
		// Runs on a background thread so the directory removal does not block onCreate.
		new Thread()
		{
			@Override
			public void run() {
				//删除旧版的热更新资源
				UtilsHelper.removeDirectory(Cocos2dxHelper.getSDPath() + "/LieHuoRes");
			}
			
		}.start();
		
	}

	public void initCrittercism()
	{
		CrittercismConfig config = new CrittercismConfig();
		config.setLogcatReportingEnabled(true);
		config.setNdkCrashReportingEnabled(true);
		config.setNotificationTitle(UtilsHelper.getAppName());
		Crittercism.initialize(getApplicationContext(), "YOUR_CRITTERCISM_APP_ID",config);
	}

	public void initShare() {
		SocialManager.shareManager().setActivity(this);

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		//初始化unCath
		Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceHandler(this));

		SharedPreferences preferences = getSharedPreferences("update", MODE_PRIVATE);
		boolean cleaned = preferences.getBoolean("update", false);
		// The "update" flag is false only until this block first runs, so the cleanup happens once
		// per install.
		if (!cleaned) {
			Log.d("TAG", "install delete file");
			String hotUpdateDir = UserSystemData.getInstance().getHotUpdateDir();
			String agentSuffix = "";
			if (UserSystemData.getInstance().getAgentcode().equals("")) {
				agentSuffix = "";
			} else {
				// Agent code is appended with an underscore: hot-update dir "res" and agent code
				// "7" give <sd>/res_7, while an empty code gives <sd>/res.
				agentSuffix = "_" + UserSystemData.getInstance().getAgentcode();
			}
			UpdateHelper.removeMODS(Cocos2dxHelper.getSDPath()+"/"+hotUpdateDir+agentSuffix);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("update", true);
			// commit writes synchronously, so the flag is saved before the rest of startup.
			editor.commit();
		}

		// Set before the helpers and handler start, since showTextInput's handler builds panels
		// with this context.
		sContext = this;
		mUtilsHelper = new UtilsHelper(this);
		mUtilsHelper.initNative();
		initHelpers();
		initHandler();
		initCrittercism();
		initShare();
		checkOldFiles();
	}

	@Override
	protected void onDestroy() {
		// Ends the analytics sessions before the activity is torn down by super.onDestroy.
		ApparkJNIWrapper.AppSessionEnd();
		FlurryJNIWrapper.AppSessionEnd();
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

        // Notifications are stopped while in the foreground for every user system except the three
        // listed, which keep their own behaviour.
        if(UserSystemManager.mUserSystemType != UserSystemConfig.UserSystemType.kUserSystemLwBaidu 
        		&& UserSystemManager.mUserSystemType != UserSystemConfig.UserSystemType.kUserSystemBaidu
        		&& UserSystemManager.mUserSystemType != UserSystemConfig.UserSystemType.kUserSystemLyqc)
		{
			FRPushNotificationCenter.toStopNotification(sContext);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if(UserSystemManager.mUserSystemType != UserSystemConfig.UserSystemType.kUserSystemLwBaidu 
				&& UserSystemManager.mUserSystemType != UserSystemConfig.UserSystemType.kUserSystemBaidu
				&& UserSystemManager.mUserSystemType != UserSystemConfig.UserSystemType.kUserSystemLyqc)
		{
			// Mirrors onResume: the same three user systems are skipped when switching to
			// background mode.
			FRPushNotificationCenter.switchToBackstage();
		}
	}
}
