/*
 * Bridges the game activity and the plugin SDK. It initialises the SDK and registers one callback
 * per plugin type, forwards activity lifecycle events to PluginWrapper, and turns role and
 * purchase JSON into the string maps the SDK functions take. submitUserData stores the latest
 * RoleInfo and RoleExtraInfo and reports the role event. purchase later reads that stored extra
 * info for balance and VIP level, so a role report has to come first. Payment goes straight to the
 * only IAP plugin, or through a chooser dialog when the plugin list has any other size.
 */
package com.veltevio.jni.usersystem;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.veltevio.jni.usersystem.callback.AdsCallback;
import com.veltevio.jni.usersystem.callback.CustomCallback;
import com.veltevio.jni.usersystem.callback.IapCallback;
import com.veltevio.jni.usersystem.callback.PushCallback;
import com.veltevio.jni.usersystem.callback.RecCallback;
import com.veltevio.jni.usersystem.callback.ShareCallback;
import com.veltevio.jni.usersystem.callback.SocialCallback;
import com.veltevio.jni.usersystem.callback.UserCallback;
import com.veltevio.utils.LogUtil;
import com.game.framework.PluginWrapper;
import com.game.framework.java.Game;
import com.game.framework.java.GameAds;
import com.game.framework.java.GameAnalytics;
import com.game.framework.java.GameCustom;
import com.game.framework.java.GameIAP;
import com.game.framework.java.GameParam;
import com.game.framework.java.GamePush;
import com.game.framework.java.GameREC;
import com.game.framework.java.GameShare;
import com.game.framework.java.GameSocial;
import com.game.framework.java.GameUser;
import com.game.framework.java.ToolBarPlaceEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

public class SdkContent {

	/**
	 * One shared instance. Every getInstance call rebinds it to the activity passed in, so
	 * mActivity is always the latest caller's.
	 */
	private static SdkContent gSdkContent = null;

	/**
	 * Gates login: while this is false, login only records the request in gIsNeedLogin instead of
	 * calling the user plugin.
	 */
	public static boolean gIsInited = false;

	public static boolean gIsNeedLogin = false;

	Activity mActivity = null;
	
	/**
	 * Starts true. onStop clears it once the app has left the foreground, and onResume sets it
	 * back after sending "pause".
	 */
	private boolean mIsAppForeground = true;

	/**
	 * Rebuilt by each purchase and read by ChoosePayMode's click handler at click time, so a click
	 * always pays for the most recent purchase.
	 */
	Map<String, String> mProductHashMap = null;

	RoleInfo mRoleInfo = null;

	/**
	 * Set by submitUserData. purchase reads its game money and VIP level, so it must be set before
	 * any purchase.
	 */
	RoleExtraInfo mRoleExtraInfo = null;

	public static SdkContent getInstance(Activity activity) {

		if (null == gSdkContent) {
			gSdkContent = new SdkContent();
		}
		gSdkContent.mActivity = activity;

		return gSdkContent;
	}

	/**
	 * Looks up a resource id by name and type in this app's package. getIdentifier returns 0 when
	 * nothing matches.
	 */
	private int getResourceId(String name, String type) {
		return mActivity.getResources().getIdentifier(name, type, mActivity.getPackageName());
	}

	public void init() {
		LogUtil.v("SdkContent init。。。");
		SdkConfig.initChannelInfoMap();
	}

	/**
	 * Initialises the SDK with the keys from SdkConfig, loads every plugin, and attaches the cocos
	 * GL view. It then registers one listener per plugin type, each built for the current
	 * activity.
	 */
	public void onCreate() {
		LogUtil.v("SdkContent onCreate。。。");
		// 初始化SDK
		Game.getInstance().init(mActivity, SdkConfig.gAppKey, SdkConfig.gAppSecret, SdkConfig.gPrivateKey,
				SdkConfig.gOauthLoginServer);
		PluginWrapper.loadAllPlugins();
		PluginWrapper.setGLSurfaceView(Cocos2dxActivity.getGLView());
		GameUser.getInstance().setListener(UserCallback.getInstance(mActivity));
		GameIAP.getInstance().setListener(IapCallback.getInstance(mActivity));
		GameAds.getInstance().setListener(AdsCallback.getInstance(mActivity));
		GameShare.getInstance().setListener(ShareCallback.getInstance(mActivity));
		GameSocial.getInstance().setListener(SocialCallback.getInstance(mActivity));
		GamePush.getInstance().setListener(PushCallback.getInstance(mActivity));
		GameREC.getInstance().setListener(RecCallback.getInstance(mActivity));
		GameCustom.getInstance().setListener(CustomCallback.getInstance(mActivity));
	}

	/**
	 * Returns true only if a running process named after this package has foreground importance. A
	 * null process list counts as background.
	 */
	public boolean isAppOnForeground() {
		ActivityManager activityManager = (ActivityManager) mActivity.getApplicationContext().getSystemService(
				Context.ACTIVITY_SERVICE);
		String packageName = mActivity.getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if (appProcesses == null)
			return false;
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Ends the analytics session and hides the toolbar where the user plugin supports it. onResume
	 * starts the session again and shows the toolbar.
	 */
	public void onPause() {
		LogUtil.v("SdkContent onPause。。。");
		GameAnalytics.getInstance().stopSession();
		PluginWrapper.onPause();
		if (GameUser.getInstance().isFunctionSupported("hideToolBar")) {
			GameUser.getInstance().callFunction("hideToolBar");
		}
	}

	public void onResume() {
		LogUtil.v("SdkContent onResume。。。");
		GameAnalytics.getInstance().startSession();
		PluginWrapper.onResume();
		// mIsAppForeground is cleared only by onStop. "pause" is therefore sent once after each
		// return from the background, not on every resume.
		if (!mIsAppForeground) {
			GameUser.getInstance().callFunction("pause");
			mIsAppForeground = true;
		}
		// The toolbar is shown at the top left on every resume, with no support check.
		GameParam param = new GameParam(ToolBarPlaceEnum.kToolBarTopLeft.getPlace());
		GameUser.getInstance().callFunction("showToolBar", param);
	}

	public void onDestroy() {
		LogUtil.v("SdkContent onDestroy。。。");
		GameCustom.getInstance().callFunction("onExit");
		Game.getInstance().release();
		PluginWrapper.onDestroy();
	}

	/**
	 * Checked after the plugins stop. If another app is now in front, the next onResume sends
	 * "pause".
	 */
	public void onStop() {
		LogUtil.v("SdkContent onStop。。。");
		PluginWrapper.onStop();
		if (!isAppOnForeground()){
			mIsAppForeground = false;
		}
	}

	public void onRestart() {
		LogUtil.v("SdkContent onRestart。。。");
		PluginWrapper.onRestart();
	}

	public void onStart() {
		LogUtil.v("SdkContent onStart。。。");
		PluginWrapper.onStart();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.v("SdkContent onActivityResult。。。");
		PluginWrapper.onActivityResult(requestCode, resultCode, data);
	}

	public void onNewIntent(Intent intent) {
		LogUtil.v("SdkContent onNewIntent。。。");
		PluginWrapper.onNewIntent(intent);
	}

	public void onSaveInstanceState(Bundle outState) {
		LogUtil.v("SdkContent onSaveInstanceState");
		PluginWrapper.onSaveInstanceState(outState);
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
		LogUtil.v("SdkContent onRestoreInstanceState");
		PluginWrapper.onRestoreInstanceState(savedInstanceState);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		LogUtil.v("SdkContent onConfigurationChanged");
		PluginWrapper.onConfigurationChanged(newConfig);
	}

	/**
	 * Returns true only for the back key when the user plugin supports "exit", which marks the key
	 * as handled. Every other key returns false and is left to the caller.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		LogUtil.v("SdkContent onKeyDown。。。");
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && GameUser.getInstance().isFunctionSupported("exit")) {
			// 在支持退出函数的前提下调用退出方法
			GameUser.getInstance().callFunction("exit");
			result = true;
			LogUtil.v("isFunctionSupported exit");
		}
		return result;
	}

	/**
	 * When gIsInited is false, the plugin is not called and only gIsNeedLogin is set.
	 */
	public void login() {
		LogUtil.v("SdkContent login。。。");
		if (gIsInited) {
			GameUser.getInstance().login();
		} else {
			gIsNeedLogin = true;
		}
	}

	public void logout() {
		LogUtil.v("SdkContent logout。。。");
		if (GameUser.getInstance().isFunctionSupported("logout")) {
			// 在支持logout函数的前提下去调用logout方法注销当前用户
			GameUser.getInstance().callFunction("logout");
		}
	}

	/**
	 * Parses both objects and keeps them in fields for purchase. It then sends up to three
	 * reports: submitLoginGameRole when supported, one role event to the custom plugin, and
	 * onRegister on every call.
	 */
	public void submitUserData(JSONObject role, JSONObject gameExtraInfo, int roleType) {

		LogUtil.v("SdkContent submitUserData。。。type=" + roleType);
		mRoleInfo = RoleInfo.parse(role);
		mRoleExtraInfo = RoleExtraInfo.parse(gameExtraInfo);
		int dataType = 0;

		// roleType 101 maps to 1, 102 to 2 and 103 to 3. Any other value keeps dataType 0, which
		// submitLoginGameRole still receives but which fires no custom role event.
		switch (roleType) {
		case RoleExtraInfoHandler.MSG_TYPE_ENTERGAME:
			// 进入游戏时的角色上报
			LogUtil.v("enterGame。。。");
			dataType = 1;
			break;
		case RoleExtraInfoHandler.MSG_TYPE_CREATEROLE:
			LogUtil.v("createRole。。。");
			dataType = 2;
			// 创建角色时的角色上报
			break;
		case RoleExtraInfoHandler.MSG_TYPE_LEVELUP:
			LogUtil.v("levelUp。。。");
			dataType = 3;
			// 角色升级时的角色上报
			break;

		default:
			LogUtil.v("other。。。");
			break;
		}
		// The map keys and their string values follow the submitLoginGameRole parameter names.
		// Numbers such as roleLevel are turned into strings by concatenation, e.g. level 12
		// becomes "12".
		if (GameUser.getInstance().isFunctionSupported("submitLoginGameRole")) {
			Map<String, String> args = new HashMap<String, String>();
			// 角色数据上传类型（1=进入游戏，2=创建角色，3=等级提升）
			args.put("dataType", "" + dataType);
			// 用户角色ID
			args.put("roleId", mRoleInfo.roleID);
			// 用户角色名称
			args.put("roleName", mRoleExtraInfo.getRoleName());
			// 用户角色等级
			args.put("roleLevel", "" + mRoleInfo.roleLevel);
			// 区服ID
			args.put("zoneId", mRoleInfo.serverID);
			// 服务器名称
			args.put("zoneName", mRoleInfo.zoneName);
			// 用户游戏货币余额
			args.put("balance", mRoleExtraInfo.getGameMoney());
			// 用户游戏帮派名称
			args.put("partyName", "无帮派");
			// 用户VIP等级
			args.put("vipLevel", mRoleExtraInfo.getVipLevel());
			// 用户角色创建时间
			args.put("roleCTime", mRoleExtraInfo.getRoleCTime());
			// Enter and create send -1 as the level-change time. Level-up and dataType 0 send the
			// current time in milliseconds.
			if (dataType == 1 || dataType == 2) {
				args.put("roleLevelMTime", "-1");
			} else {
				args.put("roleLevelMTime", "" + System.currentTimeMillis());
			}
			GameParam param = new GameParam(args);
			// 进入游戏、创建角色、角色升级之后记录这个游戏节点
			GameUser.getInstance().callFunction("submitLoginGameRole", param);
		}
		
		// 上报pay显示数据
		HashMap<String, String> data = new HashMap<String, String>();
		// 区服ID
		data.put("serverId", mRoleInfo.serverID);
		// 服务器名称
		data.put("serverName", mRoleInfo.zoneName);
		// 用户角色ID
		data.put("roleId", mRoleInfo.roleID);
		// 用户角色名称
		data.put("roleName", mRoleExtraInfo.getRoleName());
		// 用户角色等级
		data.put("roleLevel", "" + mRoleInfo.roleLevel);
		// 上报附加数据
		data.put("ext", "");
		
		GameCustom gameCustom = GameCustom.getInstance();

		// Exactly one of the three custom events fires for dataType 1 to 3, and none fires for 0.
		if (dataType == 1) {
	    	gameCustom.callFunction("onEnterGame", new GameParam(data));
		} else if (dataType == 2) {
			gameCustom.callFunction("onCreateRole", new GameParam(data));
		} else if (dataType == 3) {
			gameCustom.callFunction("onLevelUp", new GameParam(data));
		}
		
		// 上报register显示数据
		HashMap<String, String> registerData = new HashMap<String, String>();
		// onRegister goes out on every report whatever the type, carrying the user id currently
		// held by GameUser.
		registerData.put("uid", GameUser.getInstance().getUserID());
		registerData.put("uname", "");
		registerData.put("ext", "");
		gameCustom.callFunction("onRegister", new GameParam(registerData));
	}

	/**
	 * Maps a price in whole units to a fixed product id: 10 gives "1", 50 gives "2", 100 gives
	 * "3", and so on up to 10000, which gives "10". Any other amount, e.g. 30, yields "", and
	 * purchase sends that empty id on unchanged.
	 */
	public String getProductId(int sum) {
		String productId = "";
		switch (sum) {
		case 10:
			productId = "1";
			break;
		case 50:
			productId = "2";
			break;
		case 100:
			productId = "3";
			break;
		case 200:
			productId = "4";
			break;
		case 500:
			productId = "5";
			break;
		case 1000:
			productId = "6";
			break;
		case 2000:
			productId = "7";
			break;
		case 3000:
			productId = "8";
			break;
		case 5000:
			productId = "9";
			break;
		case 10000:
			productId = "10";
			break;

		default:
			break;
		}

		return productId;
	}

	/**
	 * Shows one button per IAP plugin id, labelled with the string resource named "Channel" plus
	 * the id. The id is stored as the button's tag, and a click pays through that plugin. An empty
	 * list gives a dialog with no buttons.
	 */
	public void ChoosePayMode(ArrayList<String> idArrayList) {

		LinearLayout layout = new LinearLayout(mActivity);
		View.OnClickListener onClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 开始支付
				GameIAP.getInstance().payForProduct((String) v.getTag(), mProductHashMap);
			}
		};
		for (int i = 0; i < idArrayList.size(); i++) {
			Button button = new Button(mActivity);
			button.setText(getResourceId("Channel" + idArrayList.get(i), "string"));
			button.setOnClickListener(onClickListener);
			button.setTag(idArrayList.get(i));
			layout.addView(button);
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setView(layout);
		builder.setTitle("支付");
		builder.show();
	}

	/**
	 * Reports the order to the custom plugin, builds mProductHashMap from the item, the given role
	 * and the stored extra info, then pays or lets the player choose. The product name is amount
	 * times the fixed coin rate of 100, e.g. amount 6 gives "600YuanBao", and the order id is also
	 * sent as EXT.
	 */
	public void purchase(JSONObject role, JSONObject iteminfo) {
		LogUtil.v("SdkContent purchase。。。");
		
		RoleInfo roleinfo = RoleInfo.parse(role);
		ProductInfo.ItemInfo iteminfoBean = ProductInfo.ItemInfo.parse(iteminfo);

		// 上报CP支付数据
		GameCustom gameCustom = GameCustom.getInstance();
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("orderId", iteminfoBean.orderID);
		// Price and goodsId both come from amount. For example, amount 100 gives price "100" and
		// goodsId "3".
		data.put("price", "" + iteminfoBean.amount);
		data.put("count", "1");
		data.put("goodsId", getProductId(iteminfoBean.amount));
		data.put("goodsName", iteminfoBean.productName);
		data.put("title", "");
		data.put("ext", "");

		gameCustom.callFunction("onPay", new GameParam(data));

		// 显示充值数据
		mProductHashMap = new HashMap<String, String>();

		// 商品ID
		mProductHashMap.put("Product_Id", getProductId(iteminfoBean.amount));
		// 商品名称
		mProductHashMap.put("Product_Name", iteminfoBean.amount * 100 + "YuanBao");
		// 商品价格
		mProductHashMap.put("Product_Price", "" + iteminfoBean.amount);
		// 商品数量
		mProductHashMap.put("Product_Count", "1");
		// 商品描述
		mProductHashMap.put("Product_Desc", iteminfoBean.description);
		// 虚拟货币名称
		mProductHashMap.put("Coin_Name", "YuanBao");
		// 虚拟货币比例
		mProductHashMap.put("Coin_Rate", "100");
		// 角色ID
		mProductHashMap.put("Role_Id", roleinfo.roleID);
		// 角色昵称
		mProductHashMap.put("Role_Name", roleinfo.roleName);
		// 角色等级
		mProductHashMap.put("Role_Grade", "" + roleinfo.roleLevel);
		// 角色财富值
		mProductHashMap.put("Role_Balance", mRoleExtraInfo.getGameMoney());
		// VIP等级
        mProductHashMap.put("Vip_Level", mRoleExtraInfo.getVipLevel());
        // 所属帮派
        mProductHashMap.put("Party_Name", "无帮派");
        // 区服ID
        mProductHashMap.put("Server_Id", roleinfo.serverID);
        // 区服名称
        mProductHashMap.put("Server_Name", roleinfo.zoneName);
        
        // 上报挂载数据
        mProductHashMap.put("EXT", iteminfoBean.orderID);

		GameIAP gameIap = GameIAP.getInstance();
		ArrayList<String> idArrayList = null;

		if (gameIap != null) {
			LogUtil.v("gameIap is not null!");
			idArrayList = gameIap.getPluginId();
		} else {
			LogUtil.v("gameIap is null!");
		}

		// A null id list means no payment and no dialog. Exactly one id pays directly, and any
		// other count, including zero, opens ChoosePayMode.
		if (idArrayList != null) {
			if (idArrayList.size() == 1) {
				LogUtil.v("idArrayList != null");
				GameIAP.getInstance().payForProduct(idArrayList.get(0), mProductHashMap);
			} else {
				LogUtil.v("idArrayList == null");
				ChoosePayMode(idArrayList);
			}
		}
	}
}
