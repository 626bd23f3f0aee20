/*
 * Holds the shared constants of the account system: JSON and Bundle keys, the message codes
 * notifyLoginInfo chooses, the required channel-ID length, and the enums whose ordinals travel
 * between Java and native code. Classes implement this interface to use the names unqualified.
 */
package com.veltevio.jni.usersystem;

/**
 * 账号系统配置及常量字段类
 * 该类提供账号系统所有常量类型及字段, 由于无实现接口需求, 直接用接口的方式定义类型方便使用
 */
public interface UserSystemConfig {
    /** JNI对接调试输出TAG */
    String LOGD_TAG = "Tag_debug";
    /** JNI对接错误输出TAG */
    String LOGE_TAG = "Tag_error";

    /** UserSystem输出数据用到的Key及传入数据用到的Key */
    String KEY_ITEM_INFO = "iteminfo";
    String KEY_APP_IDS = "appids";
    String KEY_PRODUCT_ID = "productid";
    String KEY_PRODUCT_NAME = "productname";
    String KEY_SERVER_ID = "serverid";
    String KEY_SERVER_NAME = "servername";
    String KEY_ZONE_ID = "zoneid";
    String KEY_ZONE_NAME = "zonename";
    String KEY_APP_ID = "appid";
    String KEY_APP_KEY = "appkey";
    String KEY_USER_ID = "userid";
    String KEY_TOKEN_KEY = "tokenkey";
    String KEY_NOTIFY_URL = "notifyurl";

    String KEY_APP_PARAMS = "appparams";

    String KEY_ROLE_ID = "roleid";
    String KEY_ROLE_NAME = "rolename";
    String KEY_ROLE_LEVEL = "rolelevel";
    String KEY_GOLD = "gold";
    String KEY_ORDER_ID = "orderid";
    String KEY_AMOUNT = "amount";
    String KEY_PURCHASE_RESULT = "result";
    String KEY_DEBUG_MODE = "debug";
    String KEY_UPDATE_ADDRESS = "updateaddress";

    String KEY_ROLE_INFO = "roleinfo";
    String KEY_CUSTOM_JSON = "customjson";

    String KEY_CUSTOM_INFO = "custominfo";
    String KEY_DESCRIPTION = "description";
    String KEY_SECRET_KEY = "seckey";
    String KEY_CP_ID = "cpid";

    String KEY_LOGIN_AUTH_CODE = "acode";

    /** 登陆数据索引Key */
    String KEY_LOGIN_US_TYPE = "us_type";
    String KEY_LOGIN_USER_NAME = "name";
    String KEY_LOGIN_TOKEN_KEY = "tokenKey";


    /** native调用游戏的方法枚举 */
    enum UserSystemNativeInterface
    {
        /**
         * Ordinals serve as Message.what in UserSystemManager and are turned back into values by
         * index, so reordering changes which call a message runs.
         */
        kUserSystemNativeInit, kUserSystemNativeLogin, kUserSystemNativeLogout, kUserSystemNativeHasUserCenter,
        kUserSystemNativeOpenUserCenter, kUserSystemNativeUpdate, kUserSystemNativeGetPayType, kUserSystemNativePurchase,
        kUserSystemNativeNotify, kUserSystemNativeJoyStick,
    }

    /** 账号系统状态类型枚举 */
    enum UserSystemStatusCode
    {
        kUserSystemStatusSuccess, kUserSystemStatusFail, kUserSystemStatusCancel, kUserSystemStatusNotInit,
    }

    /** 账号SDK类型枚举, 增加SDK类型需在Factory类中增加包名后缀 */
    enum UserSystemType
    {
        /**
         * Each type needs a suffix in UserSystemFactory; kUserSystemCount has none, so creating it
         * finds no class and yields null. Ordinals are passed to nativeLoadUserSystem, e.g.
         * kUserSystemBaidu is 3.
         */
        kUserSystemNone, kUserSystemGeneral, kUserSystemLwBaidu, kUserSystemBaidu, kUserSystemLyqc, kUserSystemCount
    }

    /**
     * UserSystemManager.load throws unless UtilsHelper.getChannelID returns exactly this many
     * characters.
     */
    int CHANNEL_ID_LENGTH = 6;  // 渠道ID长度
    int MSG_TYPE_ENTERGAME = 101;
    int MSG_TYPE_CREATEROLE = 102;
    int MSG_TYPE_LEVELUP = 103;


    /** 支付类型枚举 */
    enum UserSystemPayType
    {
        /**
         * kPayTypeMaxCount is a count marker: its ordinal, 8, sizes the array
         * UserSystemManager.getSupportPayType returns, and payType ints from native index
         * values().
         */
        kPayTypeDefault, kPayTypeCoco, kPayTypeChinaMobile, kPayTypeChinaTelecom, kPayTypeChinaUnicom, kPayTypeAlipayQuick,
        kPayTypeAlipayWap, kPayTypeUnionPay, kPayTypeMaxCount
    }
}
