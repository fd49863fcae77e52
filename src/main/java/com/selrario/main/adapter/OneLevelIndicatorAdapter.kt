/*
 * Supplies tabs for a MagicIndicator CommonNavigator: one title view per string in mTabList and
 * one rounded line indicator. Tapping a title reports its index through onItemClick. A
 * PagerTitleChangeListener attached to each title restyles its text when the navigator selects or
 * deselects it.
 */
package com.selrario.main.adapter

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import com.selrario.app.common.clickNoRepeat
import com.selrario.main.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView.OnPagerTitleChangeListener
import app.util.DensityUtil
import app.util.ResourceHelper

class OneLevelIndicatorAdapter(
    private val mTabList: List<String>,
    private val onItemClick: (index: Int) -> Unit
) : CommonNavigatorAdapter() {
  override fun getCount(): Int {
    return mTabList.size
  }

  /**
   * MODE_EXACTLY keeps the line at lineWidth, 32 dp, whatever the title's width. Every dp value is
   * converted to pixels, then to Float as the indicator's properties require.
   */
  override fun getIndicator(context: Context): IPagerIndicator {
    return LinePagerIndicator(context).apply {
      mode = LinePagerIndicator.MODE_EXACTLY
      lineWidth = DensityUtil.dp(32f).toFloat()
      lineHeight = DensityUtil.dp(7f).toFloat()
      xOffset = DensityUtil.dp(3f).toFloat()
      yOffset = DensityUtil.dp(10f).toFloat()
      roundRadius = DensityUtil.dp(3f).toFloat()
      setColors(ResourceHelper.getColor(context, R.color.color_FF9831_alpha60))
    }
  }

  /**
   * Each call inflates a fresh title view, and its listener keeps a reference to that view's own
   * TextView, so styling never leaks between tabs.
   */
  override fun getTitleView(context: Context, index: Int): IPagerTitleView {
    val paperTitleView = CommonPagerTitleView(context).apply {
      setContentView(R.layout.item_wallpaper_channel_indicator)
    }
    val tvTab = paperTitleView.findViewById<TextView>(R.id.tvTab)
    tvTab.text = mTabList[index]
    paperTitleView.clickNoRepeat { onItemClick(index) }
    paperTitleView.setOnPagerTitleChangeListener(PagerTitleChangeListener(tvTab, context))
    return paperTitleView
  }

  /**
   * Only selection changes restyle the text; onEnter and onLeave are empty, so nothing is
   * interpolated during a swipe.
   */
  class PagerTitleChangeListener(val view: TextView, val context: Context) : OnPagerTitleChangeListener {

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}

    /**
     * Deselected text is 13 sp, grey and normal weight, against 15 sp, black and bold when
     * selected.
     */
    override fun onDeselected(index: Int, totalCount: Int) {
      view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
      view.setTextColor(ResourceHelper.getColor(context, R.color.color_999999))
      view.typeface = Typeface.DEFAULT
    }

    override fun onSelected(index: Int, totalCount: Int) {
      view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
      view.setTextColor(ResourceHelper.getColor(context, R.color.color_000000))
      view.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
    }
  }
}
