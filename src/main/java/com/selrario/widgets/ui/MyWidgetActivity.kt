/*
 * Shows the user's own widgets in three tabbed pages, one MyWidgetsFragment per widget size. init
 * reads the widget id before the lazy page list is first used, so each page's arguments carry that
 * id along with its widgetsSize. The widgetsSize extra chooses the opening page, and both the
 * pager and the tab strip are moved to it. When a real widget id was passed, the tab strip is
 * hidden and setScanScroll(false) is called on the pager.
 */
package com.selrario.widgets.ui

import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.selrario.app.base.BaseVmActivity
import com.selrario.app.common.clickNoRepeat
import com.selrario.app.common.initFragment
import com.selrario.app.utils.MagicIndicatorUtils
import com.selrario.widgets.R
import com.selrario.widgets.adapter.IndicatorAdapter
import com.selrario.widgets.databinding.ActivityMyWidgetBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import app.util.ResourceHelper
import app.util.StatusBarHelper

/**
 * 我的小组件列表
 */
class MyWidgetActivity : BaseVmActivity<ActivityMyWidgetBinding>() {
    /**
     * Stays 0 until init reads the intent; since INVALID_APPWIDGET_ID is also 0, a value of 0
     * means no specific widget instance is being configured.
     */
    private var appWidgetId = 0

    /**
     * Lazy, so every page gets the appWidgetId read in init. The list is first touched by
     * initFragment below, after that read. Indices 0, 1, 2 hold widgetsSize 1, 2, 3.
     */
    private val fragmentList: ArrayList<Fragment> by lazy {
        arrayListOf<Fragment>().apply {

            add(MyWidgetsFragment().apply {
                arguments = Bundle().apply {
                    putInt("widgetsSize", 1)
                    putInt("appWidgetId", appWidgetId)
            }
            })
            add(MyWidgetsFragment().apply {
                arguments = Bundle().apply {
                    putInt("widgetsSize", 2)
                    putInt("appWidgetId", appWidgetId)
                }
            })
            add(MyWidgetsFragment().apply {
                arguments = Bundle().apply {
                    putInt("widgetsSize", 3)
                    putInt("appWidgetId", appWidgetId)
                }
            })

        }
    }

    override fun getLayoutId(): Int = R.layout.activity_my_widget

    /**
     * The order of steps matters: the id has to be read before initFragment forces fragmentList,
     * which snapshots appWidgetId into each page's arguments.
     */
    override fun init(savedInstanceState: Bundle?) {
        StatusBarHelper.setStatusBar(this,true,binding.topBar.root,
            R.color.color_000000_alpha100,48,false)
        /***
         * -------------------------------顶部Start--------------------------------
         */
        binding.topBar.tvTitle.text = ResourceHelper.getText(this,R.string.appWidgets)
        binding.topBar.ivBack.clickNoRepeat{finish()}

        // The id may arrive straight from the launcher or from AppWidgetsActivity, which passes
        // its own intent on.
        appWidgetId = intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        )

        val tabList = resources.getStringArray(R.array.widgetsType).toMutableList()
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = createIndicatorAdapter(tabList)
        commonNavigator.isReselectWhenLayout = false
        commonNavigator.isAdjustMode = true //等分宽度

        binding.typeIndicator.navigator = commonNavigator
        val viewPager = binding.viewPager
        MagicIndicatorUtils.bindForViewPager(viewPager, binding.typeIndicator)
        // With a limit of 3, which is the page count, no page is destroyed when switching tabs.
        initFragment(viewPager, supportFragmentManager, fragmentList).setOffscreenPageLimit(
            fragmentList.size
        )


        // widgetsSize 1, 2 or 3 selects page 0, 1 or 2 without animation; any other value leaves
        // the pager on its first page.
        when (intent.getIntExtra("widgetsSize", 1)) {
            1->{
                binding.viewPager.setCurrentItem(0, false)
                binding.typeIndicator.navigator.onPageSelected(0) // 手动同步
            }
            2 -> {
                binding.viewPager.setCurrentItem(1, false)
                binding.typeIndicator.navigator.onPageSelected(1) // 手动同步
            }
            3 -> {
                binding.viewPager.setCurrentItem(2, false)
                binding.typeIndicator.navigator.onPageSelected(2) // 手动同步
            }
        }

        // For a real id, for example 12, the tab strip is removed from the layout and
        // setScanScroll(false) is applied, so the page picked from widgetsSize is the one shown.
        if (appWidgetId != 0){
            binding.viewPager.setScanScroll(false)
            binding.typeIndicator.visibility = View.GONE
        }else{
            binding.typeIndicator.visibility = View.VISIBLE
        }
    }

    /**
     * The tab click handler moves the pager to the tapped index, so the tab titles have to stay in
     * the same order as the pages in fragmentList.
     */
    private fun createIndicatorAdapter(tabList: List<String>): CommonNavigatorAdapter =
        IndicatorAdapter(tabList, onItemClick = { position -> binding.viewPager.setCurrentItem(position) })
}
