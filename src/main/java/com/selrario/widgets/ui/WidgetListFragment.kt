/*
 * Shows the available widget designs for one widget size as four horizontal lists: photo, clock,
 * calendar and weather. initViews reads the size and app widget id from the arguments, sets each
 * list's minimum height for that size, and creates an adapter per list. onLazyLoad then fills each
 * adapter from WidgetsUtil and attaches a click listener. A click opens WidgetConfigureActivity
 * with the chosen layout type, the size, the app widget id and a numeric widget type. The load
 * methods read the lateinit adapter fields, so they must run only after initViews has assigned
 * them.
 */
package com.selrario.widgets.ui

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selrario.app.base.BaseLazyVmFragment
import app.model2.CalendarBean
import app.model2.ClockBean
import app.model2.PhotoBean
import app.model2.WeatherBean
import app.util.DensityUtil
import com.selrario.app.widget.SpacesItemDecoration
import com.selrario.widgets.R
import com.selrario.widgets.adapter.LargeCalendarAdapter
import com.selrario.widgets.adapter.LargeClockListAdapter
import com.selrario.widgets.adapter.LargePhotoListAdapter
import com.selrario.widgets.adapter.LargeWeatherAdapter
import com.selrario.widgets.adapter.MiddleCalendarAdapter
import com.selrario.widgets.adapter.MiddleClockListAdapter
import com.selrario.widgets.adapter.MiddlePhotoListAdapter
import com.selrario.widgets.adapter.MiddleWeatherAdapter
import com.selrario.widgets.adapter.SmallCalendarAdapter
import com.selrario.widgets.adapter.SmallClockListAdapter
import com.selrario.widgets.adapter.SmallPhotoListAdapter
import com.selrario.widgets.adapter.SmallWeatherAdapter
import com.selrario.widgets.databinding.FragmentWidgetsListBinding
import com.selrario.widgets.utils.WidgetsUtil

/**
 * Lists the photo, clock, calendar and weather widgets available for the
 * widget size passed in the arguments.
 */
class WidgetListFragment : BaseLazyVmFragment<FragmentWidgetsListBinding>() {
    /**
     * Each adapter field is assigned in its init*Recycler method and filled in its load* method;
     * reading one before initViews runs throws an uninitialized-property exception.
     */
    private lateinit var mPhotoListAdapter: BaseMultiItemQuickAdapter<PhotoBean, BaseViewHolder>
    private lateinit var mClockListAdapter: BaseMultiItemQuickAdapter<ClockBean, BaseViewHolder>
    private lateinit var mCalendarListAdapter: BaseMultiItemQuickAdapter<CalendarBean, BaseViewHolder>
    private lateinit var mWeatherListAdapter: BaseMultiItemQuickAdapter<WeatherBean, BaseViewHolder>

    /**
     * Values 1, 2 and 3 pick the Small, Middle and Large adapters and heights; any other value
     * still gets the Small adapters but leaves the minimum heights unchanged.
     */
    private var widgetsSize: Int = 1
    /**
     * Not used to build anything here, only forwarded unchanged to WidgetConfigureActivity on
     * every item click.
     */
    private var appWidgetId: Int = 0

    override fun getLayoutId(): Int = R.layout.fragment_widgets_list

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // With no arguments bundle, or with a key missing, the defaults of size 1 and id 0 stay in
        // effect.
        arguments?.let {
            widgetsSize = it.getInt("widgetsSize", 1)
            appWidgetId = it.getInt("appWidgetId", 0)
        }

        // getDimension returns pixels as a float and toInt truncates it; for example, a 150.6 px
        // dimension with 60 px of padding gives a minimum height of 210 px.
        val padding = DensityUtil.dp2px(20.0f)
        // There is no else branch, so an unknown size sets no minimum height on any of the four
        // lists.
        when (widgetsSize) {
            1 -> {
                mBinding.rvPhoto.minimumHeight = resources.getDimension(R.dimen.small_widget_size).toInt() + padding
                mBinding.rvClock.minimumHeight = resources.getDimension(R.dimen.small_widget_size).toInt() + padding
                mBinding.rvCalendar.minimumHeight = resources.getDimension(R.dimen.small_widget_size).toInt() + padding
                mBinding.rvWeather.minimumHeight = resources.getDimension(R.dimen.small_widget_size).toInt() + padding
            }
            2 -> {
                mBinding.rvPhoto.minimumHeight = resources.getDimension(R.dimen.middle_widget_height).toInt() + padding
                mBinding.rvClock.minimumHeight = resources.getDimension(R.dimen.middle_widget_height).toInt() + padding
                mBinding.rvCalendar.minimumHeight = resources.getDimension(R.dimen.middle_widget_height).toInt() + padding
                mBinding.rvWeather.minimumHeight = resources.getDimension(R.dimen.middle_widget_height).toInt() + padding
            }
            3 -> {
                mBinding.rvPhoto.minimumHeight = resources.getDimension(R.dimen.large_widget_height).toInt() + padding
                mBinding.rvClock.minimumHeight = resources.getDimension(R.dimen.large_widget_height).toInt() + padding
                mBinding.rvCalendar.minimumHeight = resources.getDimension(R.dimen.large_widget_height).toInt() + padding
                mBinding.rvWeather.minimumHeight = resources.getDimension(R.dimen.large_widget_height).toInt() + padding
            }
        }

        // These calls create the adapters that onLazyLoad later fills, so they have to stay in
        // initViews.
        initPhotoRecycler()
        initClockRecycler()
        initCalendarRecycler()
        initWeatherRecycler()
    }

    private fun initPhotoRecycler() {
        // Items scroll sideways, and the decoration adds 5 dp spacing values around each item.
        mBinding.rvPhoto.layoutManager = LinearLayoutManager(context2, RecyclerView.HORIZONTAL, false)
        mBinding.rvPhoto.addItemDecoration(SpacesItemDecoration(0, false, DensityUtil.dp2px(5.0f), 0, DensityUtil.dp2px(5.0f), 0))
        // The three concrete adapters share the BaseMultiItemQuickAdapter<PhotoBean> type, so the
        // load and click code below works with any of them.
        mPhotoListAdapter = when (widgetsSize) {
            1 -> SmallPhotoListAdapter()
            2 -> MiddlePhotoListAdapter()
            3 -> LargePhotoListAdapter()
            else -> SmallPhotoListAdapter()
        }
        mBinding.rvPhoto.adapter = mPhotoListAdapter
    }

    private fun loadPhotoList() {
        // The click listener indexes this local list by adapter position; that only matches the
        // adapter's data when the adapter was empty before addAll.
        val photoList = WidgetsUtil.instance.createPhotoBeans(widgetsSize)
        mPhotoListAdapter.data.addAll(photoList)
        mPhotoListAdapter.notifyDataSetChanged()
        // widgetType 1 marks a photo widget; the other lists pass 2 for clock, 4 for calendar and
        // 3 for weather, which differs from their display order.
        mPhotoListAdapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(context2, WidgetConfigureActivity::class.java).apply {
                putExtra("widgetLayoutType", photoList[position].layoutType)
                putExtra("appWidgetId", appWidgetId)
                putExtra("widgetsSize", widgetsSize)
                putExtra("widgetType", 1)
            })
        }
    }

    private fun initClockRecycler() {
        mBinding.rvClock.layoutManager = LinearLayoutManager(context2, RecyclerView.HORIZONTAL, false)
        mBinding.rvClock.addItemDecoration(SpacesItemDecoration(0, false, DensityUtil.dp2px(5.0f), 0, DensityUtil.dp2px(5.0f), 0))
        mClockListAdapter = when (widgetsSize) {
            1 -> SmallClockListAdapter()
            2 -> MiddleClockListAdapter()
            3 -> LargeClockListAdapter()
            else -> SmallClockListAdapter()
        }
        mBinding.rvClock.adapter = mClockListAdapter
    }

    private fun loadClockList() {
        // Builds the clock designs for the current size, in the same way as the photo list.
        val clockList = WidgetsUtil.instance.createClockBeans(widgetsSize)
        mClockListAdapter.data.addAll(clockList)
        mClockListAdapter.notifyDataSetChanged()
        mClockListAdapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(context2, WidgetConfigureActivity::class.java).apply {
                // The clicked clock bean's layout type tells the configure screen which design to
                // set up.
                putExtra("widgetLayoutType", clockList[position].layoutType)
                putExtra("appWidgetId", appWidgetId)
                putExtra("widgetsSize", widgetsSize)
                putExtra("widgetType", 2)
            })
        }
    }

    private fun initCalendarRecycler() {
        mBinding.rvCalendar.layoutManager = LinearLayoutManager(context2, RecyclerView.HORIZONTAL, false)
        mBinding.rvCalendar.addItemDecoration(SpacesItemDecoration(0, false, DensityUtil.dp2px(5.0f), 0, DensityUtil.dp2px(5.0f), 0))
        mCalendarListAdapter = when (widgetsSize) {
            1 -> SmallCalendarAdapter()
            2 -> MiddleCalendarAdapter()
            3 -> LargeCalendarAdapter()
            else -> SmallCalendarAdapter()
        }
        mBinding.rvCalendar.adapter = mCalendarListAdapter
    }

    private fun loadCalendarList() {
        // Builds the calendar designs for the current size; the adapter position indexes this list
        // when an item is clicked.
        val calendarList = WidgetsUtil.instance.createCalendarBeans(widgetsSize)
        mCalendarListAdapter.data.addAll(calendarList)
        mCalendarListAdapter.notifyDataSetChanged()
        mCalendarListAdapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(context2, WidgetConfigureActivity::class.java).apply {
                putExtra("widgetLayoutType", calendarList[position].layoutType)
                putExtra("appWidgetId", appWidgetId)
                putExtra("widgetsSize", widgetsSize)
                // Calendar uses type 4, not 3, so the configure screen can tell it apart from
                // weather.
                putExtra("widgetType", 4)
            })
        }
    }

    private fun initWeatherRecycler() {
        mBinding.rvWeather.layoutManager = LinearLayoutManager(context2, RecyclerView.HORIZONTAL, false)
        mBinding.rvWeather.addItemDecoration(SpacesItemDecoration(0, false, DensityUtil.dp2px(5.0f), 0, DensityUtil.dp2px(5.0f), 0))
        mWeatherListAdapter = when (widgetsSize) {
            1 -> SmallWeatherAdapter()
            2 -> MiddleWeatherAdapter()
            3 -> LargeWeatherAdapter()
            else -> SmallWeatherAdapter()
        }
        mBinding.rvWeather.adapter = mWeatherListAdapter
    }

    private fun loadWeatherList() {
        // Builds the weather designs for the current size, appended to whatever the adapter
        // already holds.
        val weatherList = WidgetsUtil.instance.createWeatherBeans(widgetsSize)
        mWeatherListAdapter.data.addAll(weatherList)
        mWeatherListAdapter.notifyDataSetChanged()
        mWeatherListAdapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(context2, WidgetConfigureActivity::class.java).apply {
                putExtra("widgetLayoutType", weatherList[position].layoutType)
                putExtra("appWidgetId", appWidgetId)
                putExtra("widgetsSize", widgetsSize)
                // Weather uses type 3, even though its list is placed after the calendar list.
                putExtra("widgetType", 3)
            })
        }
    }

    /**
     * Fills all four lists in a fixed order; each call reads an adapter that initViews must
     * already have created.
     */
    override fun onLazyLoad() {
        loadPhotoList()
        loadClockList()
        loadCalendarList()
        loadWeatherList()
    }
}
