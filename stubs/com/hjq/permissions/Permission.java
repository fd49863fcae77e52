// Stand-in for XXPermissions (com.hjq.permissions, not served by the registry):
// the permission names the app asks for.
package com.hjq.permissions;

public final class Permission {
    /** All-files access (Android 11+); before that it means external storage read and write. */
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    /** Drawing over other apps, granted in system settings. */
    public static final String SYSTEM_ALERT_WINDOW = "android.permission.SYSTEM_ALERT_WINDOW";
    public static final String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";

    private Permission() {
    }
}
