package app.util

import android.app.Activity
import android.view.Gravity
import android.view.View
import com.gyf.immersionbar.ImmersionBar

/** Lays an activity out under a transparent status bar, with a view standing in for the bar. */
object StatusBarHelper {

    /**
     * [barView] takes the status bar's height and [colorRes] when [gravity] is Gravity.TOP, or the
     * navigation bar's otherwise; [darkFont] picks dark status bar icons.
     */
    @JvmStatic
    fun setStatusBar(
        activity: Activity,
        darkFont: Boolean,
        barView: View?,
        colorRes: Int,
        gravity: Int,
        keyboardEnable: Boolean
    ) {
        val bar = ImmersionBar.with(activity)
        if (gravity == Gravity.TOP) {
            bar.statusBarView(barView).statusBarColor(colorRes)
        } else {
            bar.navigationBarColor(colorRes)
            barView?.let { view ->
                view.layoutParams?.let { lp ->
                    lp.height = ImmersionBar.getNavigationBarHeight(activity)
                    view.layoutParams = lp
                }
                view.setBackgroundResource(colorRes)
            }
        }
        bar.statusBarDarkFont(darkFont).keyboardEnable(keyboardEnable).init()
    }
}
