package app.indicator

import android.content.res.Resources
import indicator.IndicatorOptions

object IndicatorGeometry {
    fun getRadius(maxDiameter: Float): Float {
        return (maxDiameter / 2)
    }

    // Center of the indicator at the given index: first radius plus one step per item.
    fun getIndicatorPosition(
        indicatorOptions: IndicatorOptions,
        maxDiameter: Float, index: Int
    ): Float {
        // E.g. diameter 10, gap 4, width 6, index 2: 5 + 10 * 2 = 25.
        return (maxDiameter / 2) + (indicatorOptions.itemGap + indicatorOptions.itemWidth) * index
    }

    @JvmStatic
    fun dpToPx(dpValue: Float): Int {
        val displayMetrics = Resources.getSystem().displayMetrics
        // Uses system metrics; +0.5 rounds positive values to nearest, e.g. 3 dp at density 1.5
        // gives 4.5 + 0.5, so 5.
        return (dpValue * displayMetrics.density + 0.5f).toInt()
    }
}
