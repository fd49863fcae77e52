// Stands in for the Umeng share SDK class com.umeng.socialize.PlatformConfig (not served by the registry).
package com.umeng.socialize;

public class PlatformConfig {

    static String weixinAppId;
    static String qqAppId;
    static String wxFileProvider;
    static String qqFileProvider;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }

    public static void setQQZone(String appId, String appKey) {
        qqAppId = appId;
    }

    public static void setQQFileProvider(String authority) {
        qqFileProvider = authority;
    }
}
