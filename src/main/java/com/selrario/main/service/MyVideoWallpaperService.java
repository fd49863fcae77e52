/*
 * Hooks for the video wallpaper service: they name the broadcast action for changing the video,
 * load the saved video path and record type 2, and store the service pid. A later
 * shouldKillService(true) kills the process with that pid. Visibility changes send an app
 * broadcast only when the wallpaper becomes visible.
 */
package com.selrario.main.service;

import android.os.Process;

import com.selrario.app.utils.Utils;
import com.unity3d.player.MVideoWallpaperService;

import app.util.KeyValueStore;

import logging.Logger;

public class MyVideoWallpaperService extends MVideoWallpaperService {
    @Override
    public String getChangeVideoIntentAction() {
        return "videoWallpaperReceiver";
    }

    @Override
    public String loadLocalVideoPath() {
        // Writes wallpaper type 2, the dynamic (video) wallpaper value.
        KeyValueStore.mmkv.encode("sfUserWallpaperType", 2);
        // Returns null when no path has been saved; the base service gets whatever is stored,
        // unchanged.
        String path = KeyValueStore.mmkv.decodeString("sfVideoWallpaperPath");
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
        KeyValueStore.mmkv.encode("sfVideoWallpaperServiceInfo", pid);
    }

    @Override
    public void paperLifeCheck() {

    }

    @Override
    public void shouldKillService(boolean value) {
        // The flag is written for both values, so false clears an earlier request; only true also
        // kills the process.
        KeyValueStore.mmkv.encode("sfShouldKillVideoWallpaperService", value);
        if (value) {
            int pid = KeyValueStore.mmkv.decodeInt("sfVideoWallpaperServiceInfo");
            Logger.tag("APS").log("shouldKillService---pid:" + pid);
            Process.killProcess(pid);// kill service process
        }
    }

    @Override
    public String getServiceTag() {
        return "com.zz.android.wallpaper:video";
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
