/*
 * Hooks for the Unity-based wallpaper service. getLocalPath does more than return a path: it
 * records type 3, applies the saved gyro rate and rotate range to the Unity player, registers a
 * worker listener that only logs, and then returns the saved scene path. The pid stored by
 * saveServiceInfo is the one that shouldKillService(true) reads back and kills.
 */
package com.selrario.main.service;

import android.os.Process;
import android.text.TextUtils;

import com.selrario.app.utils.Utils;
import com.unity3d.player.U3dPlayer;
import com.unity3d.player.UnityWallpaperService;

import app.util.KeyValueStore;

import logging.Logger;

public class MyUnityWallpaperService extends UnityWallpaperService {
    @Override
    public String getLocalPath() {
        KeyValueStore.mmkv.encode("sfUserWallpaperType", 3);

        U3dPlayer unityPlayer = getUnityPlayer();
        String gyroRate = KeyValueStore.mmkv.decodeString("gyroRate");
        // Skipped when the key is missing or empty. A non-numeric value makes Float.parseFloat
        // throw NumberFormatException out of getLocalPath.
        if (!TextUtils.isEmpty(gyroRate)) {
            unityPlayer.setGyroRate(Float.parseFloat(gyroRate));
        }
        String rotateRange = KeyValueStore.mmkv.decodeString("rotateRange");
        if (!TextUtils.isEmpty(rotateRange)) {
            int rotateRangeLoc = Integer.parseInt(rotateRange);
            // Values up to 50 are raised to 0.5f, and larger ones are read as percentages, so "30"
            // gives 0.5f, "80" gives 0.8f and "150" gives 1.5f. A non-numeric string makes
            // parseInt throw.
            if (rotateRangeLoc <= 50)
                unityPlayer.setRotateRange(0.5f);
            else
                unityPlayer.setRotateRange(rotateRangeLoc / 100f);
        }
        // The listener is set through a static method, so it is shared by every player instance
        // rather than tied to this one.
        U3dPlayer.setWorkerListener(new U3dPlayer.WorkerListener() {
            @Override
            public void startWork() {
                Logger.tag("APS").log("--unityPaper---doWork()---");
            }
        });

        String gameUrl = KeyValueStore.mmkv.decodeString("sfUnityWallpaperPath");
        Logger.tag("APS").log("-----path---" + gameUrl);
        resetPlayerState();
        return gameUrl;
    }

    @Override
    public void onPaperVisible(boolean visible) {
        if (visible) {
            Utils.instance.sendAppBroadcast(getApplicationContext());
        }
    }

    @Override
    public void saveServiceInfo(int pid) {
        KeyValueStore.mmkv.encode("sfWallpaperServiceInfo", pid);
    }

    @Override
    public void shouldKillService(boolean value) {
        KeyValueStore.mmkv.encode("sfShouldKillWallpaperService", value);
        if (value) {
            int pid = KeyValueStore.mmkv.decodeInt("sfWallpaperServiceInfo");
            Logger.tag("APS").log("shouldKillService---pid:" + pid);
            Process.killProcess(pid);// kill service process
            // This clears the listener that getLocalPath registered, and runs after the kill call.
            getUnityPlayer().setWorkerListener(null);
        }
    }

    @Override
    public String getServiceTag() {
        return "com.zz.android.wallpaper:wallpaper";
    }

    private void resetPlayerState() {
    }

    @Override
    public void createTimerView() {

    }

    @Override
    public void releaseTimerView() {

    }
}
