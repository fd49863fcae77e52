// Stands in for the utdid device-id library (com.ut.device.UTDevice) that the served Umeng push
// 6.0.1 calls; its artifact is listed by the registry but has no file. Gives one id per install.
package com.ut.device;

import android.content.Context;

public class UTDevice {
    public static String getUtdid(Context context) {
        return com.ta.utdid2.device.UTDevice.getUtdid(context);
    }
}
