/*
 * A TextView that shrinks its font when the text is too wide for one line. The constructor saves
 * the paint's starting size as the base. Each onDraw measures the text at that base size, then
 * sets a scaled size or goes back to the base. Because the text is always measured at the base
 * size, the next draw reaches the same size again.
 */
package com.selrario.app.widget

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/**
 * 根据文本长度自动缩小字号的TextView
 */
class AutoScaleTextView : AppCompatTextView {
    private lateinit var paint: TextPaint
    /**
     * Read once at construction, so a text size a caller sets later is not used as the base.
     */
    private var baseTextSize = 0f

    constructor(context: Context) : this(context, null)


    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        paint = getPaint()
        baseTextSize = paint.textSize
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.let { cvs ->
            if (text.isNotEmpty()) {
                // A copy is used for measuring so the paint that draws the text is not changed.
                val measurePaint = TextPaint(paint).apply { textSize = baseTextSize }
                val textLength =
                    Layout.getDesiredWidth(text.toString(), 0, text.length, measurePaint)
                // The text is measured at the base size. If it is wider than the view
                // less 10 px, it is scaled. Example: width 200, text 250, base 40 gives 200/250 ×
                // 40 = 32 px.
                if (textLength > this.width - 10)
                    // The new size takes effect on a later draw, not on the one just finished.
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        (this.width / textLength) * baseTextSize
                    )
                else
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize)
            }
        }
    }
}
