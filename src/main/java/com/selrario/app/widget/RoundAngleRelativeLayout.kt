/*
 * Clips the children drawn in dispatchDraw to a rectangle with 15dp rounded top corners and square
 * bottom corners. The view's own background is drawn before dispatchDraw, so it is not clipped.
 */
package com.selrario.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * RelativeLayout whose top corners are clipped round.
 */
class RoundAngleRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val radius = 15f * resources.displayMetrics.density
    private val path = Path()

    override fun dispatchDraw(canvas: Canvas) {
        path.reset()
        // The radii are x,y pairs clockwise from the top-left corner, so the first four values
        // round only the top two corners.
        path.addRoundRect(
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f),
            Path.Direction.CW
        )
        canvas.save()
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
        canvas.restore()
    }
}
