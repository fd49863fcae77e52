/*
 * Places visible children left to right and starts a new row when the next child would pass the
 * inner width. onMeasure and onLayout run the same wrapping walk, so the laid-out rows match the
 * measured size. GONE children take no space, and child margins are not added.
 */
package com.selrario.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/**
 * ViewGroup that lays its children out in rows, wrapping to a new row when one is full.
 */
class FlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var rowHeight = 0
        var usedWidth = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val w = child.measuredWidth
            // x > 0 puts a child wider than the row on a row of its own instead of wrapping before
            // anything is placed. Example: with an inner width of 300 and widths 120, 120, 100,
            // the third child gives 340 > 300, so it starts row two at x 0.
            if (x > 0 && x + w > maxWidth) {
                x = 0
                y += rowHeight
                rowHeight = 0
            }
            x += w
            usedWidth = maxOf(usedWidth, x)
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        val width = resolveSize(usedWidth + paddingLeft + paddingRight, widthMeasureSpec)
        // The height is the tops of all finished rows, plus the tallest child of the last row,
        // plus the padding.
        val height = resolveSize(y + rowHeight + paddingTop + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxWidth = r - l - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val w = child.measuredWidth
            if (x > 0 && x + w > maxWidth) {
                x = 0
                y += rowHeight
                rowHeight = 0
            }
            child.layout(paddingLeft + x, paddingTop + y, paddingLeft + x + w, paddingTop + y + child.measuredHeight)
            x += w
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
    }
}
