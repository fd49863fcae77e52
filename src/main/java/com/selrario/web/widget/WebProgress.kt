/*
 * Draws a bar whose filled width is the loading percentage, and shows or hides itself around a
 * load. setWebProgress clamps the input to 0..100. It shows the view and fires onStart when a new
 * load begins, and hides it and fires onFinish at 100. It then invalidates, so onDraw repaints the
 * filled rectangle.
 */
package com.selrario.web.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Thin bar across the top of a page showing its loading progress. It shows while loading and
 * hides at 100.
 */
class WebProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    interface OnFinishStateListener {
        fun onStart()

        fun onFinish()
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF9831") }
    private var progress = 0
    private var listener: OnFinishStateListener? = null

    fun setOnFinishStateListener(listener: OnFinishStateListener) {
        this.listener = listener
    }

    fun setWebProgress(newProgress: Int) {
        val value = newProgress.coerceIn(0, 100)
        // A load counts as starting only when the previous value was 0 or 100. For example, 100
        // then 30 fires onStart, while 30 then 60 does not.
        if (progress == 0 || progress == 100) {
            if (value < 100) {
                visibility = VISIBLE
                listener?.onStart()
            }
        }
        progress = value
        // Each call with 100 hides the bar and fires onFinish again, even when progress is already
        // 100.
        if (value == 100) {
            visibility = GONE
            listener?.onFinish()
        }
        invalidate()
    }

    fun getProgress(): Int = progress

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Dividing by the float 100f keeps fractions. For example, a width of 800 at progress 25
        // fills 0..200 px.
        canvas.drawRect(0f, 0f, width * progress / 100f, height.toFloat(), paint)
    }
}
