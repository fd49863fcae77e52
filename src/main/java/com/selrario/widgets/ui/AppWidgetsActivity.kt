/*
 * Lists the available widgets in three tabbed pages, one per widget size, and routes onward when
 * opened for a specific placed widget. init reads the widget id from the intent before the lazy
 * page list is built, so every WidgetListFragment receives that id together with its widgetsSize.
 * The widgetsSize extra picks the starting page, and the tab strip and pager are kept on the same
 * index. With a real widget id the tabs are hidden, and the same intent is passed on to
 * WidgetConfigureActivity or MyWidgetActivity depending on the widgetConfig extra.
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
import com.selrario.widgets.databinding.ActivityAppWidgetsBinding
import com.xiaojinzi.component.anno.RouterAnno
import log.Logger
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import app.util.ResourceHelper
import app.util.StatusBarHelper

/**
 * 桌面小组件-Widgets 列表
 */
@RouterAnno(
    host = "appHost",
    path = "appWidgetsList"
)
class AppWidgetsActivity : BaseVmActivity<ActivityAppWidgetsBinding>() {
    /**
     * Zero until init runs; AppWidgetManager.INVALID_APPWIDGET_ID is also 0, so the checks against
     * 0 below mean "no real widget id was passed".
     */
    private var appWidgetId = 0
    /**
     * Built lazily, so each page reads appWidgetId when the list is first used. That happens in
     * init after the id is read from the intent. Pages sit in widgetsSize order 1, 2, 3 at
     * indices 0, 1, 2.
     */
    private val fragmentList: ArrayList<Fragment> by lazy {
        arrayListOf<Fragment>().apply {

            add(WidgetListFragment().apply {
                arguments = Bundle().apply {
                    putInt("widgetsSize", 1)
                    putInt("appWidgetId", appWidgetId)
                }
            })
            add(WidgetListFragment().apply {
                arguments = Bundle().apply {
                    putInt("widgetsSize", 2)
                    putInt("appWidgetId", appWidgetId)
                }
            })
            add(WidgetListFragment().apply {
                arguments = Bundle().apply {
                    putInt("widgetsSize", 3)
                    putInt("appWidgetId", appWidgetId)
                }
            })


        }
    }

    override fun getLayoutId(): Int = R.layout.activity_app_widgets


    override fun init(savedInstanceState: Bundle?) {

        // This must happen before fragmentList is first touched in initFragment, or every page
        // would get 0 as its id.
        appWidgetId = intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        )
        Logger.tag("APS").i("-----AppWidgetsActivity---Widget------------appWidgetId---$appWidgetId")

        StatusBarHelper.setStatusBar(
            this, true, binding.topBar.root,
            R.color.color_000000_alpha100, 48, false
        )
        /**
         * -------------------------------顶部Start--------------------------------
         */
        binding.topBar.tvTitle.text = ResourceHelper.getText(this, R.string.appWidgets)
        binding.topBar.ivBack.clickNoRepeat {
            finish()
        }

        // Passes this activity's own intent, so the widget id and widgetsSize extras reach
        // MyWidgetActivity unchanged.
        binding.tvMyWidgets.clickNoRepeat {
            navigateToWithIntent(intent, MyWidgetActivity::class.java)
        }

        // The tab titles come from the widgetsType array; their order has to match the pages in
        // fragmentList, because a tab click selects the page at the same index.
        val tabList = resources.getStringArray(R.array.widgetsType).toMutableList()
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = createIndicatorAdapter(tabList)
        commonNavigator.isReselectWhenLayout = false
        commonNavigator.isAdjustMode = true //等分宽度

        binding.typeIndicator.navigator = commonNavigator
        val viewPager = binding.viewPager
        MagicIndicatorUtils.bindForViewPager(viewPager, binding.typeIndicator)
        // The offscreen limit equals the page count of 3, so all three pages stay alive while
        // swiping between them.
        initFragment(viewPager, supportFragmentManager, fragmentList).setOffscreenPageLimit(
            fragmentList.size
        )

        // Maps widgetsSize 1, 2, 3 to pages 0, 1, 2 without animation, for example 3 opens the
        // third page. Any other value matches no branch and leaves the pager on its first page.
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

        // With a real id, for example 5, setScanScroll(false) is called and the tab strip is
        // hidden; with 0 the tabs stay visible.
        if (appWidgetId != 0){
            binding.viewPager.setScanScroll(false)
            binding.typeIndicator.visibility = View.GONE
        }else{
            binding.typeIndicator.visibility = View.VISIBLE
        }

        /**
         * 从小组件的设置中跳转过来--选择小组件为自己内部的窗口小部件
         */
        val widgetConfig = intent.getStringExtra("widgetConfig")?:""
        // A missing widgetConfig extra becomes an empty string, which sends the user to
        // MyWidgetActivity; any non-empty value opens WidgetConfigureActivity instead. Without a
        // widget id neither happens.
        if (appWidgetId != 0){
            if (widgetConfig.isNotEmpty()){
                navigateToWithIntent(intent, WidgetConfigureActivity::class.java)
            }else{
                navigateToWithIntent(intent, MyWidgetActivity::class.java)
            }
        }
    }

    /**
     * A tab tap only moves the pager; the selection then reaches the indicator through the binding
     * made by bindForViewPager.
     */
    private fun createIndicatorAdapter(tabList: List<String>): CommonNavigatorAdapter =
        IndicatorAdapter(tabList, onItemClick = { position -> binding.viewPager.setCurrentItem(position) })
}
