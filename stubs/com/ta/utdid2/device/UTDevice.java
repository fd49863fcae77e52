// Stands in for the utdid device-id library (com.ta.utdid2.device.UTDevice) that the served Umeng
// push 6.0.1 calls; its artifact is listed by the registry but has no file. The id is made once per
// install and kept in the app's preferences.
package com.ta.utdid2.device;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;

public class UTDevice {
    private static final String PREFS = "utdid";
    private static final String KEY = "id";

    public static synchronized String getUtdid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
