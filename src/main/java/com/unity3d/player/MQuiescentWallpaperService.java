/*
 * Static picture wallpaper drawn with a Canvas. Each engine registers a receiver for the
 * subclass's change action on creation and unregisters it on destroy. The broadcast, a surface
 * change and becoming visible each call drawWallpaper. drawWallpaper decodes the file again and
 * scales the centred crop from centerCrop onto the whole surface frame.
 */
package com.unity3d.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.SurfaceHolder;

/**
 * Static image wallpaper: the picture at loadLocalPath() drawn centre-cropped over the surface,
 * redrawn when the change action is broadcast.
 */
public abstract class MQuiescentWallpaperService extends MBaseWallpaperService {

    public abstract String getChangeStaticWallpaperAction();

    public abstract String loadLocalPath();

    @Override
    public Engine onCreateEngine() {
        saveServicePid();
        return new QuiescentEngine();
    }

    public class QuiescentEngine extends Engine {
        /**
         * Bitmap filtering smooths the scaling from the cropped picture to the surface size.
         */
        private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private final BroadcastReceiver changeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                drawWallpaper(getSurfaceHolder());
            }
        };

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Paired with the unregister in onDestroy; both use this engine's own receiver.
            registerChangeReceiver(changeReceiver, getChangeStaticWallpaperAction());
        }

        @Override
        public void onDestroy() {
            unregisterReceiver(changeReceiver);
            super.onDestroy();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            drawWallpaper(holder);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            onPaperVisible(visible);
            if (visible) {
                paperLifeCheck();
                drawWallpaper(getSurfaceHolder());
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            checkServiceAlive();
        }

        void drawWallpaper(SurfaceHolder holder) {
            String path = loadLocalPath();
            // The file is decoded on every draw, so a changed path shows at once. An empty path or
            // an undecodable file leaves the surface untouched.
            Bitmap bitmap = TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path);
            Rect frame = holder.getSurfaceFrame();
            if (bitmap == null || frame.width() <= 0 || frame.height() <= 0) {
                return;
            }
            // lockCanvas returns null when the surface cannot be drawn on, and then nothing is
            // posted.
            Canvas canvas = holder.lockCanvas();
            if (canvas == null) {
                return;
            }
            try {
                canvas.drawBitmap(bitmap, centerCrop(bitmap.getWidth(), bitmap.getHeight(), frame.width(), frame.height()), frame, paint);
            } finally {
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /** The centred part of a w x h picture that has the aspect of the outW x outH surface. */
    static Rect centerCrop(int w, int h, int outW, int outH) {
        // Aspects are compared by cross-multiplying in long to avoid int overflow. For a 1000x1000
        // picture on a 1080x2340 surface, 2340000 > 1080000, so the surface is taller: cropW =
        // 1080*1000/2340 = 461 and the crop is x 269..730.
        if ((long) outH * w > (long) h * outW) {
            int cropW = (int) ((long) outW * h / outH);
            return new Rect((w - cropW) / 2, 0, (w - cropW) / 2 + cropW, h);
        }
        // Here the surface is as wide or wider than the picture. For a 1000x2000 picture on a
        // 1000x1000 surface, cropH = 1000 and the crop is y 500..1500.
        int cropH = (int) ((long) outH * w / outW);
        return new Rect(0, (h - cropH) / 2, w, (h - cropH) / 2 + cropH);
    }
}
