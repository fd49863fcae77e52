/*
 * A ViewPager whose swiping can be switched off. When scrolling is disabled, both touch hooks
 * return false without calling super, so the pager neither intercepts nor handles drags. Swiping
 * is on until setScanScroll(false) is called.
 */
package com.selrario.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * 禁止滑动的ViewPager
 */
class NoScrollViewPager : ViewPager {

    private var scrollEnabled = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    )

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (scrollEnabled) {
            super.onInterceptTouchEvent(ev)
        } else false
        // 不执行父类点击事件
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (scrollEnabled) {
            super.onTouchEvent(ev)
        } else false
        // 不执行父类点击事件
    }

    /**
     * 是否可以扫描滚动
     */
    fun setScanScroll(canScroll: Boolean) {
        // This only affects touch handling. Changing pages in code is not blocked.
        scrollEnabled = canScroll
    }
}
