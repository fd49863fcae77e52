/*
 * Hooks for the camera wallpaper service that store the service's process id and a kill flag in
 * the key-value store, and send an app broadcast whenever the wallpaper becomes visible.
 * saveServiceInfo must have stored a pid before shouldKillService(true) can read it back under the
 * same key and kill that process.
 */
package com.selrario.main.service;

import android.os.Process;

import com.selrario.app.utils.Utils;
import com.unity3d.player.MCameraWallpaperService;

import app.util.KeyValueStore;

import logging.Logger;

public class MyCameraWallpaperService extends MCameraWallpaperService {
    @Override
    public void onPaperVisible(boolean visible) {
        if (visible) {
            Utils.instance.sendAppBroadcast(getApplicationContext());
        }
    }

    @Override
    public void saveServiceInfo(int pid) {
        KeyValueStore.mmkv.encode("sfCameraWallpaperServiceInfo", pid);
    }

    @Override
    public void paperLifeCheck() {

    }

    @Override
    public void shouldKillService(boolean value) {
        // The flag is written for both true and false, so false overwrites an earlier request,
        // while only true also looks up the stored pid and kills it.
        KeyValueStore.mmkv.encode("sfShouldKillCameraWallpaperService", value);
        if (value) {
            int pid = KeyValueStore.mmkv.decodeInt("sfCameraWallpaperServiceInfo");
            Logger.tag("APS").log("shouldKillService---pid:" + pid);
            Process.killProcess(pid);// kill service process
        }
    }

    @Override
    public String getServiceTag() {
        return "com.zz.android.wallpaper:camera";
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
