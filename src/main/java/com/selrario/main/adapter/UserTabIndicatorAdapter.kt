/*
 * Supplies a tab strip for a MagicIndicator CommonNavigator from a fixed list of title strings.
 * Each string gets its own title view, and a single fixed-size orange line serves as the
 * indicator. Tapping a title reports its position through onItemClick. The navigator then drives
 * each title's TabTitleListener, which shows the selected tab in bold dark text and the others in
 * plain grey text.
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
import app.util.DensityUtil
import app.util.ResourceHelper

/**
 * User 顶部列表导航 适配器
 */
class UserTabIndicatorAdapter(
    private val mTabList: List<String>,
    private val onItemClick: (position: Int) -> Unit
) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return mTabList.size
    }


    /**
     * MODE_EXACTLY makes the line exactly lineWidth wide (15dp in pixels), whatever the title's
     * width. A 2dp radius on a 4dp tall line fully rounds its ends.
     */
    override fun getIndicator(context: Context): IPagerIndicator {
        return LinePagerIndicator(context).apply {
            mode = LinePagerIndicator.MODE_EXACTLY
            lineWidth = DensityUtil.dpToPx(15.0f).toFloat()
            lineHeight = DensityUtil.dpToPx(4.0f).toFloat()
            roundRadius = DensityUtil.dpToPx(2.0f).toFloat()
            setColors(ResourceHelper.getColor(context, R.color.color_FF9831))
        }
    }

    /**
     * index runs from 0 until getCount(), so mTabList[index] is in range. Each title inflates its
     * own layout and gets a listener bound to its own TextView, and the click callback captures
     * that index.
     */
    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = CommonPagerTitleView(context)
        titleView.setContentView(R.layout.item_user_tab_indicator)
        val tv: TextView = titleView.findViewById(R.id.tvTab)
        tv.text = mTabList[index]
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)

        titleView.clickNoRepeat{
            onItemClick(index)
        }
        titleView.onPagerTitleChangeListener = TabTitleListener(tv, context)
        return titleView
    }


    /**
     * Only selection changes restyle the text, while onLeave and onEnter do nothing. Colors and
     * weight therefore switch at once instead of blending while the pager scrolls.
     */
    class TabTitleListener(private val textView: TextView, private val context: Context) :
        CommonPagerTitleView.OnPagerTitleChangeListener {

        override fun onSelected(index: Int, totalCount: Int) {
            textView.setTextColor(ResourceHelper.getColor(context, R.color.color_101010))
            textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        }

        override fun onDeselected(index: Int, totalCount: Int) {
            textView.setTextColor(ResourceHelper.getColor(context, R.color.color_999999))
            textView.typeface = Typeface.DEFAULT
        }

        override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {

        }

        override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {

        }
    }
}
