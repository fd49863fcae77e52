/*
 * Wallpaper that renders a Unity scene. Every engine uses the same lazily made U3dPlayer held by
 * the service, which the service quits in onDestroy. Engines hand the player their surface on a
 * size change and when shown, forward touch events, and on hide report lost focus and pause it.
 * Each show also reloads the scene from getLocalPath().
 */
package com.unity3d.player;

import android.view.MotionEvent;
import android.view.SurfaceHolder;

/**
 * Unity scene wallpaper: the player renders into the engine's surface and loads the scene folder
 * from getLocalPath() each time the wallpaper is shown.
 */
public abstract class UnityWallpaperService extends MBaseWallpaperService {
    private U3dPlayer unityPlayer;

    public abstract String getLocalPath();

    public U3dPlayer getUnityPlayer() {
        // Made on first use by whichever engine or caller asks first.
        if (unityPlayer == null) {
            unityPlayer = new U3dPlayer(this);
        }
        return unityPlayer;
    }

    @Override
    public Engine onCreateEngine() {
        saveServicePid();
        return new UnityEngine();
    }

    @Override
    public void onDestroy() {
        if (unityPlayer != null) {
            // Quit only if a player was ever created.
            unityPlayer.quit();
        }
        super.onDestroy();
    }

    public class UnityEngine extends Engine {
        public UnityEngine() {
            // Without this, onTouchEvent would not receive touches to forward to the player.
            setTouchEventsEnabled(true);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            getUnityPlayer().displayChanged(0, holder.getSurface());
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            onPaperVisible(visible);
            U3dPlayer player = getUnityPlayer();
            if (visible) {
                // The surface is handed over again before resuming, since the player may have lost
                // it while hidden.
                player.displayChanged(0, getSurfaceHolder().getSurface());
                player.windowFocusChanged(true);
                player.resume();
                player.loadLocalResourse(getLocalPath());
                paperLifeCheck();
            } else {
                player.windowFocusChanged(false);
                player.pause();
            }
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            getUnityPlayer().injectEvent(event);
            super.onTouchEvent(event);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // A null surface detaches the player from the destroyed surface.
            getUnityPlayer().displayChanged(0, null);
            checkServiceAlive();
        }
    }
}
