/*
 * Caches the game's display strings (name, hot-update directory, login, update and install
 * messages, and confirm, cancel and finish labels) plus an agent code in a lazily created
 * singleton. init must run first: it stores the Activity and agent code and looks up each string
 * by resource name through ResUtils; before that every getter returns null.
 */
package com.veltevio.jni.usersystem;

import android.app.Activity;

import com.veltevio.jni.ui.splash.ResUtils;

public class UserSystemData {
    private static UserSystemData gInstance = null;
    /**
     * These values are resource names passed to ResUtils.getString, not the text itself; renaming
     * a resource needs the matching constant changed.
     */
    private static final String GAME_NAME = "app_name";
    private static final String GAME_HOT_UPDATE_DIR = "game_hot_update_dir";
    private static final String GAME_LOGIN_FAIL_TIPS = "game_login_fail_tips";
    private static final String GAME_UPDATE_TIPS = "game_update_tips";
    private static final String GAME_UPDATING_TIPS = "game_updating_tips";
    private static final String GAME_UPDATE_ERROR_TIPS = "game_update_error_tips";
    private static final String GAME_INSTALL_FAIL_TIPS = "game_instanll_fail_tips";
    private static final String GAME_FINISH_TEXT = "game_finish_text";
    private static final String GAME_CONFIRM_TEXT = "game_confirm_text";
    private static final String GAME_CANCEL_TEXT = "game_cancel_text";

    private String mGameName = null;
    private String mHotUpdateDir = null;
    private String mLoginFailTips = null;
    private String mUpdateTips = null;
    private String mUpdatingTips = null;
    private String mUpdateErrorTips = null;
    private String mInstallFailTips = null;
    private String mFinishText = null;
    private String mConfirmText = null;
    private String mCancelText = null;
    private String mAgentcode = null;
    
    private Activity mActivity = null;
    
    /**
     * Creates the instance on the first call and returns that same object afterwards, so data set
     * by init is visible to every caller.
     */
    public static UserSystemData getInstance() {
        if(gInstance == null) {
            gInstance = new UserSystemData();
        }
        
        return gInstance;
    }
    
    public String getAgentcode() {
        return mAgentcode;
    }

    public String getCancelText() {
        return mCancelText;
    }

    public String getConfirmText() {
        return mConfirmText;
    }

    public String getFinishText() {
        return mFinishText;
    }

    public String getGameName() {
        return mGameName;
    }

    public String getHotUpdateDir() {
        return mHotUpdateDir;
    }

    public String getInstallFailTips() {
        return mInstallFailTips;
    }

    public String getLoginFailTips() {
        return mLoginFailTips;
    }

    public String getUpdateErrorTips() {
        return mUpdateErrorTips;
    }

    public String getUpdateTips() {
        return mUpdateTips;
    }

    public String getUpdatingTips() {
        return mUpdatingTips;
    }
    
    /**
     * Calling init again reloads every string from the new Activity and replaces the agent code;
     * the Activity reference is kept until the next init.
     */
    public void init(Activity activity, String agentcode) {
        this.mActivity = activity;
        this.mAgentcode = agentcode;
        mGameName = ResUtils.getString(mActivity, GAME_NAME);
        mHotUpdateDir = ResUtils.getString(mActivity, GAME_HOT_UPDATE_DIR);
        mLoginFailTips = ResUtils.getString(mActivity, GAME_LOGIN_FAIL_TIPS);
        mUpdateTips = ResUtils.getString(mActivity, GAME_UPDATE_TIPS);
        mUpdatingTips = ResUtils.getString(mActivity, GAME_UPDATING_TIPS);
        mUpdateErrorTips = ResUtils.getString(mActivity, GAME_UPDATE_ERROR_TIPS);
        mInstallFailTips = ResUtils.getString(mActivity, GAME_INSTALL_FAIL_TIPS);
        mFinishText = ResUtils.getString(mActivity, GAME_FINISH_TEXT);
        mConfirmText = ResUtils.getString(mActivity, GAME_CONFIRM_TEXT);
        mCancelText = ResUtils.getString(mActivity, GAME_CANCEL_TEXT);
    }
}
