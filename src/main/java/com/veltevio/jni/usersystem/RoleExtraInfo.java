/*
 * Holds a role's creation time, game money, VIP level and name as strings. It is filled either
 * from a plain JSON object or from a status-wrapped reply. The static parse and unparse pair
 * converts using keys like "roleCTime". The instance parse updates this object in place, which
 * lets RoleExtraInfoHandler reuse one instance across messages.
 */
package com.veltevio.jni.usersystem;

import com.veltevio.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RoleExtraInfo {

	private String mRoleCTime;
	private String mGameMoney;
	private String mVipLevel;
	private String mRoleName;

	/**
	 * A missing key stops parsing at that field. Earlier fields keep their parsed values and later
	 * ones stay null.
	 */
	public static RoleExtraInfo parse(JSONObject obj) {
		RoleExtraInfo item = new RoleExtraInfo();
		try {
			item.mRoleCTime = obj.getString("roleCTime");
			item.mGameMoney = obj.getString("gameMoney");
			item.mVipLevel = obj.getString("vipLevel");
			item.mRoleName = obj.getString("roleName");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return item;
	}

	public static JSONObject unparse(RoleExtraInfo item) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("roleCTime", item.mRoleCTime);
			obj.put("gameMoney", item.mGameMoney);
			obj.put("vipLevel", item.mVipLevel);
			obj.put("roleName", item.mRoleName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	public String getGameMoney() {
		return mGameMoney;
	}

	public String getRoleCTime() {
		return mRoleCTime;
	}

	public String getRoleName() {
		return mRoleName;
	}

	public String getVipLevel() {
		return mVipLevel;
	}

	/**
	 * Expects a reply of the form {"status":..., "msg":{...}}. Only status "0" touches the fields.
	 * Any other status, or malformed JSON, leaves the previous values in place. A key missing
	 * inside msg leaves the fields before it updated and the ones after it unchanged. Nothing is
	 * returned to tell these cases apart.
	 */
	public void parse(String msg) {
		LogUtil.v("parseRoleExtraInfo");
		String status = "";
		try {
			JSONObject jsonObject = new JSONObject(msg);
			status = jsonObject.getString("status");
			if (status.equals("0")) {
				LogUtil.v("SUCCESS");
				jsonObject = jsonObject.getJSONObject("msg");
				this.mRoleCTime = jsonObject.getString("roleCTime");
				this.mGameMoney = jsonObject.getString("gameMoney");
				this.mVipLevel = jsonObject.getString("vipLevel");
				this.mRoleName = jsonObject.getString("roleName");
			} else {
				LogUtil.v("Tag", "FAIL...");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setGameMoney(String gameMoney) {
		mGameMoney = gameMoney;
	}

	public void setRoleCTime(String roleCTime) {
		mRoleCTime = roleCTime;
	}

	public void setRoleName(String roleName) {
		mRoleName = roleName;
	}

	public void setVipLevel(String vipLevel) {
		mVipLevel = vipLevel;
	}
}
