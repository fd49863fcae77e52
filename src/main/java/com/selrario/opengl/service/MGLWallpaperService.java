/*
 * Runs a live wallpaper whose engines draw through an OpenGL ES 3.0 surface view tied to the
 * engine's own surface holder. Creating an engine reads the stored wallpaper path. It also saves
 * to the key-value store the pid of the running service whose process matches getProcessName. Each
 * engine registers a receiver for getReceiverAction, and that broadcast or the engine becoming
 * visible reloads the filter type and image path from the store. When an engine's surface is
 * destroyed, and no service in that process is still listed, it passes true to
 * setShouldKillService, which kills the saved pid.
 */
package com.selrario.opengl.service;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.selrario.app.utils.Utils;
import com.selrario.opengl.MyGLSurfaceView;
import com.selrario.opengl.uitls.GLUtil;

import logging.Logger;
import app.util.KeyValueStore;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MGLWallpaperService extends WallpaperService {
    /**
     * Holds either one file path or, when the filter type is 5, a JSON array of paths; it is
     * written in onCreateEngine and applyRenderSettings and read only by applyRenderSettings.
     */
    private String wallpaperPath;

    /**
     * Read through holder.getMmkv(), while saveServicePid and setShouldKillService go through
     * KeyValueStore.store; the result may be empty, which applyRenderSettings checks before use.
     */
    public String loadWallpaperPath() {
        return KeyValueStore.holder.getMmkv()
                .decodeString("sfGLWallpaperPath");
    }

    /**
     * The engine's IntentFilter is built from this value, and ProcessReceiver compares the
     * received action against it again before acting.
     */
    public String getReceiverAction() {
        return "glProcessReceiver";
    }

    /**
     * Compared with RunningServiceInfo.process; if no running service matches, onCreateEngine
     * saves no pid and onSurfaceDestroyed passes true to setShouldKillService.
     */
    public String getProcessName() {
        return "com.zz.android.wallpaper:gl";
    }

    /**
     * The key written here is the one setShouldKillService reads back before killing.
     */
    public void saveServicePid(int pid) {
        KeyValueStore.store.encode("sfGLWallpaperServiceInfo", pid);
    }

    // Stores the flag and, when set, kills the process whose pid was saved in onCreateEngine
    public void setShouldKillService(boolean shouldKill) {
        KeyValueStore.store.encode("sfShouldKillGLWallpaperService", shouldKill);
        if (shouldKill) {
            // The pid is whatever the last onCreateEngine saved, so the process killed can be the
            // one running this code.
            int wallserviceinfo = KeyValueStore.store.decodeInt("sfGLWallpaperServiceInfo");
            Logger.tag("APS").print("shouldKillService---pid:" + wallserviceinfo);
            android.os.Process.killProcess(wallserviceinfo);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate and before any engine exists; the hook is empty in this class.
        initialize();
    }


    @Override
    public Engine onCreateEngine() {
        String processName = getProcessName();
        // This field is shared by all engines of this service and is refreshed whenever settings
        // are applied.
        wallpaperPath = loadWallpaperPath();
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every entry; on current Android versions only the caller's
        // own services are returned.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (serviceList != null) {
            for (ActivityManager.RunningServiceInfo runningServiceInfo : serviceList) {
                if (runningServiceInfo.process.equals(processName)) {
                    saveServicePid(runningServiceInfo.pid);
                    // Only the first service in the matching process is recorded.
                    break;
                }
            }
        }
        // Each engine registers its own receiver in its constructor, so several live engines each
        // reload on one broadcast.
        return new MWallpaperEngine();
    }

    /**
     * Called by ProcessReceiver after settings are reapplied; empty in this class.
     */
    public void onReloadRequested() {

    }

    public void initialize() {

    }

    /**
     * One wallpaper instance; its GL view, receiver and renderer flag belong to this engine alone.
     */
    public class MWallpaperEngine extends Engine {
        /**
         * Initialised before the constructor body runs, so the constructor can configure it.
         */
        private final RenderSurfaceView renderView = new RenderSurfaceView(MGLWallpaperService.this);
        private final BroadcastReceiver processReceiver;
        /**
         * True only when ES 3.0 is supported and a renderer is attached; onVisibilityChanged uses
         * it so the view is never paused or resumed without a renderer.
         */
        private boolean rendererSet;

        public MWallpaperEngine() {
            super();
            // Needed for onTouchEvent below to receive events to forward to the view.
            setTouchEventsEnabled(true);
            if (GLUtil.INSTANCE.supportsGlEs30(MGLWallpaperService.this)) {
                rendererSet = true;
                // GLSurfaceView requires the client version to be set before setRenderer.
                renderView.setEGLContextClientVersion(3);
                renderView.setRenderer(renderView.getRender());
            } else {
                Logger.tag("APS").d("-----device not support OpenGL ES 3.0");
            }
            Logger.tag("APS").d("-----device  OpenGL ES ----rendererSet-" + rendererSet);
            // Registered here and unregistered in onDestroy, so the receiver lives exactly as long
            // as the engine.
            final IntentFilter processFilter = new IntentFilter(getReceiverAction());
            processReceiver = new ProcessReceiver();
            // From Android 13 a receiver for the app's own broadcast says it is not exported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(processReceiver, processFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(processReceiver, processFilter);
            }
        }

        /**
         * Rereads the path and filter type, defaulting to 0, then sends either a parsed list or a
         * single file to the view; e.g. type 5 with ["/a.png","/b.png"] passes a two-element list.
         */
        private void applyRenderSettings() {
            wallpaperPath = loadWallpaperPath();
            int type = KeyValueStore.holder.getMmkv().decodeInt("sfKeyRendererFilterType", 0);
            // The type is applied even when no image data follows, for example with an empty path.
            renderView.setRenderType(type);
            if (type == 5) {
                if (!TextUtils.isEmpty(wallpaperPath)) {
                    // The anonymous subclass keeps the generic type List<String>, so Gson builds a
                    // list of strings rather than raw objects.
                    Type type1 = new TypeToken<List<String>>() {
                    }.getType();
                    Gson gson = new Gson();
                    // A value that is not a JSON array of strings makes fromJson throw out of this
                    // method.
                    List<String> mImagePaths = gson.fromJson(wallpaperPath, type1);
                    renderView.setImagePaths(mImagePaths);
                }
            } else {
                // A path naming a file that does not exist skips the load.
                if (!TextUtils.isEmpty(wallpaperPath) && new File(wallpaperPath).exists()) {
                    renderView.loadImage(wallpaperPath);
                }
            }
        }

        @Override
        public void onDestroy() {
            // Receiver removal comes first so no broadcast reaches a view whose GL thread is being
            // stopped.
            unregisterReceiver(processReceiver);
            renderView.releaseGlThread();
            super.onDestroy();
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // After the surface goes, the kill flag becomes false if a service in the configured
            // process is still listed, and true, with a kill, otherwise.
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            String processName = getProcessName();
            boolean hasExist = false;
            List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
            if (serviceList != null) {
                for (ActivityManager.RunningServiceInfo runningServiceInfo : serviceList) {
                    if (runningServiceInfo.process.equals(processName)) {
                        hasExist = true;
                        break;
                    }
                }
            }
            setShouldKillService(!hasExist);
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            // The view sees each event before the engine's default handling.
            renderView.onTouchEvent(event);
            super.onTouchEvent(event);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            // Without ES 3.0 support, showing or hiding the wallpaper applies no settings and
            // sends no broadcast.
            if (rendererSet) {
                if (visible) {
                    // Settings are reapplied on every show, so changes made while hidden take
                    // effect. The view resumes first, as its onResume makes a new, empty effect.
                    renderView.onResume();
                    applyRenderSettings();
                    // Sent only on becoming visible, after settings have been applied.
                    Utils.INSTANCE.sendAppBroadcast(getApplicationContext());
                } else {
                    renderView.onPause();
                }
            }
        }

        /**
         * Being an inner class of the engine, it reloads settings for this engine's view only.
         */
        public class ProcessReceiver extends BroadcastReceiver {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Null intents, null actions and other actions are ignored.
                if (intent != null && intent.getAction() != null && intent.getAction().equals(getReceiverAction())) {
                    applyRenderSettings();
                    onReloadRequested();
                }
            }
        }

        /**
         * A GL view that renders onto the wallpaper surface instead of a window surface.
         */
        public class RenderSurfaceView extends MyGLSurfaceView {
            public RenderSurfaceView(@NotNull Context context) {
                super(context);
            }

            @Override
            public SurfaceHolder getHolder() {
                // GLSurfaceView registers its surface callbacks through getHolder, so returning
                // the engine's holder ties the GL thread to the wallpaper surface's lifecycle.
                return getSurfaceHolder();
            }

            // The view is never attached to a window, so detaching is triggered here to end the GL thread.
            private void releaseGlThread() {
                super.onDetachedFromWindow();
            }

        }

    }


}
