/*
 * Supplies the shared base for account-system implementations: subclasses must provide initSDK,
 * logout and purchase, while this class keeps SDK identifiers in static fields, holds the current
 * Activity and carries default behaviour. Login results leave through requireLogin, which packs
 * the user data as JSON and passes it to UserSystemCallback.nativeCallback with a success status.
 * Role events go through notifyLoginInfo, which picks a message type from the role token and sends
 * an HTTP GET along with a RoleExtraInfoHandler.
 */
package com.veltevio.jni.usersystem;

import android.app.Activity;
import android.widget.Toast;

import com.veltevio.utils.HttpUtil;
import com.veltevio.utils.LogUtil;
import com.veltevio.utils.UpdateHelper;
import com.veltevio.utils.UtilsHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录系统接口基类，名字为UserSystem的类继承该抽象类基类
 */
public abstract class UserSystemBase implements UserSystemInterface, UserSystemConfig {

    /**
     * Static, so one flag covers every instance; it starts true and is replaced by setDebugMode.
     */
    public static boolean gIsDebugMode = true;
    @Override
    public abstract void logout();

    /**
     * Static identifiers shared by all implementations; they stay empty strings until a subclass
     * assigns them, and the static getters below just return them.
     */
    protected static String mCPID = "";
    protected static String mAppID = "";
    protected static String mAppKey = "";
    public static String getAppKey()
    {
        return mAppKey;
    }
    public static String getAppID()
    {
        return mAppID;
    }
    public static String getCPID()
    {
        return mCPID;
    }
    protected static String mServerID = "";
    public static String getAppServerID()
    {
        return mServerID;
    }
    protected static String mServerName = "";
    public static String getServerName()
    {
        return mServerName;
    }

    @Override
    public String getChannelId() {
        return "";
    }
    @Override
    public String getAgentCode(){
        return "";
    }

    @Override
    public abstract void purchase(ProductInfo info, UserSystemPayType payType);

    protected Activity mActivity = null;
    @Override
    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    protected ProductInfo mProductInfo = null;

    protected UserSystemPayType mPayType = UserSystemPayType.kPayTypeDefault;

    @Override
    public abstract void initSDK(String appParamJson) throws JSONException;

    @Override
    public void setDebugMode(boolean isDebug) {
        UserSystemBase.gIsDebugMode = isDebug;
    }

    @Override
    public void requireLogin(String usType, String userName, String token) {
        LogUtil.v( "UserSytem requireLogin。。。");
        LogUtil.v( "type->"+usType);
        LogUtil.v( "uid-->"+userName);
        // Keys come from UserSystemConfig. If a put throws, the trace is printed and whatever was
        // added is still sent, always on the login channel with a success status.
        JSONObject loginData = new JSONObject();
        try {
            loginData.put(KEY_LOGIN_US_TYPE, usType);
            loginData.put(KEY_LOGIN_USER_NAME, userName);
            loginData.put(KEY_LOGIN_TOKEN_KEY, token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.v( "loginData.toString()" + loginData.toString());
        UserSystemCallback.getInstance().nativeCallback(UserSystemNativeInterface.kUserSystemNativeLogin,
                UserSystemStatusCode.kUserSystemStatusSuccess, loginData.toString());
    }


    /**
     * Returning null makes UserSystemManager.getSupportPayType report every slot as -1.
     */
    @Override
    public UserSystemPayType[] getSupportPayType( ) {
        return null;
    }

    @Override
    public boolean hasUserCenter( ) {
        return true;
    }

    @Override
    public void login() {
        // When offline the base version only shows a long toast asking the user to check network
        // settings; when online it does nothing.
        if(!UtilsHelper.isNetworkAvailable()){
            Toast.makeText(mActivity, "登陆失败!请检查网络设置!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void openUserCenter() {
    }

    @Override
    public void notifyLoginInfo(RoleInfo roleInfo, String url ){
        mRoleExtraInfoHandler = RoleExtraInfoHandler.getInstance(this);

        // The token decides the message type: "levelup" gives 103, "createrole" gives 102, and
        // anything else, including a null token, stays 101.
        int msgType = MSG_TYPE_ENTERGAME;

        if("levelup".equals(roleInfo.token)){
            LogUtil.v( "level up。。。");
            msgType = MSG_TYPE_LEVELUP;
        }
        else if("createrole".equals(roleInfo.token)){
            LogUtil.v( "create role。。。");
            msgType = MSG_TYPE_CREATEROLE;
        }
        else {
            LogUtil.v( "enter server。。。");
        }


        // For roleID 42 and serverID 7 the query is "?playerid=42&serverid=7", handed to HttpUtil
        // with the url, the handler and msgType.
        String query = "?playerid="+roleInfo.roleID+"&serverid="+roleInfo.serverID;
        HttpUtil.exeHttpRequest(HttpUtil.RequestType.DOGET, url, query, mRoleExtraInfoHandler, msgType);
    }
    protected RoleExtraInfoHandler mRoleExtraInfoHandler = null;

    @Override
    public void update(String updateUrl) {
        UpdateHelper.downloadAndInstallApk(updateUrl);
    }

}
