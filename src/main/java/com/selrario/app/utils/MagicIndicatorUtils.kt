/*
 * Forwards each ViewPager callback (scroll, selection and scroll state) to the matching
 * MagicIndicator method, so the indicator tracks the pager. bindWithIndicator is the same binding
 * under another name.
 */
package com.selrario.app.utils

import androidx.viewpager.widget.ViewPager
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Feeds a ViewPager's page events to a MagicIndicator, so its titles and line follow the pager.
 */
object MagicIndicatorUtils {

    fun bindForViewPager(viewPager: ViewPager, magicIndicator: MagicIndicator) {
        // The listener is added rather than set, so each call adds one more forwarding listener
        // next to any already on the pager.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                magicIndicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                magicIndicator.onPageScrollStateChanged(state)
            }
        })
    }

    fun bindWithIndicator(viewPager: ViewPager, magicIndicator: MagicIndicator) {
        bindForViewPager(viewPager, magicIndicator)
    }
}
