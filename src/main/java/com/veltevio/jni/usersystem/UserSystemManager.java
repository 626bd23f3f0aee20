/*
 * Bridges native calls to the active account system. Static entry points take strings and ints
 * from the native side, keep product or role data in static fields, and post a Message whose what
 * is a UserSystemNativeInterface ordinal to the singleton Handler; handleMessage then calls the
 * matching method on mUserSystem. load must run first: until it sets a type other than
 * kUserSystemNone and creates the implementation through UserSystemFactory, posted calls are
 * dropped. Pay-type and user-centre queries bypass the Handler and return directly.
 */
package com.veltevio.jni.usersystem;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.veltevio.utils.LogUtil;
import com.veltevio.utils.UtilsHelper;

import org.json.JSONException;

/**
 * 账号系统管理类, 用于管理账号系统接口
 */
public class UserSystemManager extends Handler implements UserSystemConfig {

    private static UserSystemManager sManager = null;  // 管理类对象

    protected static String mChannelID = "";  // 渠道ID
    protected static Activity mActivity = null;  // 当前Activity对象
    protected static ProductInfo mProductInfo = null;  // Native层传入的商品信息
    protected static RoleInfo mRoleInfo = null;  // Native层传入的角色信息
    protected static UserSystemBase mUserSystem = null;  // 账号系统类对象
    /**
     * Stays kUserSystemNone until load, which makes invokeMainThreadMethod ignore calls and
     * getSupportPayType report no types.
     */
    public static UserSystemType mUserSystemType = UserSystemType.kUserSystemNone;  // 默认无账号系统, 不能使用JNI调用
    protected static UserSystemPayType mUserSystemPayType = UserSystemPayType.kPayTypeDefault;  // 支付类型

    /**
     * 支持的支付类型
     * @return 支付类型集合
     */
    public static int[] getSupportPayType() {
        UserSystemPayType payTypes[] = null;
        if (mUserSystemType != UserSystemType.kUserSystemNone) {
            payTypes = mUserSystem.getSupportPayType();
        }
        // Always eight slots, from kPayTypeMaxCount's ordinal. If the implementation returns
        // {kPayTypeAlipayQuick, kPayTypeUnionPay}, the result is [5, 7, -1, -1, -1, -1, -1, -1];
        // entries past eight are dropped, and a null array gives all -1.
        int payTypesInt[] = new int[UserSystemPayType.kPayTypeMaxCount.ordinal()];
        for (int i = 0; i < UserSystemPayType.kPayTypeMaxCount.ordinal(); ++i) {
            if (payTypes != null && i < payTypes.length) {
                payTypesInt[i] = payTypes[i].ordinal();
            } else {
                payTypesInt[i] = -1;
            }
        }
        return payTypesInt;
    }

    /**
     * 是否有用户界面
     * @return true表示有用户界面
     */
    public static boolean hasUserCenter() {
        boolean hasUserCenter = false;
        if (mUserSystem != null) {
            hasUserCenter = mUserSystem.hasUserCenter();
        }
        return hasUserCenter;
    }

    /**
     * 初始化SDK
     * @param appParamJson 游戏初次启动时传入的字段
     */
    public static void initSDK(String appParamJson)  {
        LogUtil.v( "UserSystemManager initSDK" +" appParamJson = "+appParamJson);

        Bundle bundle = new Bundle();
        bundle.putString(KEY_APP_PARAMS, appParamJson);
        invokeMainThreadMethod(UserSystemNativeInterface.kUserSystemNativeInit, bundle);

    }

    /**
     * 登陆账号SDK
     */
    public static void login() {
        invokeMainThreadMethod(UserSystemNativeInterface.kUserSystemNativeLogin, null);
    }

    public static void logout() {
        invokeMainThreadMethod(UserSystemNativeInterface.kUserSystemNativeLogout, null);
    }

    public static void notifyLoginInfo(String roleInfo) {
        try {
            // The parsed role is kept in a static field that handleMessage reads when the message
            // runs; on a parse failure only the trace is printed, so nothing is posted and native
            // gets no callback.
            mRoleInfo = RoleInfo.parse(roleInfo);

            Bundle bundle = new Bundle(); // 需要传参数的时候再加
            invokeMainThreadMethod(UserSystemNativeInterface.kUserSystemNativeNotify, bundle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入用户中心界面
     */
    public static void openUserCenter(){
        invokeMainThreadMethod(UserSystemNativeInterface.kUserSystemNativeOpenUserCenter, null);
    }

    /**
     * 购买商品
     * @param productInfoJson 产品信息
     * @param payType 支付类型
     */
    public static void purchase(String productInfoJson, int payType) {
        try {
            mProductInfo = ProductInfo.parse(productInfoJson);
            // payType must be an ordinal from 0 to 8, since it indexes values() directly.
            mUserSystemPayType = UserSystemPayType.values()[payType];

            // Native层传入相关信息便于获取, 若需要传入参数则需使用Bundle传参
            Bundle bundle = new Bundle();
            invokeMainThreadMethod(UserSystemNativeInterface.kUserSystemNativePurchase, bundle);
        } catch (JSONException e) {
            e.printStackTrace();
            // Unlike notifyLoginInfo, a bad product JSON is reported to native straight away as a
            // failed purchase, and no message is posted.
            UserSystemCallback.getInstance().nativeCallback(UserSystemNativeInterface.kUserSystemNativePurchase,
                    UserSystemStatusCode.kUserSystemStatusFail, "Product JSON Error !");
        }

    }

    /**
     * 管理类单例获取
     * @return 管理类对象
     */
    public static UserSystemManager sharedInstance() {
        if (sManager == null) {
            // Created with Handler's no-argument constructor, so messages run on the looper of
            // whichever thread first calls sharedInstance.
            sManager = new UserSystemManager();
        }
        return sManager;
    }

    /**
     * 更新版本
     * @param updateAddress 更新地址
     */
    public static void update(String updateAddress) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_UPDATE_ADDRESS, updateAddress);
        invokeMainThreadMethod(UserSystemNativeInterface.kUserSystemNativeUpdate, bundle);
    }

    /**
     * 在主线程中调用UserSystem中的方法
     * @param usNativeInterface 调用方法类型
     * @param bundle 调用方法参数
     */
    protected static void invokeMainThreadMethod(UserSystemNativeInterface usNativeInterface, Bundle bundle) {
        if (mUserSystemType != UserSystemType.kUserSystemNone) {
            Message msg = sharedInstance().obtainMessage();
            // what carries the enum ordinal and obj the Bundle, which is null for calls without
            // parameters.
            msg.what = usNativeInterface.ordinal();
            msg.obj = bundle;
            sharedInstance().sendMessage(msg);
        }
    }

    /**
     * 获取UserSystem实例类
     * @return UserSystem实例类
     */
    public UserSystemBase getUserSystem() {
        return mUserSystem;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only init and update read params, since the other posted calls send a null or empty
        // Bundle; product and role data come from the static fields instead.
        UserSystemNativeInterface usNativeInterface = UserSystemNativeInterface.values()[msg.what];
        Bundle params = (Bundle) msg.obj;
        try {
            switch (usNativeInterface) {
                case kUserSystemNativeInit: {
                    String appParamJson = params.getString(KEY_APP_PARAMS);
                    mUserSystem.initSDK(appParamJson);
                }
                    break;
                case kUserSystemNativeLogin:
                    mUserSystem.login();
                    break;
                case kUserSystemNativeLogout:
                    mUserSystem.logout();
                    break;
                case kUserSystemNativeNotify:
                    mUserSystem.notifyLoginInfo(mRoleInfo, "");
                    break;
                case kUserSystemNativeOpenUserCenter:
                    mUserSystem.openUserCenter();
                    break;
                case kUserSystemNativeUpdate: {
                    String updateAddress = params.getString(KEY_UPDATE_ADDRESS);
                    mUserSystem.update(updateAddress);
                }
                    break;
                case kUserSystemNativePurchase:
                    mUserSystem.purchase(mProductInfo, mUserSystemPayType);
                    break;
                // Values not handled above, such as kUserSystemNativeHasUserCenter, are logged as
                // unsupported; the static methods in this class never post them.
                default:
                    LogUtil.e( "unsupported method: " + usNativeInterface.name());
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载UserSystem实现类
     * @param activity 游戏当前Activity对象
     * @param usType 账号系统类型
     * @param isDebug 是否调试模式
     * @throws Exception 渠道ID长度错误时抛出
     */
    public void load(Activity activity, UserSystemType usType, boolean isDebug) throws Exception {
        mActivity = activity;
        mUserSystemType = usType;
        mChannelID = UtilsHelper.getChannelID();
        // The channel ID must have exactly CHANNEL_ID_LENGTH (6) characters; otherwise load throws
        // before any implementation is created or native is told.
        if (mChannelID.length() != CHANNEL_ID_LENGTH) {
            throw new Exception("channelID length error! length should be " + CHANNEL_ID_LENGTH);
        }

        LogUtil.v( "Loading usersystem: " + usType.name());
        if (mUserSystemType != UserSystemType.kUserSystemNone) {
            mUserSystem = UserSystemFactory.shareInstance().createByType(usType);
            // The implementation gets the Activity and debug flag before nativeLoadUserSystem
            // runs.
            mUserSystem.setActivity(mActivity);
            mUserSystem.setDebugMode(isDebug);


            // for native method usage
            nativeLoadUserSystem(usType.ordinal());
        }
    }

    /**
     * Implemented in native code; receives the UserSystemType ordinal, e.g. 3 for
     * kUserSystemBaidu.
     */
    public native void nativeLoadUserSystem(int usType);
}
