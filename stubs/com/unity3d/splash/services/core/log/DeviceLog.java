// Stands in for the Unity Ads SDK's logger com.unity3d.splash.services.core.log.DeviceLog (not served).
package com.unity3d.splash.services.core.log;

import android.util.Log;

public class DeviceLog {
    /** Logs an error with its exception. */
    public static void h(String message, Exception e) {
        Log.e("UnityAds", message, e);
    }
}
