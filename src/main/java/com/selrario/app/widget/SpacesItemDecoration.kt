package com.selrario.app.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives every item [space] px on each side plus the given left/top/right/bottom px. Without
 * [includeEdge] the first item has no left and the last item no right offset.
 */
class SpacesItemDecoration(
    private val space: Int,
    private val includeEdge: Boolean,
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.set(space + left, space + top, space + right, space + bottom)
        if (!includeEdge) {
            if (position == 0) outRect.left = 0
            if (position == last) outRect.right = 0
        }
    }
}
