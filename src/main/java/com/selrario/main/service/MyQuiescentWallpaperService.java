/*
 * Hooks for the static wallpaper service: they supply the image path and broadcast action, record
 * the wallpaper type, and manage the service's process. Each load writes the type before reading
 * the path. The pid stored by saveServiceInfo is the one that shouldKillService(true) later reads
 * and kills.
 */
package com.selrario.main.service;

import android.os.Process;

import com.selrario.app.utils.Utils;
import com.unity3d.player.MQuiescentWallpaperService;

import app.util.KeyValueStore;

import logging.Logger;

public class MyQuiescentWallpaperService extends MQuiescentWallpaperService {
    @Override
    public String getChangeStaticWallpaperAction() {
        return "quiescentWallpaperReceiver";
    }

    @Override
    public String loadLocalPath() {
        // Writes 1 to the shared type key each time a path is loaded. The video service writes 2
        // and the Unity service writes 3 to the same key, so the service that loaded most recently
        // decides the stored value.
        KeyValueStore.mmkv.encode("sfUserWallpaperType", 1);
        // The result goes back to the base service unchanged, including null when no path has been
        // saved.
        String path = KeyValueStore.mmkv.decodeString("sfQuiescentWallpaperPath");
        Logger.tag("APS").log("-----path---" + path);
        return path;
    }

    @Override
    public void onPaperVisible(boolean visible) {
        if (visible) {
            Utils.instance.sendAppBroadcast(getApplicationContext());
        }
    }

    @Override
    public void saveServiceInfo(int pid) {
        KeyValueStore.mmkv.encode("sfQuiescentWallpaperServiceInfo", pid);
    }

    @Override
    public void paperLifeCheck() {

    }

    @Override
    public void shouldKillService(boolean value) {
        // The flag is written for both values, so false clears an earlier request; only true also
        // kills the process.
        KeyValueStore.mmkv.encode("sfShouldKillQuiescentWallpaperService", value);
        if (value) {
            int pid = KeyValueStore.mmkv.decodeInt("sfQuiescentWallpaperServiceInfo");
            Logger.tag("APS").log("shouldKillService---pid:" + pid);
            Process.killProcess(pid);// kill service process
        }
    }

    @Override
    public String getServiceTag() {
        return "com.zz.android.wallpaper:quiescent";
    }

    @Override
    public void startWorker() {

    }

    @Override
    public void createTimerView() {

    }

    @Override
    public void releaseTimerView() {

    }

}
