/*
 * The app's settings: the splash images to show, the agent code that names the hot-update folder,
 * the plugin SDK's keys and login server (placeholders until the SDK's maker issues them), and the
 * map from the SDK's channel id to the suffix of the login type ("zyfc" + suffix).
 */
package com.veltevio.jni.usersystem;

import java.util.HashMap;

public class SdkConfig {

	public static int gSplashNum = 1;

	public static int gStartOffset = 0;

	public static String gAgentCode = "";

	public static String gAppKey = "YOUR_APP_KEY";

	public static String gAppSecret = "YOUR_APP_SECRET";

	public static String gPrivateKey = "YOUR_PRIVATE_KEY";

	public static String gOauthLoginServer = "YOUR_OAUTH_LOGIN_SERVER";

	/** The channels that the pay chooser names (strings Channel&lt;id&gt;). */
	private static final String[] CHANNEL_IDS = { "000000", "000002", "000003", "000005", "000007", "000008",
			"000009", "000016", "000020", "000023", "000054", "000066", "000072", "000116", "000215", "000255",
			"000349" };

	public static HashMap<String, String> gChannelInfoMap = new HashMap<String, String>();

	/** Each channel logs in under its own id as the suffix. */
	public static void initChannelInfoMap() {
		for (String id : CHANNEL_IDS) {
			gChannelInfoMap.put(id, id);
		}
	}
}
