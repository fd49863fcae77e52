/*
 * Reads the display's width and height in pixels from the system Resources' display metrics. The
 * other four functions are aliases that forward to those two readers.
 */
package app.util

import android.content.res.Resources

/** The display's size in pixels. */
object ScreenUtil {

    @JvmStatic
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    @JvmStatic
    fun width(): Int = getScreenWidth()

    @JvmStatic
    fun height(): Int = getScreenHeight()

    @JvmStatic
    fun screenWidth(): Int = getScreenWidth()

    @JvmStatic
    fun screenHeight(): Int = getScreenHeight()
}
