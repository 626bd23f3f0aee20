/*
 * Builds account-system implementations by reflection: each UserSystemType maps to a package
 * suffix, and createByType turns the suffix into a fully qualified class name, loads it and
 * instantiates it through its no-argument constructor. UserSystemManager.load obtains the shared
 * factory through shareInstance.
 */
package com.veltevio.jni.usersystem;

import java.util.HashMap;

/**
 * UserSystem工厂类
 * 根据包名后缀构建UserSystem实例
 */
public class UserSystemFactory implements UserSystemConfig {

    public static final String USERSYSTEM_CLASS_NAME = "UserSystem";
    public static final String USERSYSTEM_PACKAGE_HEADER = "com.veltevio.jni.usersystem";
    /**
     * Suffix changes made with setPackageSuffix persist on the shared instance and apply to later
     * createByType calls.
     */
    protected HashMap<UserSystemType, String> packageSuffixMap = null;
    public static UserSystemFactory systemFactory = null;

    static UserSystemFactory shareInstance(){
        if(systemFactory == null){
            systemFactory = new UserSystemFactory();
        }
        return systemFactory;
    }

    /**
     * 构造函数
     */
    public UserSystemFactory(){
        packageSuffixMap = new HashMap<UserSystemType, String>();

        /*
        增加游戏SDK类时更新下面对应的类型及后缀
         */
        packageSuffixMap.put(UserSystemType.kUserSystemNone, "test");
        packageSuffixMap.put(UserSystemType.kUserSystemGeneral, "");
        packageSuffixMap.put(UserSystemType.kUserSystemLwBaidu, "lwbaidu");
        packageSuffixMap.put(UserSystemType.kUserSystemBaidu, "baidu");
        packageSuffixMap.put(UserSystemType.kUserSystemLyqc, "lyqc");
    }

    /**
     * 设置SDK类型及其包名后缀
     * @param usType SDK类型
     * @param suffix 关联包名后缀
     */
    public void setPackageSuffix(UserSystemType usType, String suffix){
        packageSuffixMap.put(usType, suffix);
    }

    /**
     * 创建UserSystem类实例
     * @param usType SDK类型
     * @return UserSystem实例
     */
    public UserSystemBase createByType(UserSystemType usType){
        UserSystemBase usImpl = null;

        String classPath = USERSYSTEM_PACKAGE_HEADER;
        String suffix = packageSuffixMap.get(usType);

        // An empty suffix targets the base package itself: kUserSystemGeneral gives
        // com.veltevio.jni.usersystem.UserSystem, while kUserSystemBaidu gives
        // com.veltevio.jni.usersystem.baidu.UserSystem.
        if("".equals(suffix)){
            classPath += "." + USERSYSTEM_CLASS_NAME;
        }
        else {
            classPath = classPath + "." + suffix + "." + USERSYSTEM_CLASS_NAME;
        }

        try{
            Class<?> usClass = Class.forName(classPath);
            usImpl = (UserSystemBase)usClass.newInstance();
        }
        catch (Exception e){
            // A missing class, a class that is not a UserSystemBase, or one without an accessible
            // no-argument constructor is logged here, and the method returns null.
            e.printStackTrace();
        }

        return usImpl;
    }
}
