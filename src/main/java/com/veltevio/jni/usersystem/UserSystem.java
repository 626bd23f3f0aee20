/*
 * Implements the user-system hooks by delegating to the shared SdkContent, which must be assigned
 * to gSdkContent before any call. It remembers the RoleInfo from notifyLoginInfo and combines it
 * with each RoleExtraInfo callback into a role report. For purchase, it converts ProductInfo back
 * to JSON.
 */
package com.veltevio.jni.usersystem;

import com.veltevio.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSystem extends UserSystemBase {

	public static final String gGetUsrExtraInfoUrl = "https://up.game-host.example/new_20161014_sy_api/get_role_info.php";

	public static SdkContent gSdkContent = null;

	private RoleInfo mRoleInfo = null;

	/**
	 * dataInfo is not read. Initialisation here only builds the channel map through
	 * SdkContent.init.
	 */
	@Override
	public void initSDK(String dataInfo) throws JSONException {
		LogUtil.v("UserSytem initSDK。。。");
		gSdkContent.init();
	}

	@Override
	public void login() {
		LogUtil.v("UserSytem login。。。");
		super.login();
		gSdkContent.login();
	}
	
	@Override
	public void logout() {
		LogUtil.v("UserSytem logout。。。");
		gSdkContent.logout();
	}

	@Override
	public void notifyLoginInfo(RoleInfo roleInfo, String url) {
		LogUtil.v("UserSytem notifyLoginInfo。。。");
		super.notifyLoginInfo(roleInfo, System.getProperty("lyzz.roleInfoUrl", gGetUsrExtraInfoUrl));
		mRoleInfo = roleInfo;
	}

	@Override
	public void purchase(ProductInfo productinfo, UserSystemConfig.UserSystemPayType type) {

		LogUtil.v("UserSytem purchase。。。");

		JSONObject role = RoleInfo.unparse(productinfo.roleInfo);
		JSONObject itemInfo = ProductInfo.ItemInfo.unparse(productinfo.itemInfo);
		gSdkContent.purchase(role, itemInfo);
	}

	@Override
	public void notifyCallback(RoleExtraInfo info, int type) {

		LogUtil.v("UserSytem notifyCallback。。。");
		JSONObject role = RoleInfo.unparse(mRoleInfo);
		JSONObject extraRole = RoleExtraInfo.unparse(info);
		gSdkContent.submitUserData(role, extraRole, type);
	}

}
