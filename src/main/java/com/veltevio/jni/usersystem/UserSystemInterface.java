/*
 * Declares the operations every account system offers, from SDK setup and login through user
 * centre, purchase, update and role notification; UserSystemManager calls them from its Handler.
 */
package com.veltevio.jni.usersystem;

import android.app.Activity;

import org.json.JSONException;

/**
 * 账号系统接口。游戏需要实现该接口实现具体账号系统功能
 */
public interface UserSystemInterface {

    Activity getActivity();

    void initSDK(String appParamJson) throws JSONException;  // 初始化SDK

    void setActivity(Activity activity);

    void setDebugMode(boolean isDebug);
    UserSystemConfig.UserSystemPayType[] getSupportPayType();  // 获取支持的支付类型接口
    boolean hasUserCenter();  // 是否有账号中心，具体实现需修改方法返回值

    void login();  // 打开登陆界面接口
    void openUserCenter();  // 打开用户中心
    void logout();
    void requireLogin(String usType, String userName, String token);  // 请求登录，登录成功后的通知接口，原生层接口，请勿修改或重载
    void update(String updateUrl);  // 原生层接口，请勿修改或重载
    void notifyLoginInfo(RoleInfo roleInfo, String url); // 原生层接口，请勿修改或重载
    /**
     * UserSystemBase leaves this unimplemented, so each concrete UserSystem class must provide it.
     */
    void notifyCallback(RoleExtraInfo info, int msgType);  // 通知回调具体实现，注意调用时机
    void purchase(ProductInfo info, UserSystemConfig.UserSystemPayType payType);  // 支付接口

    String getChannelId();  // 获取渠道ID
    String getAgentCode();  // 获取agentcode
}
