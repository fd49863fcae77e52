/*
 * Reads sizes from the context's DisplayMetrics. The dp values divide pixels by density: for
 * example, 1080 px at density 2.75 gives about 392.7 dp. removeFromParent does nothing for a null
 * view, or when the parent is not a ViewGroup.
 */
package screen

import android.content.Context
import android.view.View
import android.view.ViewGroup

/** The display's size for a context, in pixels or dp, and view detaching. */
object ScreenUtils {

    @JvmStatic
    fun getScreenWidth(context: Context): Float = context.resources.displayMetrics.widthPixels.toFloat()

    @JvmStatic
    fun getScreenHeight(context: Context): Float = context.resources.displayMetrics.heightPixels.toFloat()

    @JvmStatic
    fun getScreenWidthDp(context: Context): Float =
        getScreenWidth(context) / context.resources.displayMetrics.density

    @JvmStatic
    fun getScreenHeightDp(context: Context): Float =
        getScreenHeight(context) / context.resources.displayMetrics.density

    @JvmStatic
    fun removeFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
