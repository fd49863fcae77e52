/*
 * Video wallpaper that keeps one MediaPlayer per engine. playVideo runs when the surface is
 * created and on the change broadcast. It resets the player, points it at the surface and the
 * current path, and prepares synchronously before starting it muted and looping. Visibility
 * changes start or pause the player. A destroyed surface releases the player and nulls it, so the
 * next surface builds a new one.
 */
package com.unity3d.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Video wallpaper: the file at loadLocalVideoPath() played muted and looping on the engine's
 * surface, restarted when the change action is broadcast.
 */
public abstract class MVideoWallpaperService extends MBaseWallpaperService {

    public abstract String getChangeVideoIntentAction();

    public abstract String loadLocalVideoPath();

    @Override
    public Engine onCreateEngine() {
        saveServicePid();
        return new VideoEngine();
    }

    public class VideoEngine extends Engine {
        /**
         * Null until playVideo runs with a non-empty path, and again after the surface is
         * destroyed.
         */
        MediaPlayer player;
        private final BroadcastReceiver changeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                playVideo(getSurfaceHolder());
            }
        };

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            registerChangeReceiver(changeReceiver, getChangeVideoIntentAction());
        }

        @Override
        public void onDestroy() {
            unregisterReceiver(changeReceiver);
            super.onDestroy();
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            playVideo(holder);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            onPaperVisible(visible);
            // Without a player (empty path, or after the surface went away) there is nothing to
            // start or pause.
            if (player == null) {
                return;
            }
            if (visible) {
                paperLifeCheck();
                player.start();
            } else if (player.isPlaying()) {
                player.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            if (player != null) {
                player.release();
                player = null;
            }
            checkServiceAlive();
        }

        void playVideo(SurfaceHolder holder) {
            String path = loadLocalVideoPath();
            // An empty path leaves any existing player as it is.
            if (TextUtils.isEmpty(path)) {
                return;
            }
            if (player == null) {
                player = new MediaPlayer();
            }
            try {
                // reset returns a reused player to the idle state so setDataSource is allowed, for
                // example when a broadcast changes the video.
                player.reset();
                player.setSurface(holder.getSurface());
                player.setDataSource(path);
                player.setLooping(true);
                player.setVolume(0f, 0f);
                // Synchronous prepare blocks the calling thread until the file is ready to start.
                player.prepare();
                player.start();
            } catch (IOException | RuntimeException e) {
                // Failures are only logged. The player is kept and reset on the next attempt.
                Log.e("MVideoWallpaper", "cannot play " + path, e);
            }
        }
    }
}
