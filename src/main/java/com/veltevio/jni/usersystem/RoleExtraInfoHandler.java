/*
 * Routes role events posted as messages to the current UserSystemInterface callback. Each of the
 * three event codes makes the shared RoleExtraInfo parse the message string, then passes that same
 * object and the code on. Any other code is ignored.
 */
package com.veltevio.jni.usersystem;

import android.os.Handler;
import android.os.Message;

import com.veltevio.utils.LogUtil;

public class RoleExtraInfoHandler extends Handler {

	// 进入游戏
	public static final int MSG_TYPE_ENTERGAME = 101;
	// 创建角色
	public static final int MSG_TYPE_CREATEROLE = 102;
	// 角色升级
	public static final int MSG_TYPE_LEVELUP = 103;

	private static RoleExtraInfoHandler gInstance = null;

	private RoleExtraInfo mRoleExtraInfo = null;
	private UserSystemInterface mCallback = null;

	/**
	 * The no-argument Handler constructor binds to the Looper of the thread that first calls
	 * getInstance.
	 */
	private RoleExtraInfoHandler() {
		mRoleExtraInfo = new RoleExtraInfo();
	}

	public static RoleExtraInfoHandler getInstance(UserSystemInterface callback) {

		if (null == gInstance) {
			gInstance = new RoleExtraInfoHandler();
		}
		// Every call replaces the callback, so the most recent caller receives all later events.
		gInstance.mCallback = callback;
		return gInstance;
	}

	@Override
	public void handleMessage(Message inputMessage) {
		int type = inputMessage.what;
		// obj has to be a String, or the cast fails.
		String msg = (String) inputMessage.obj;
		LogUtil.v("type---->" + type);
		LogUtil.v("message->" + msg);
		switch (type) {
		case MSG_TYPE_ENTERGAME:
		case MSG_TYPE_CREATEROLE:
		case MSG_TYPE_LEVELUP:
			mRoleExtraInfo.parse(msg);
			mCallback.notifyCallback(mRoleExtraInfo, type);
			break;

		default:
			break;
		}
		super.handleMessage(inputMessage);
	}

}
