// Stands in for the Baidu map SDK class com.baidu.mapapi.SDKInitializer (not served by the registry).
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext();
    }
}
