/*
 * Shows the stored widgets of one size, read from the app database, in a list, and handles a tap
 * in one of two ways. If the fragment was given a real app widget id, it writes the tapped
 * widget's settings to that id and goes to the home screen. Otherwise it reads the widget's layout
 * type from its JSON config and opens WidgetConfigureActivity to edit it. The list reloads on lazy
 * load and whenever an update event for the same size is posted on the event bus.
 */
package com.selrario.widgets.ui

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.app.base.BaseLazyVmFragment
import com.selrario.app.common.clickNoRepeat
import com.selrario.app.db.AppDatabase
import com.selrario.app.utils.Utils
import com.selrario.widgets.R
import com.selrario.widgets.adapter.MyWidgetsAdapter
import com.selrario.widgets.databinding.FragmentMyWidgetsBinding
import app.widget.config.saveWidget
import app.data.WidgetEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model2.CalendarBean
import app.model2.ClockBean
import app.model2.PhotoBean
import app.model2.WeatherBean

class MyWidgetsFragment : BaseLazyVmFragment<FragmentMyWidgetsBinding>() {
    private lateinit var adapter: MyWidgetsAdapter
    /**
     * Stays 0 unless the arguments carry an id; 0 is also AppWidgetManager.INVALID_APPWIDGET_ID,
     * so 0 means no target widget.
     */
    private var appWidgetId: Int = 0
    /**
     * Selects which stored widgets are listed and which update channel is observed; defaults to 1
     * when no argument is given.
     */
    private var widgetsSize: Int = 1

    @SuppressLint("NotifyDataSetChanged")
    private fun loadWidgets() {
        // The query runs on the IO dispatcher and the adapter is changed back on the main thread,
        // because views may only be touched there.
        GlobalScope.launch(Dispatchers.Main) {
            val wlist = withContext(Dispatchers.IO) {
                AppDatabase.instance.widgetDao().findWidgetsBySize(widgetsSize)
            }
            // Clearing and refilling the list replaces it wholesale, so notifyDataSetChanged
            // redraws every row rather than diffing.
            adapter.data.clear()
            adapter.data.addAll(wlist)
            adapter.notifyDataSetChanged()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_my_widgets

    override fun initViews(savedInstanceState: Bundle?) {
        adapter = MyWidgetsAdapter(mActivity)
        // With isUseEmpty set, this layout shows in place of rows when the query returns no
        // widgets.
        adapter.setEmptyView(LayoutInflater.from(context2).inflate(R.layout.layout_empty_widgets,null))
        adapter.isUseEmpty = true
        // 设置布局管理器
        mBinding.rvMyWidgets.layoutManager = LinearLayoutManager(context2,RecyclerView.VERTICAL,false)
        mBinding.rvMyWidgets.adapter = adapter
        mBinding.tvAddWidget.clickNoRepeat {
            activity?.finish()
        }
        // Without arguments, both fields keep their defaults (id 0, size 1).
        arguments?.let { bundle ->
            appWidgetId = bundle.getInt("appWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID)
            widgetsSize = bundle.getInt("widgetsSize",1)
            logging.Logger.tag("APS").log("-----mAppWidgetsId----${appWidgetId}")
        }

        adapter.setOnItemClickListener {
                adp, view, position ->
            val widget = adapter.data[position]
            // A non-zero id binds the tapped widget's type, size and config to that app widget; a
            // null config is saved as an empty string.
            if (appWidgetId != 0) {
                saveWidget(mActivity,appWidgetId,widget.widgetType, widget.widgetSize,widget.config ?: "")
                Utils.goHome(mActivity)
            } else {
                // The layout type is not a column, so it is parsed from the JSON config with the
                // bean class for the type; for example, type 3 parses a WeatherBean, while type 2
                // or any unknown type parses a ClockBean.
                val layoutType: Int
                // 1 = photo, 3 = weather, 4 = calendar, any other type is read as a clock
                when (widget.widgetType) {
                    1 -> {
                        val config = Gson().fromJson(widget.config, PhotoBean::class.java)
                        layoutType = config.layoutType
                    }
                    3 -> {
                        val config = Gson().fromJson(widget.config, WeatherBean::class.java)
                        layoutType = config.layoutType
                    }
                    4 -> {
                        val config = Gson().fromJson(widget.config, CalendarBean::class.java)
                        layoutType = config.layoutType
                    }
                    else -> {
                        val config = Gson().fromJson(widget.config, ClockBean::class.java)
                        layoutType = config.layoutType
                    }
                }

                // These keys are the same extras WidgetConfigureActivity reads from its intent, so
                // any rename must be made on both sides.
                val bundle = Bundle().apply {
                    putInt("appWidgetId",appWidgetId)
                    putInt("widgetsSize",widgetsSize)
                    putInt("widgetType",widget.widgetType)
                    putInt("widgetLayoutType",layoutType)
                    putString("widgetConfig",widget.config)
                    putLong("widgetDbId", widget.id)
                }
                navigateToWithBundle(WidgetConfigureActivity::class.java, bundle)
            }
        }
    }

    override fun onLazyLoad() {
        loadWidgets()
    }

    override fun initListeners() {
        // The channel name includes the size, so a fragment for size 2 only hears
        // "localWidgetUpdateEvent_2"; the posted entity is ignored and the whole list is reloaded.
        LiveEventBus.get<WidgetEntity>("localWidgetUpdateEvent_$widgetsSize").observe(this@MyWidgetsFragment) {
            loadWidgets()
        }
    }
}
