/*
 * Reports no vertical scrolling while scrollEnabled is false, so the RecyclerView ignores vertical
 * drags. toggleScroll simply forwards to setScrollEnabled.
 */
package com.selrario.app.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Vertical LinearLayoutManager whose scrolling can be switched off.
 */
class ToggleScrollLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    private var scrollEnabled = true

    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }

    fun toggleScroll(enabled: Boolean) = setScrollEnabled(enabled)

    override fun canScrollVertically(): Boolean = scrollEnabled && super.canScrollVertically()
}
