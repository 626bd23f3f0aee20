/*
 * Reacts to user SDK events. Init success marks the SDK ready and runs a deferred login. Login
 * success passes the channel-based type and user id to UserSystem and notifies GameCustom, and
 * login failures are recorded in GameAnalytics. Logout and account switch both report a successful
 * logout to native code, and code 12 either shows the game's exit dialog or ends the process.
 */
package com.veltevio.jni.usersystem.callback;

import android.app.Activity;

import com.veltevio.jni.usersystem.SdkConfig;
import com.veltevio.jni.usersystem.SdkContent;
import com.veltevio.jni.usersystem.UserSystemCallback;
import com.veltevio.jni.usersystem.UserSystemConfig;
import com.veltevio.jni.usersystem.UserSystemManager;
import com.veltevio.utils.LogUtil;
import com.game.framework.java.Game;
import com.game.framework.java.GameAnalytics;
import com.game.framework.java.GameCustom;
import com.game.framework.java.GameListener;
import com.game.framework.java.GameParam;
import com.game.framework.java.GameUser;
import com.game.framework.java.ToolBarPlaceEnum;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class UserCallback implements GameListener {

	/** 唯一实例 */
	private static UserCallback gInstance = null;

	/** Activity */
	private Activity mActivity = null;

	/**
	 * Keeps one instance; the activity passed last is the one the exit path finishes.
	 */
	public static UserCallback getInstance(Activity activity) {

		if (gInstance == null) {
			gInstance = new UserCallback();
		}

		gInstance.mActivity = activity;
		return gInstance;
	}

	@Override
	public void onCallBack(int nResultCode, String paraMsg) {

		switch (nResultCode) {

		case 0:

			LogUtil.v("初始化SDK成功回调");

			SdkContent.gIsInited = true;

			// A login requested before init completed runs here once. Clearing the flag keeps a
			// later init success from logging in again.
			if (SdkContent.gIsNeedLogin) {

				GameUser.getInstance().login();

				SdkContent.gIsNeedLogin = false;
			}
			break;

		case 1:
			LogUtil.v("初始化SDK失败回调");
			break;

		case 2:

			LogUtil.v("登录成功回调");

			String channel = Game.getInstance().getChannelId();
			// The login type is "zyfc" followed by the value mapped to the current channel id in
			// SdkConfig; a channel mapped to "abc" gives "zyfcabc".
			String type = "zyfc"
					+ SdkConfig.gChannelInfoMap.get(channel);
			LogUtil.v("type:" + type);

			String uid = GameUser.getInstance().getUserID();
			UserSystemManager.sharedInstance().getUserSystem()
					.requireLogin(type, uid, "");
			
			// Once the user system has been told of the login, the SDK toolbar is shown at the
			// top-left place.
			GameParam param = new GameParam(
					ToolBarPlaceEnum.kToolBarTopLeft.getPlace());
			GameUser.getInstance().callFunction("showToolBar", param);

			GameCustom gameCustom = GameCustom.getInstance();
			HashMap<String, String> loginData = new HashMap<String, String>();
			loginData.put("uid", uid);
			// onLogin receives only the uid; uname and ext are sent empty.
			loginData.put("uname", "");
			loginData.put("ext", "");
			gameCustom.callFunction("onLogin", new GameParam(loginData));

			break;

		case 3:
			LogUtil.v("登录超时回调");
			GameAnalytics.getInstance().logError("login", "timeout");
			break;
		case 6:
			LogUtil.v("登录取消回调");

			GameAnalytics.getInstance().logError("login", "cancel");
			break;
		case 5:
			LogUtil.v("登录失败回调");

			GameAnalytics.getInstance().logError("login", "fail");
			break;

		case 7:

			LogUtil.v("登出成功回调");
			// 通知登出结果
			UserSystemCallback.getInstance().nativeCallback(
					UserSystemConfig.UserSystemNativeInterface.kUserSystemNativeLogout,
					UserSystemConfig.UserSystemStatusCode.kUserSystemStatusSuccess, "");
			break;

		case 8:

			LogUtil.v("登出失败回调");
			break;
		case 9:
			LogUtil.v("平台中心进入回调");
			break;

		case 10:
			LogUtil.v("平台中心退出回调");
			break;

		case 11:
			LogUtil.v("暂停界面回调");
			break;
		case 12:
			LogUtil.v("退出游戏回调");

			LogUtil.v("code:" + nResultCode);
			LogUtil.v("msg:" + paraMsg);
			switch (nResultCode) {

			case 12:
				// On onGameExit or onNo3rdExiterProvide the game shows its own exit dialog. Any
				// other message finishes the stored activity and ends the process with status 0,
				// which needs a non-null activity from getInstance.
				if ("onGameExit".equals(paraMsg)
						|| "onNo3rdExiterProvide".equals(paraMsg)) {
					LogUtil.v("弹出游戏退出界面");
					Cocos2dxGLSurfaceView.popNativeExit();
				} else {
					LogUtil.v("执行游戏退出逻辑");
					mActivity.finish();
					System.exit(0);
				}
				break;
			case 19:
				LogUtil.v("弹出游戏退出界面");
				Cocos2dxGLSurfaceView.popNativeExit();
				break;
			}
			break;

		case 13:
			LogUtil.v("防沉迷查询回调");
			break;

		case 14:
			LogUtil.v("实名注册回调");

			break;

		case 15:

			// Switching account is reported to native code as a successful logout, the same as
			// code 7.
			LogUtil.v("切换账号成功回调");

			// 通知登出结果
			UserSystemCallback.getInstance().nativeCallback(
					UserSystemConfig.UserSystemNativeInterface.kUserSystemNativeLogout,
					UserSystemConfig.UserSystemStatusCode.kUserSystemStatusSuccess, "");
			break;

		case 16:
			LogUtil.v("切换账号失败回调");
			break;

		}

	}
}
