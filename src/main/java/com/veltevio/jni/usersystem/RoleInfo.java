/*
 * Carries the player's account and role identity, server zone and token, with static converters to
 * and from JSON using lowercase keys. The token is stored under "tokenkey", and roleLevel and
 * zoneID are read as integers.
 */
package com.veltevio.jni.usersystem;

import org.json.JSONException;
import org.json.JSONObject;

public class RoleInfo implements UserSystemConfig {

	public String userID; // 用户ID

	public String roleID; // 角色ID

	public String roleName; // 角色名称

	public int roleLevel; // 角色等级

	public String serverID; // 区服ID

	public String zoneName; // 区服名称
	
	public int zoneID; //厂商提供的区服编号ID
	
	public String token; // 用户Token


	/**
	 * Unlike parse(JSONObject), a malformed string throws JSONException here instead of being
	 * logged.
	 */
	public static RoleInfo parse(String msg) throws JSONException {

		JSONObject obj = new JSONObject(msg);
		return parse(obj);
	}

	/**
	 * The first missing or non-numeric key ends parsing. The role is then returned with the
	 * remaining fields null or 0.
	 */
	public static RoleInfo parse(JSONObject obj) {
		RoleInfo role = new RoleInfo();
		try {
			role.userID = obj.getString("userid");
			role.roleID = obj.getString("roleid");
			role.roleName = obj.getString("rolename");
			role.roleLevel = obj.getInt("rolelevel");
			role.serverID = obj.getString("serverid");
			role.zoneName = obj.getString("zonename");
			role.zoneID = obj.getInt("zoneid");
			role.token = obj.getString("tokenkey");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return role;
	}

	/**
	 * A null String field makes put drop that key, so running parse on the result would stop at
	 * it.
	 */
	public static JSONObject unparse(RoleInfo role) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("userid", role.userID);
			obj.put("roleid", role.roleID);
			obj.put("rolename", role.roleName);
			obj.put("rolelevel", role.roleLevel);
			obj.put("serverid", role.serverID);
			obj.put("zonename", role.zoneName);
			obj.put("zoneid", role.zoneID);
			obj.put("tokenkey", role.token);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

}
