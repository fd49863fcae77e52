/*
 * Gives the MagicIndicator common navigator one text tab per string in mTabList, plus a rounded
 * line under the current tab. Each title view inflates item_indicator and passes taps to
 * onItemClick with its index. It restyles its own TextView when the navigator reports it selected
 * or deselected. The navigator drives those callbacks, so the adapter keeps no selection state of
 * its own.
 */
package com.selrario.widgets.adapter

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import app.util.DensityUtil
import app.util.ResourceHelper
import com.selrario.app.common.clickNoRepeat
import com.selrario.widgets.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class IndicatorAdapter(
        private val mTabList: List<String>,
        private val onItemClick: (position: Int) -> Unit
    ) : CommonNavigatorAdapter() {

        /**
         * The navigator asks for titles at indices 0 until this count, which keeps mTabList[index]
         * in bounds.
         */
        override fun getCount(): Int = mTabList.size

        override fun getIndicator(context: Context): IPagerIndicator {
            // MODE_EXACTLY draws the line at the fixed 30dp width instead of the title's width;
            // each dp size goes through DensityUtil.dpToPx and is then turned into a Float for the
            // setter.
            return LinePagerIndicator(context).apply {
                setMode(LinePagerIndicator.MODE_EXACTLY)
                setLineWidth(DensityUtil.dpToPx(30f).toFloat())
                setLineHeight(DensityUtil.dpToPx(7f).toFloat())
                setXOffset(DensityUtil.dpToPx(3f).toFloat())
                setYOffset(DensityUtil.dpToPx(5f).toFloat())
                setRoundRadius(DensityUtil.dpToPx(3f).toFloat())
                setColors(ResourceHelper.getColor(context, R.color.color_FF9831_alpha60))
            }
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            return CommonPagerTitleView(context).apply {
                setContentView(R.layout.item_indicator)

                // The listener below captures tvTab, so each title view restyles only its own
                // text.
                val tvTab = findViewById<TextView>(R.id.tvTab)
                tvTab.text = mTabList[index]

                // index comes from getTitleView, not from the listener's parameter, so the
                // callback gets this tab's position.
                clickNoRepeat {
                    onItemClick(index)
                }

                setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    // selected tab style
                    override fun onSelected(index: Int, totalCount: Int) {
                        tvTab.apply {
                            // textSize is in sp; a selected tab grows from 13 to 15 and turns bold
                            // and black, and onDeselected undoes all three changes.
                            textSize = 15f
                            setTextColor(ResourceHelper.getColor(context, R.color.color_000000))
                            setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                        }
                    }

                    // unselected tab style
                    override fun onDeselected(index: Int, totalCount: Int) {
                        tvTab.apply {
                            textSize = 13f
                            setTextColor(ResourceHelper.getColor(context, R.color.color_999999))
                            setTypeface(Typeface.DEFAULT)
                        }
                    }

                    // These are empty, so the style changes at once on selection rather than
                    // blending while the pager scrolls.
                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                    }

                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                    }
                })
            }
        }
    }
