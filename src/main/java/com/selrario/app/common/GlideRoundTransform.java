/*
 * Glide transformation that center-crops an image to the requested size, then redraws it with
 * rounded corners. transform passes the parent's cropped bitmap to roundCrop, which paints it
 * through a clamped BitmapShader into a same-size ARGB_8888 bitmap. equals and hashCode depend
 * only on the radius, so two instances with equal radii compare equal.
 */
package com.selrario.app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

public class GlideRoundTransform extends CenterCrop {

    /**
     * The corner radius belongs to each instance.
     */
    private float radius = 10.0f;


    public GlideRoundTransform(Context context) {
        this(context,10);
    }

    public GlideRoundTransform(Context context, int dp) {
        // The int is stored unchanged as the corner radius, measured in pixels of the cropped
        // bitmap.
        radius = dp;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

        return roundCrop(pool, super.transform(pool, toTransform, outWidth, outHeight));
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // Reuses a pooled bitmap of the source's size when the pool has one, and otherwise
        // allocates a new one.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        Shader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // The same radius serves both corner axes, so with radius 10 each corner is a circular arc
        // of 10 pixels.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return getClass().getName().hashCode() * 31 + Float.floatToIntBits(radius);
    }

    public String getId() {
        // Radius only comes from an int, so rounding keeps it whole: radius 12 gives the class
        // name followed by 12.
        return getClass().getName() + Math.round(radius);
    }
}
