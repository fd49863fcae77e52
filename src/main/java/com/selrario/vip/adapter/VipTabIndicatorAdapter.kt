/*
 * Supplies the tab titles and underline indicator for a MagicIndicator CommonNavigator from a list
 * of title strings. Each title view inflates one layout and reports clicks to the onItemClick
 * callback by tab index. It also carries a TitleStyleListener, which the navigator calls as the
 * selected page changes. The tab count is the size of the title list, so the indices passed to
 * getTitleView range over that list.
 */
package com.selrario.vip.adapter

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import app.util.DensityUtil
import app.util.ResourceHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import com.selrario.app.common.clickNoRepeat
import com.selrario.vip.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class VipTabIndicatorAdapter(
    private val mTabList: List<String>,
    private val onItemClick: (Int) -> Unit,
) :
    CommonNavigatorAdapter() {

    /**
     * Toggles a tab's text between bold in color_ffffff and the default face in
     * color_ffffff_alpha60. It resolves the color through the stored Context on each call.
     */
    class TitleStyleListener(
        private val textView: TextView,
        private val context: Context

    ) :
        CommonPagerTitleView.OnPagerTitleChangeListener {
        override fun onSelected(index: Int, totalCount: Int) {
            textView.setTextColor(ResourceHelper.getColor(context, R.color.color_ffffff))
            textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        }

        override fun onDeselected(index: Int, totalCount: Int) {
            textView.setTextColor(ResourceHelper.getColor(context, R.color.color_ffffff_alpha60))
            textView.setTypeface(Typeface.DEFAULT)
        }

        /**
         * This is left empty, so the style changes only on full selection, with no blending while
         * swiping.
         */
        override fun onLeave(
            index: Int,
            totalCount: Int,
            leavePercent: Float,
            leftToRight: Boolean,
        ) {

        }

        override fun onEnter(
            index: Int,
            totalCount: Int,
            enterPercent: Float,
            leftToRight: Boolean,
        ) {

        }


    }

    override fun getCount(): Int {
        return mTabList.size
    }

    /**
     * MODE_EXACTLY keeps the line at a fixed 20dp width whatever the title width. All sizes are
     * converted from dp to pixels.
     */
    override fun getIndicator(context: Context): IPagerIndicator = LinePagerIndicator(context)
        .apply {
            mode = LinePagerIndicator.MODE_EXACTLY
            lineWidth = DensityUtil.dp(20f).toFloat()
            lineHeight = DensityUtil.dp(4f).toFloat()
            roundRadius = DensityUtil.dp(2f).toFloat()
            setColors(ResourceHelper.getColor(context, R.color.color_ffffff))
        }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val paperTitleView = CommonPagerTitleView(context)
        paperTitleView.setContentView(R.layout.item_vip_tab_indicator)
        val textView = paperTitleView.findViewById<TextView>(R.id.tvTab)
        textView.text = mTabList[index]
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)

        // The callback receives the index captured here, not the pager's current page.
        paperTitleView.clickNoRepeat {
            onItemClick.invoke(index)
        }



        // Without this listener, selection would not change the text style.
        paperTitleView.onPagerTitleChangeListener =
            TitleStyleListener(textView, context)
        return paperTitleView
    }
}
