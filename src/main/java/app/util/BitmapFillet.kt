/*
 * Draws a mask into a new ARGB bitmap, then paints the source through it with SRC_IN, so only
 * pixels under the mask survive. Corner flags are bits that can be OR-ed; for example, top-left
 * with bottom-right gives 9.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF

/** Rounds a bitmap's corners. */
object BitmapFillet {

    const val CORNER_TOP_LEFT = 1
    const val CORNER_TOP_RIGHT = 2
    const val CORNER_BOTTOM_LEFT = 4
    const val CORNER_BOTTOM_RIGHT = 8
    /**
     * 1+2+4+8, so every corner is rounded.
     */
    const val CORNER_ALL = 15

    /** A copy of [bitmap] whose corners named in [corners] (a CORNER_* mask) have [radius] px. */
    @JvmStatic
    fun fillet(bitmap: Bitmap, radius: Int, corners: Int): Bitmap {
        val w = bitmap.width
        val h = bitmap.height
        val out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val r = radius.toFloat()
        canvas.drawRoundRect(RectF(0f, 0f, w.toFloat(), h.toFloat()), r, r, paint)
        // Square off each corner that is not to be rounded.
        if (corners and CORNER_TOP_LEFT == 0) canvas.drawRect(0f, 0f, r, r, paint)
        // With w=100 and r=10, a cleared top-right bit fills the square from x=90 to 100, covering
        // the rounded edge.
        if (corners and CORNER_TOP_RIGHT == 0) canvas.drawRect(w - r, 0f, w.toFloat(), r, paint)
        if (corners and CORNER_BOTTOM_LEFT == 0) canvas.drawRect(0f, h - r, r, h.toFloat(), paint)
        if (corners and CORNER_BOTTOM_RIGHT == 0) {
            canvas.drawRect(w - r, h - r, w.toFloat(), h.toFloat(), paint)
        }
        // SRC_IN keeps a source pixel only where the mask is opaque, taking its alpha from the
        // mask.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, Rect(0, 0, w, h), Rect(0, 0, w, h), paint)
        return out
    }
}
