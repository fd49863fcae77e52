// Stand-in for XXPermissions (com.hjq.permissions, not served by the registry): checks each
// permission the way Android grants it (runtime permissions with checkSelfPermission, overlay with
// Settings.canDrawOverlays, all-files access with its app op), opens the
// system settings page for the special ones and asks for the runtime ones from a headless fragment,
// then reports granted and denied to the callback. Requests need a FragmentActivity.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final Activity mActivity;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        mActivity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.getActivity());
    }

    public XXPermissions permission(String... permissions) {
        for (String p : permissions) {
            if (!mPermissions.contains(p)) mPermissions.add(p);
        }
        return this;
    }

    public XXPermissions permission(String[]... permissions) {
        for (String[] group : permissions) permission(group);
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> requested = new ArrayList<>(mPermissions);
        if (requested.isEmpty()) throw new IllegalArgumentException("The requested permission cannot be empty");
        if (isGranted(mActivity, requested.toArray(new String[0]))) {
            if (callback != null) callback.onGranted(requested, true);
            return;
        }
        if (!(mActivity instanceof FragmentActivity) || mActivity.isFinishing() || mActivity.isDestroyed()) {
            report(mActivity, requested, callback);
            return;
        }
        PermissionFragment.launch((FragmentActivity) mActivity, requested, callback);
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String p : permissions) {
            if (!isGranted(context, p)) return false;
        }
        return true;
    }

    private static boolean isGranted(Context context, String permission) {
        if (context == null) return false;
        if (Permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            return Settings.canDrawOverlays(context) || selfGranted(context, permission);
        }
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= 30) {
                // What Environment.isExternalStorageManager() asks, for this app's own package.
                AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                int mode = ops.unsafeCheckOpNoThrow("android:manage_external_storage", Process.myUid(), context.getPackageName());
                return mode == AppOpsManager.MODE_DEFAULT ? selfGranted(context, permission) : mode == AppOpsManager.MODE_ALLOWED;
            }
            return selfGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    && selfGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return selfGranted(context, permission);
    }

    private static boolean selfGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** True for the permissions granted on a system settings page rather than by a runtime dialog. */
    static boolean isSpecial(String permission) {
        return Permission.SYSTEM_ALERT_WINDOW.equals(permission)
                || (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= 30);
    }

    /** The runtime permissions that stand for one requested permission. */
    static List<String> runtimeNames(String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT < 30) {
            return Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return isSpecial(permission) ? new ArrayList<>() : Arrays.asList(permission);
    }

    static Intent settingsIntent(Context context, String permission) {
        Uri uri = Uri.parse("package:" + context.getPackageName());
        String action = Permission.SYSTEM_ALERT_WINDOW.equals(permission)
                ? Settings.ACTION_MANAGE_OVERLAY_PERMISSION
                : Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION;
        return new Intent(action, uri);
    }

    /** Tells the callback which permissions are now granted and which are not. */
    static void report(Activity activity, List<String> requested, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String p : requested) {
            if (isGranted(activity, p)) granted.add(p); else denied.add(p);
        }
        if (callback == null) return;
        if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
        if (!denied.isEmpty()) callback.onDenied(denied, isNeverAsk(activity, denied));
    }

    /** A runtime permission denied with no rationale left to show can no longer be asked for. */
    private static boolean isNeverAsk(Activity activity, List<String> denied) {
        if (activity == null) return false;
        for (String p : denied) {
            for (String name : runtimeNames(p)) {
                if (!selfGranted(activity, name) && !activity.shouldShowRequestPermissionRationale(name)) return true;
            }
        }
        return false;
    }
}
