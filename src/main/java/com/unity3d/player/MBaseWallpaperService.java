package com.unity3d.player;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.service.wallpaper.WallpaperService;

import java.util.List;

/**
 * What the app's wallpaper services share: the hooks each one fills in, its process pid saved
 * when an engine is made, and the kill decision when a surface goes away.
 */
public abstract class MBaseWallpaperService extends WallpaperService {

    public abstract void onPaperVisible(boolean visible);

    public abstract void saveServiceInfo(int pid);

    public abstract void shouldKillService(boolean value);

    /** The process the service runs in, e.g. "com.zz.android.wallpaper:video". */
    public abstract String getServiceTag();

    public abstract void createTimerView();

    public abstract void releaseTimerView();

    public void paperLifeCheck() {
    }

    public void startWorker() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        createTimerView();
        startWorker();
    }

    @Override
    public void onDestroy() {
        releaseTimerView();
        super.onDestroy();
    }

    /** The first running service in the process named by getServiceTag, or null. */
    protected ActivityManager.RunningServiceInfo findServiceProcess() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (serviceList != null) {
            for (ActivityManager.RunningServiceInfo info : serviceList) {
                if (getServiceTag().equals(info.process)) {
                    return info;
                }
            }
        }
        return null;
    }

    /** Called from onCreateEngine. */
    protected void saveServicePid() {
        ActivityManager.RunningServiceInfo info = findServiceProcess();
        if (info != null) {
            saveServiceInfo(info.pid);
        }
    }

    /** Listens for the app's own broadcast asking the wallpaper to reload. */
    protected void registerChangeReceiver(BroadcastReceiver receiver, String action) {
        IntentFilter filter = new IntentFilter(action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    /** Called when an engine's surface is destroyed. */
    protected void checkServiceAlive() {
        shouldKillService(findServiceProcess() == null);
    }
}
