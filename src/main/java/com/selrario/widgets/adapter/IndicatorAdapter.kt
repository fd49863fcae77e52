package com.selrario.widgets.adapter

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import app.util.DensityUtil
import app.util.ResourceHelper
import com.selrario.app.common.clickNoRepeat
import com.selrario.widgets.R
import z9.a
import z9.c
import z9.d

/**
 * Tab titles come from mTabList, and onItemClick receives the tab's index in that list.
 */
class IndicatorAdapter(
        private val mTabList: List<String>,
        private val onItemClick: (position: Int) -> Unit
    ) : a() {

        override fun a(): Int = mTabList.size

        override fun b(context: Context): c {
            return aa.b(context).apply {
                setMode(2)
                // Indicator sizes are given in dp and converted to pixels so they scale with
                // screen density.
                setLineWidth(DensityUtil.dpToPx(30f).toFloat())
                setLineHeight(DensityUtil.dpToPx(7f).toFloat())
                setXOffset(DensityUtil.dpToPx(3f).toFloat())
                setYOffset(DensityUtil.dpToPx(5f).toFloat())
                setRoundRadius(DensityUtil.dpToPx(3f).toFloat())
                setColors(ResourceHelper.getColor(context, R.color.color_FF9831_alpha60))
            }
        }

        override fun c(context: Context, index: Int): d {
            return ca.c(context).apply {
                setContentView(R.layout.item_indicator)

                // Both listener callbacks below capture this tvTab, so each tab only restyles its
                // own text.
                val tvTab = findViewById<TextView>(R.id.tvTab)
                // index must be within mTabList, or this throws IndexOutOfBoundsException.
                tvTab.text = mTabList[index]

                clickNoRepeat {
                    onItemClick(index)
                }

                setOnPagerTitleChangeListener(object : ca.c.b {
                    // selected tab style
                    override fun c(index: Int, totalCount: Int) {
                        tvTab.apply {
                            // The textSize setter uses sp. Selected is 15sp bold black, and
                            // unselected is 13sp regular grey.
                            textSize = 15f
                            setTextColor(ResourceHelper.getColor(context, R.color.color_000000))
                            setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                        }
                    }

                    // unselected tab style
                    override fun a(index: Int, totalCount: Int) {
                        tvTab.apply {
                            textSize = 13f
                            setTextColor(ResourceHelper.getColor(context, R.color.color_999999))
                            // Resetting to Typeface.DEFAULT clears the bold from the selected
                            // style. Without it, a tab stays bold after losing selection.
                            setTypeface(Typeface.DEFAULT)
                        }
                    }

                    // No styling follows leavePercent or enterPercent. Style switches only in the
                    // two callbacks above.
                    override fun d(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                    }

                    override fun b(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                    }
                })
            }
        }
    }
