package app.util

import android.content.res.Resources

/** dp/px conversions with the display's density, rounded to the nearest pixel. */
object DensityUtil {

    private val density: Float get() = Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * density + 0.5f).toInt()

    @JvmStatic
    fun dp2px(dp: Float): Int = dpToPx(dp)

    @JvmStatic
    fun dp(dp: Float): Int = dpToPx(dp)

    @JvmStatic
    fun px2dp(px: Int): Int = (px / density + 0.5f).toInt()

    @JvmStatic
    fun toDp(px: Int): Int = px2dp(px)
}
