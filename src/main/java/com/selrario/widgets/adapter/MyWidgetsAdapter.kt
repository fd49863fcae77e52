/*
 * Builds RecyclerView rows that each show a saved widget record as a title plus a live preview of
 * that widget. For every item, convert parses the item's JSON config into a bean chosen by
 * widgetType. It then picks a layout and a pixel size from the bean's style number, inflates that
 * layout and passes it to a matching binder to fill in its content. Finally it adds the view to
 * one of two containers in the row and shows only that container's wrapper. The five pixel sizes
 * are read lazily from the activity's resources, and the same activity is passed to every binder
 * call. Rows are recycled, so each bind first empties both containers before adding the new
 * preview.
 */
package com.selrario.widgets.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.data.WidgetEntity
import app.model2.CalendarBean
import app.model2.ClockBean
import app.model2.PhotoBean
import app.model2.WeatherBean
import app.weather.CalendarWidgetBinder
import app.weather.ClockWidgetBinder
import app.weather.WeatherViewBinder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.selrario.widgets.R
import com.selrario.widgets.utils.WidgetsUtil

/**
 * Adapter over WidgetEntity items using the item_my_widgets row layout. BaseQuickAdapter creates
 * the holders and calls convert for each position it binds, so all per-row work happens there.
 */
class MyWidgetsAdapter(mActivity: Activity) :
    BaseQuickAdapter<WidgetEntity, BaseViewHolder>(
        R.layout.item_my_widgets
    ) {
    /**
     * Activity whose resources supply the widget sizes and which is passed as the last argument to
     * every binder call. It is set once, in init, from the constructor parameter.
     */
    var activity: Activity

    /**
     * Copies the constructor argument into the property. This has to happen before any lazy size
     * below is first read, and it does, because those sizes are only read from convert.
     */
    init {
        this.activity = mActivity
    }

    /**
     * Side length in pixels, used as both width and height of every small preview. getDimension
     * returns a float already scaled for the display, and toInt truncates it, so 150.75 becomes
     * 150. Because it is lazy, the lookup happens once, on the first small bind.
     */
    val smallWidgetSize: Int by lazy {
        activity.resources.getDimension(R.dimen.small_widget_size).toInt()
    }
    /**
     * Middle previews have a separate width and height. Each middle branch uses them together as
     * RelativeLayout.LayoutParams(middleWidgetWidth, middleWidgetHeight), and both truncate the
     * same way as smallWidgetSize.
     */
    val middleWidgetWidth: Int by lazy {
        activity.resources.getDimension(R.dimen.middle_widget_width).toInt()
    }
    val middleWidgetHeight: Int by lazy {
        activity.resources.getDimension(R.dimen.middle_widget_height).toInt()
    }
    /**
     * Width and height for large previews, used the same way as the middle pair by every large
     * branch of all four widget types.
     */
    val largeWidgetWidth: Int by lazy {
        activity.resources.getDimension(R.dimen.large_widget_width).toInt()
    }
    val largeWidgetHeight: Int by lazy {
        activity.resources.getDimension(R.dimen.large_widget_height).toInt()
    }


    /**
     * Fills one row in this order: set both titles, clear both preview containers, then dispatch
     * on widgetType (1 photo, 2 clock, 4 calendar, 3 weather) and, within each type, on the parsed
     * bean's style. Every style branch does the same steps: inflate its layout, give it fixed-size
     * params, let a binder fill it, add it to the container for its size class and switch the two
     * wrapper visibilities. A widgetType other than these four adds nothing, so both containers
     * stay empty after the clear.
     */
    override fun convert(holder: BaseViewHolder, item: WidgetEntity) {
        // The title is the type's display name from WidgetsUtil, then '#', then the row number
        // counted from one. An item that getItemPosition reports at index 2 shows name#3.
        holder.setText(
            R.id.tvTitle,
            WidgetsUtil.instance.getWidgetTypeName(item.widgetType) + "#" + (getItemPosition(
                item
            ) + 1)
        )
        // The second title view gets the same string, built again from the same calls, so both
        // titles always match.
        holder.setText(
            R.id.tvTitle2,
            WidgetsUtil.instance.getWidgetTypeName(item.widgetType) + "#" + (getItemPosition(
                item
            ) + 1)
        )
        // Small styles fill rlWidgetContainer and show rlSmallContainer. Middle and large styles
        // fill rlWidgetContainer2 and show rlMiddleLargeContainer. Each matched branch shows one
        // wrapper and hides the other, so only one preview area is visible.
        val rlWidgetContainer = holder.getView<RelativeLayout>(R.id.rlWidgetContainer)
        val rlWidgetContainer2 = holder.getView<RelativeLayout>(R.id.rlWidgetContainer2)
        val rlSmallContainer = holder.getView<RelativeLayout>(R.id.rlSmallContainer)
        val rlMiddleLargeContainer = holder.getView<RelativeLayout>(R.id.rlMiddleLargeContainer)

        // A recycled holder still holds the preview of its previous item, and without this clear
        // addView would stack a second preview beside it. Both containers are cleared because the
        // new item may belong to the other size class.
        rlWidgetContainer.removeAllViews()
        rlWidgetContainer2.removeAllViews()
        // Raw JSON with the widget's settings. Each type branch parses it into its own bean class
        // with a fresh Gson instance; fromJson throws on malformed JSON, and nothing in convert
        // catches it.
        val config = item.config
        // 照片类型
        if (item.widgetType == 1) {
            // Photo styles come in groups of three per size: 1 to 3 small, 4 to 6 middle, 7 to 9
            // large. The position within a group picks the binder: the first uses
            // bindPhotoContent, the second bindPhotoWidget and the third loadPhotoImages. Style 5
            // is the second middle slot, so layout_photo_middle_02 is bound by bindPhotoWidget. A
            // style outside 1 to 9 matches no branch, and the row gets no preview.
            val photoBean: PhotoBean = Gson().fromJson(config, PhotoBean::class.java)
            when (photoBean.style) {
                1 -> {
                    // Inflating with a null root means the layout's own root layout_width and
                    // layout_height are not applied. That is why explicit params are set on the
                    // next lines.
                    val widgetView =
                        LayoutInflater.from(context).inflate(R.layout.layout_photo_small_01, null)
                    // Square params at the small size. They must be on the view before addView,
                    // because addView without params uses the params the child already has.
                    val layoutParams =
                        RelativeLayout.LayoutParams(smallWidgetSize, smallWidgetSize)
                    widgetView.layoutParams = layoutParams
                    // Content is bound while the view is still detached, using the photo bean and
                    // the activity.
                    bindPhotoContent(widgetView, photoBean, activity)

                    // Shows the small wrapper and, after the add, hides the middle/large one, so a
                    // row last used for a larger preview switches over.
                    rlSmallContainer.visibility = View.VISIBLE

                    rlWidgetContainer.addView(widgetView)
                    rlMiddleLargeContainer.visibility = View.GONE
                }

                // Second small photo style: placed the same way as style 1, but its content is
                // filled by bindPhotoWidget.
                2 -> {
                    val widgetView =
                        LayoutInflater.from(context).inflate(R.layout.layout_photo_small_02, null)
                    val layoutParams =
                        RelativeLayout.LayoutParams(smallWidgetSize, smallWidgetSize)
                    widgetView.layoutParams = layoutParams
                    bindPhotoWidget(widgetView, photoBean, activity)
                    rlSmallContainer.visibility = View.VISIBLE

                    rlWidgetContainer.addView(widgetView)
                    rlMiddleLargeContainer.visibility = View.GONE
                }

                // Third small photo style, filled by loadPhotoImages.
                3 -> {
                    val widgetView =
                        LayoutInflater.from(context).inflate(R.layout.layout_photo_small_03, null)
                    val layoutParams =
                        RelativeLayout.LayoutParams(smallWidgetSize, smallWidgetSize)
                    widgetView.layoutParams = layoutParams
                    loadPhotoImages(widgetView, photoBean, activity)
                    rlSmallContainer.visibility = View.VISIBLE
                    rlWidgetContainer.addView(widgetView)
                    rlMiddleLargeContainer.visibility = View.GONE
                }

                // From style 4 on, previews use the middle dimensions and go into
                // rlWidgetContainer2, and the small wrapper is hidden.
                4 -> {
                    val widgetView =
                        LayoutInflater.from(context).inflate(R.layout.layout_photo_middle_01, null)
                    val layoutParams =
                        RelativeLayout.LayoutParams(middleWidgetWidth, middleWidgetHeight)
                    widgetView.layoutParams = layoutParams
                    bindPhotoContent(widgetView, photoBean, activity)
                    rlSmallContainer.visibility = View.GONE
                    rlWidgetContainer2.addView(widgetView)
                    rlMiddleLargeContainer.visibility = View.VISIBLE
                }

                // Middle version of style 2, bound by bindPhotoWidget.
                5 -> {
                    val widgetView =
                        LayoutInflater.from(context).inflate(R.layout.layout_photo_middle_02, null)
                    val layoutParams =
                        RelativeLayout.LayoutParams(middleWidgetWidth, middleWidgetHeight)
                    widgetView.layoutParams = layoutParams
                    bindPhotoWidget(widgetView, photoBean, activity)
                    rlSmallContainer.visibility = View.GONE
                    rlWidgetContainer2.addView(widgetView)
                    rlMiddleLargeContainer.visibility = View.VISIBLE
                }

                // Middle version of style 3, bound by loadPhotoImages.
                6 -> {
                    val widgetView =
                        LayoutInflater.from(context).inflate(R.layout.layout_photo_middle_03, null)
                    val layoutParams =
                        RelativeLayout.LayoutParams(middleWidgetWidth, middleWidgetHeight)
                    widgetView.layoutParams = layoutParams
                    loadPhotoImages(widgetView, photoBean, activity)
                    rlSmallContainer.visibility = View.GONE
                    rlWidgetContainer2.addView(widgetView)
                    rlMiddleLargeContainer.visibility = View.VISIBLE
                }


                // Styles 7 to 9 repeat the middle pattern at the large size, with the same cycle
                // of three photo binders.
                7 -> {
                    val widgetView =
                        LayoutInflater.from(context).inflate(R.layout.layout_photo_large_01, null)
                    val layoutParams =
                        RelativeLayout.LayoutParams(largeWidgetWidth, largeWidgetHeight)
                    widgetView.layoutParams = layoutParams
                    bindPhotoContent(widgetView, photoBean, activity)
                    rlSmallContainer.visibility = View.GONE
                    rlWidgetContainer2.addView(widgetView)
                    rlMiddleLargeContainer.visibility = View.VISIBLE
                }

                // Second large photo slot, bound by bindPhotoWidget like styles 2 and 5.
                8 -> {
                    val widgetView =
                        LayoutInflater.from(context).inflate(R.layout.layout_photo_large_02, null)
                    val layoutParams =
                        RelativeLayout.LayoutParams(largeWidgetWidth, largeWidgetHeight)
                    widgetView.layoutParams = layoutParams
                    bindPhotoWidget(widgetView, photoBean, activity)
                    rlSmallContainer.visibility = View.GONE
                    rlWidgetContainer2.addView(widgetView)
                    rlMiddleLargeContainer.visibility = View.VISIBLE
                }

                // Third large photo slot, bound by loadPhotoImages like styles 3 and 6.
                9 -> {
                    val widgetView =
                        LayoutInflater.from(context).inflate(R.layout.layout_photo_large_03, null)
                    val layoutParams =
                        RelativeLayout.LayoutParams(largeWidgetWidth, largeWidgetHeight)
                    widgetView.layoutParams = layoutParams
                    loadPhotoImages(widgetView, photoBean, activity)
                    rlSmallContainer.visibility = View.GONE
                    rlWidgetContainer2.addView(widgetView)
                    rlMiddleLargeContainer.visibility = View.VISIBLE
                }
            }
        } // 时钟类型
        else if (item.widgetType == 2) {
            // Clock styles are spaced six apart per size: small 1 to 5, middle 7 to 11, large 13
            // to 17. Styles 6 and 12 fall in the gaps and match no branch. Subtracting 6 or 12
            // maps a middle or large style back to the small style with the same binder. For
            // example, 16 minus 12 is 4, so layout_clock_large_04 is bound by bindTimeDateAmPm,
            // just like style 4.
            val clockBean: ClockBean = Gson().fromJson(config, ClockBean::class.java)
            when (clockBean.style) {
                // The five clock slots of every size use the binders in this order:
                // bindTimeAndDate, bindHourMinuteDate, bindYearDateWeekTime, bindTimeDateAmPm,
                // bindTimeSecondsDateAmPm.
                1 -> {
                    val widgetView =
                        LayoutInflater.from(context).inflate(R.layout.layout_clock_small_01, null)
                    val layoutParams =
                        RelativeLayout.LayoutParams(smallWidgetSize, smallWidgetSize)
                    widgetView.layoutParams = layoutParams
                    // The clock bean and the activity go to the binder before the view is
                    // attached, so the first frame already shows the bound content.
                    ClockWidgetBinder.bindTimeAndDate(widgetView, clockBean, activity)
                    rlSmallContainer.visibility = View.VISIBLE
                    rlWidgetContainer.addView(widgetView)
                    rlMiddleLargeContainer.visibility = View.GONE
                }

                2 -> {
                    val widgetView =
                        LayoutInflater.from(context).inflate(R.layout.layout_clock_small_02, null)
                    val layoutParams =
                        RelativeLayout.LayoutParams(smallWidgetSize, smallWidgetSize)
                    widgetView.layoutParams = layoutParams
                    ClockWidgetBinder.bindHourMinuteDate(widgetView, clockBean, activity)
                    rlSmallContainer.visibility = View.VISIBLE
                    rlWidgetContainer.addView(widgetView)
                    rlMiddleLargeContainer.visibility = View.GONE
                }

                3 -> {
                    val widgetView =
                        LayoutInflater.from(context).inflate(R.layout.layout_clock_small_03, null)
                    val layoutParams =
                        RelativeLayout.LayoutParams(smallWidgetSize, smallWidgetSize)
                    widgetView.layoutParams = layoutParams
                    ClockWidgetBinder.bindYearDateWeekTime(widgetView, clockBean, activity)

                    rlSmallContainer.visibility = View.VISIBLE

                    rlWidgetContainer.addView(widgetView)
                    rlMiddleLargeContainer.visibility = View.GONE
                }

                4 -> {
                    val widgetView =
                        LayoutInflater.from(context).inflate(R.layout.layout_clock_small_04, null)
                    val layoutParams =
                        RelativeLayout.LayoutParams(smallWidgetSize, smallWidgetSize)
                    widgetView.layoutParams = layoutParams
                    ClockWidgetBinder.bindTimeDateAmPm(widgetView, clockBean, activity)

                    rlSmallContainer.visibility = View.VISIBLE

                    rlWidgetContainer.addView(widgetView)
                    rlMiddleLargeContainer.visibility = View.GONE
                }

                5 -> {
                    val widgetView =
                        LayoutInflater.from(context).inflate(R.layout.layout_clock_small_05, null)
                    val layoutParams =
                        RelativeLayout.LayoutParams(smallWidgetSize, smallWidgetSize)
                    widgetView.layoutParams = layoutParams
                    ClockWidgetBinder.bindTimeSecondsDateAmPm(widgetView, clockBean, activity)

                    rlSmallContainer.visibility = View.VISIBLE
                    rlWidgetContainer.addView(widgetView)
                    rlMiddleLargeContainer.visibility = View.GONE
                }

                // 中型
                7 -> {
                    // First middle clock slot, style 7: middle size, second container, bound by
                    // bindTimeAndDate like styles 1 and 13.
                    val widgetView =
                        LayoutInflater.from(context).inflate(R.layout.layout_clock_middle_01, null)
                    val layoutParams =
                        RelativeLayout.LayoutParams(middleWidgetWidth, middleWidgetHeight)
                    widgetView.layoutParams = layoutParams
                    ClockWidgetBinder.bindTimeAndDate(widgetView, clockBean, activity)
                    rlSmallContainer.visibility = View.GONE

                    rlWidgetContainer2.addView(widgetView)
                    rlMiddleLargeContainer.visibility = View.VISIBLE
                }

                8 -> {
                    val widgetView =
                        LayoutInflater.from(context).inflate(R.layout.layout_clock_middle_02, null)
                    val layoutParams =
                        RelativeLayout.LayoutParams(middleWidgetWidth, middleWidgetHeight)
                    widgetView.layoutParams = layoutParams
                    ClockWidgetBinder.bindHourMinuteDate(widgetView, clockBean, activity)
                    rlSmallContainer.visibility = View.GONE

                    rlWidgetContainer2.addView(widgetView)
                    rlMiddleLargeContainer.visibility = View.VISIBLE
                }

                9 -> {
                    val widgetView =
                        LayoutInflater.from(context).inflate(R.layout.layout_clock_middle_03, null)
                    val layoutParams =
                        RelativeLayout.LayoutParams(middleWidgetWidth, middleWidgetHeight)
                    widgetView.layoutParams = layoutParams
                    ClockWidgetBinder.bindYearDateWeekTime(widgetView, clockBean, activity)
                    rlSmallContainer.visibility = View.GONE

                    rlWidgetContainer2.addView(widgetView)
                    rlMiddleLargeContainer.visibility = View.VISIBLE
                }

                10 -> {
                    val widgetView =
                        LayoutInflater.from(context).inflate(R.layout.layout_clock_middle_04, null)
                    val layoutParams =
                        RelativeLayout.LayoutParams(middleWidgetWidth, middleWidgetHeight)
                    widgetView.layoutParams = layoutParams
                    ClockWidgetBinder.bindTimeDateAmPm(widgetView, clockBean, activity)
                    rlSmallContainer.visibility = View.GONE

                    rlWidgetContainer2.addView(widgetView)
                    rlMiddleLargeContainer.visibility = View.VISIBLE
                }

                11 -> {
                    val widgetView =
                        LayoutInflater.from(context).inflate(R.layout.layout_clock_middle_05, null)
                    val layoutParams =
                        RelativeLayout.LayoutParams(middleWidgetWidth, middleWidgetHeight)
                    widgetView.layoutParams = layoutParams
                    ClockWidgetBinder.bindTimeSecondsDateAmPm(widgetView, clockBean, activity)
                    rlSmallContainer.visibility = View.GONE

                    rlWidgetContainer2.addView(widgetView)
                    rlMiddleLargeContainer.visibility = View.VISIBLE
                }

                // 大型
                13 -> {
                    // First large clock slot, style 13. The large styles reuse the same five
                    // binders, in the same order, as the small and middle ones.
                    val widgetView =
                        LayoutInflater.from(context).inflate(R.layout.layout_clock_large_01, null)
                    val layoutParams =
                        RelativeLayout.LayoutParams(largeWidgetWidth, largeWidgetHeight)
                    widgetView.layoutParams = layoutParams
                    ClockWidgetBinder.bindTimeAndDate(widgetView, clockBean, activity)
                    rlSmallContainer.visibility = View.GONE

                    rlWidgetContainer2.addView(widgetView)
                    rlMiddleLargeContainer.visibility = View.VISIBLE
                }

                14 -> {
                    val widgetView =
                        LayoutInflater.from(context).inflate(R.layout.layout_clock_large_02, null)
                    val layoutParams =
                        RelativeLayout.LayoutParams(largeWidgetWidth, largeWidgetHeight)
                    widgetView.layoutParams = layoutParams
                    ClockWidgetBinder.bindHourMinuteDate(widgetView, clockBean, activity)
                    rlSmallContainer.visibility = View.GONE

                    rlWidgetContainer2.addView(widgetView)
                    rlMiddleLargeContainer.visibility = View.VISIBLE
                }

                15 -> {
                    val widgetView =
                        LayoutInflater.from(context).inflate(R.layout.layout_clock_large_03, null)
                    val layoutParams =
                        RelativeLayout.LayoutParams(largeWidgetWidth, largeWidgetHeight)
                    widgetView.layoutParams = layoutParams
                    ClockWidgetBinder.bindYearDateWeekTime(widgetView, clockBean, activity)
                    rlSmallContainer.visibility = View.GONE

                    rlWidgetContainer2.addView(widgetView)
                    rlMiddleLargeContainer.visibility = View.VISIBLE
                }

                16 -> {
                    val widgetView =
                        LayoutInflater.from(context).inflate(R.layout.layout_clock_large_04, null)
                    val layoutParams =
                        RelativeLayout.LayoutParams(largeWidgetWidth, largeWidgetHeight)
                    widgetView.layoutParams = layoutParams
                    ClockWidgetBinder.bindTimeDateAmPm(widgetView, clockBean, activity)

                    rlSmallContainer.visibility = View.GONE

                    rlWidgetContainer2.addView(widgetView)
                    rlMiddleLargeContainer.visibility = View.VISIBLE
                }

                17 -> {
                    val widgetView =
                        LayoutInflater.from(context).inflate(R.layout.layout_clock_large_05, null)
                    val layoutParams =
                        RelativeLayout.LayoutParams(largeWidgetWidth, largeWidgetHeight)
                    widgetView.layoutParams = layoutParams
                    ClockWidgetBinder.bindTimeSecondsDateAmPm(widgetView, clockBean, activity)

                    rlSmallContainer.visibility = View.GONE

                    rlWidgetContainer2.addView(widgetView)
                    rlMiddleLargeContainer.visibility = View.VISIBLE
                }
            }
        } else if (item.widgetType == 4) {
            // 日历类型
            val calendarBean: CalendarBean = Gson().fromJson(config, CalendarBean::class.java)
            // Calendar styles come in pairs: 1 and 2 small, 3 and 4 middle, 5 and 6 large. Unlike
            // the clock, the binder does not repeat per size. The middle pair uses grid binders,
            // style 5 reuses style 1's binder, and style 6 has its own grid binder. For example,
            // style 4 inflates layout_calendar_middle_02 and binds it with bindMonthDayLunarGrid.
            when (calendarBean.style) {
                //小型
                1 -> {
                    // Small calendar previews go into rlWidgetContainer at the square size, like
                    // the other small previews.
                    val widgetView =
                        LayoutInflater.from(context)
                            .inflate(R.layout.layout_calendar_small_01, null)
                    val layoutParams =
                        RelativeLayout.LayoutParams(smallWidgetSize, smallWidgetSize)
                    widgetView.layoutParams = layoutParams
                    CalendarWidgetBinder.bindYearDayMonthLunar(widgetView, calendarBean, activity)

                    rlSmallContainer.visibility = View.VISIBLE

                    rlWidgetContainer.addView(widgetView)
                    rlMiddleLargeContainer.visibility = View.GONE
                }

                2 -> {
                    val widgetView =
                        LayoutInflater.from(context)
                            .inflate(R.layout.layout_calendar_small_02, null)
                    val layoutParams =
                        RelativeLayout.LayoutParams(smallWidgetSize, smallWidgetSize)
                    widgetView.layoutParams = layoutParams
                    CalendarWidgetBinder.bindMonthDayLunar(widgetView, calendarBean, activity)

                    rlSmallContainer.visibility = View.VISIBLE

                    rlWidgetContainer.addView(widgetView)
                    rlMiddleLargeContainer.visibility = View.GONE
                }
                //中型

                3 -> {
                    // Middle calendar styles switch to rlWidgetContainer2 and the middle
                    // dimensions.
                    val widgetView =
                        LayoutInflater.from(context)
                            .inflate(R.layout.layout_calendar_middle_01, null)
                    val layoutParams =
                        RelativeLayout.LayoutParams(middleWidgetWidth, middleWidgetHeight)
                    widgetView.layoutParams = layoutParams
                    CalendarWidgetBinder.bindYearLunarDayMonthGrid(widgetView, calendarBean, activity)

                    rlSmallContainer.visibility = View.GONE
                    rlWidgetContainer2.addView(widgetView)
                    rlMiddleLargeContainer.visibility = View.VISIBLE
                }

                4 -> {
                    val widgetView =
                        LayoutInflater.from(context)
                            .inflate(R.layout.layout_calendar_middle_02, null)
                    val layoutParams =
                        RelativeLayout.LayoutParams(middleWidgetWidth, middleWidgetHeight)
                    widgetView.layoutParams = layoutParams
                    CalendarWidgetBinder.bindMonthDayLunarGrid(widgetView, calendarBean, activity)

                    rlSmallContainer.visibility = View.GONE
                    rlWidgetContainer2.addView(widgetView)
                    rlMiddleLargeContainer.visibility = View.VISIBLE
                }
                // 大型
                5 -> {
                    // Style 5 is bound by the same binder as style 1, but it is inflated from the
                    // large layout and sized with the large dimensions.
                    val widgetView =
                        LayoutInflater.from(context)
                            .inflate(R.layout.layout_calendar_large_01, null)
                    val layoutParams =
                        RelativeLayout.LayoutParams(largeWidgetWidth, largeWidgetHeight)
                    widgetView.layoutParams = layoutParams
                    CalendarWidgetBinder.bindYearDayMonthLunar(widgetView, calendarBean, activity)
                    rlSmallContainer.visibility = View.GONE
                    rlWidgetContainer2.addView(widgetView)
                    rlMiddleLargeContainer.visibility = View.VISIBLE
                }

                6 -> {
                    val widgetView =
                        LayoutInflater.from(context)
                            .inflate(R.layout.layout_calendar_large_02, null)
                    val layoutParams =
                        RelativeLayout.LayoutParams(largeWidgetWidth, largeWidgetHeight)
                    widgetView.layoutParams = layoutParams
                    // Style 6 is the only calendar style that uses bindYearMonthDayGrid.
                    CalendarWidgetBinder.bindYearMonthDayGrid(widgetView, calendarBean, activity)

                    rlSmallContainer.visibility = View.GONE
                    rlWidgetContainer2.addView(widgetView)
                    rlMiddleLargeContainer.visibility = View.VISIBLE
                }
            }
        } else if (item.widgetType == 3) {
            // 天气类型
            val weatherBean: WeatherBean = Gson().fromJson(config, WeatherBean::class.java)
            // Weather styles come in groups of four: 1 to 4 small, 5 to 8 middle, 9 to 12 large.
            // The first slot of each size uses bindWeatherMaxMinTemperature. The large group
            // matches the small one in its first three slots and differs in the fourth:
            // bindWeatherWithFiveDaysAndDate instead of bindWeatherWithThreeDays. The middle group
            // uses its own binders after the first slot. Style 10, for example, gives
            // layout_weather_large_02 bound by bindWeatherShortDate, the same binder as style 2.
            when (weatherBean.style) {
                //小型
                1 -> {
                    // Small weather previews go into the first container at the square size.
                    val widgetView =
                        LayoutInflater.from(context).inflate(R.layout.layout_weather_small_01, null)
                    val layoutParams =
                        RelativeLayout.LayoutParams(smallWidgetSize, smallWidgetSize)
                    widgetView.layoutParams = layoutParams
                    WeatherViewBinder.bindWeatherMaxMinTemperature(widgetView, weatherBean, activity)
                    rlSmallContainer.visibility = View.VISIBLE

                    rlWidgetContainer.addView(widgetView)
                    rlMiddleLargeContainer.visibility = View.GONE
                }

                2 -> {
                    val widgetView =
                        LayoutInflater.from(context).inflate(R.layout.layout_weather_small_02, null)
                    val layoutParams =
                        RelativeLayout.LayoutParams(smallWidgetSize, smallWidgetSize)
                    widgetView.layoutParams = layoutParams
                    WeatherViewBinder.bindWeatherShortDate(widgetView, weatherBean, activity)
                    rlSmallContainer.visibility = View.VISIBLE
                    rlWidgetContainer.addView(widgetView)
                    rlMiddleLargeContainer.visibility = View.GONE
                }

                3 -> {
                    val widgetView =
                        LayoutInflater.from(context).inflate(R.layout.layout_weather_small_03, null)
                    val layoutParams =
                        RelativeLayout.LayoutParams(smallWidgetSize, smallWidgetSize)
                    widgetView.layoutParams = layoutParams
                    WeatherViewBinder.bindWeatherBasic(widgetView, weatherBean, activity)

                    rlSmallContainer.visibility = View.VISIBLE
                    rlWidgetContainer.addView(widgetView)
                    rlMiddleLargeContainer.visibility = View.GONE
                }

                4 -> {
                    val widgetView =
                        LayoutInflater.from(context).inflate(R.layout.layout_weather_small_04, null)
                    val layoutParams =
                        RelativeLayout.LayoutParams(smallWidgetSize, smallWidgetSize)
                    widgetView.layoutParams = layoutParams
                    WeatherViewBinder.bindWeatherWithThreeDays(widgetView, weatherBean, activity)

                    rlSmallContainer.visibility = View.VISIBLE
                    rlWidgetContainer.addView(widgetView)
                    rlMiddleLargeContainer.visibility = View.GONE
                }

                // 中型
                5 -> {
                    // Middle weather styles 5 to 8 use the middle dimensions and the second
                    // container.
                    val widgetView =
                        LayoutInflater.from(context)
                            .inflate(R.layout.layout_weather_middle_01, null)
                    val layoutParams =
                        RelativeLayout.LayoutParams(middleWidgetWidth, middleWidgetHeight)
                    widgetView.layoutParams = layoutParams
                    WeatherViewBinder.bindWeatherMaxMinTemperature(widgetView, weatherBean, activity)

                    rlSmallContainer.visibility = View.GONE
                    rlWidgetContainer2.addView(widgetView)
                    rlMiddleLargeContainer.visibility = View.VISIBLE
                }

                6 -> {
                    val widgetView =
                        LayoutInflater.from(context)
                            .inflate(R.layout.layout_weather_middle_02, null)
                    val layoutParams =
                        RelativeLayout.LayoutParams(middleWidgetWidth, middleWidgetHeight)
                    widgetView.layoutParams = layoutParams
                    // Style 6 is the only weather style that uses bindWeatherWithFiveDays, and
                    // only at the middle size.
                    WeatherViewBinder.bindWeatherWithFiveDays(widgetView, weatherBean, activity)

                    rlSmallContainer.visibility = View.GONE
                    rlWidgetContainer2.addView(widgetView)
                    rlMiddleLargeContainer.visibility = View.VISIBLE
                }

                7 -> {
                    val widgetView =
                        LayoutInflater.from(context)
                            .inflate(R.layout.layout_weather_middle_03, null)
                    val layoutParams =
                        RelativeLayout.LayoutParams(middleWidgetWidth, middleWidgetHeight)
                    widgetView.layoutParams = layoutParams
                    WeatherViewBinder.bindWeatherCurrentWithHumidity(widgetView, weatherBean, activity)

                    rlSmallContainer.visibility = View.GONE
                    rlWidgetContainer2.addView(widgetView)
                    rlMiddleLargeContainer.visibility = View.VISIBLE
                }

                8 -> {
                    val widgetView =
                        LayoutInflater.from(context)
                            .inflate(R.layout.layout_weather_middle_04, null)
                    val layoutParams =
                        RelativeLayout.LayoutParams(middleWidgetWidth, middleWidgetHeight)
                    widgetView.layoutParams = layoutParams
                    WeatherViewBinder.bindWeatherCurrentCompact(widgetView, weatherBean, activity)

                    rlSmallContainer.visibility = View.GONE
                    rlWidgetContainer2.addView(widgetView)
                    rlMiddleLargeContainer.visibility = View.VISIBLE
                }

                // large
                9 -> {
                    // Large weather styles 9 to 12 use the large dimensions and the second
                    // container.
                    val widgetView =
                        LayoutInflater.from(context).inflate(R.layout.layout_weather_large_01, null)
                    val layoutParams =
                        RelativeLayout.LayoutParams(largeWidgetWidth, largeWidgetHeight)
                    widgetView.layoutParams = layoutParams
                    WeatherViewBinder.bindWeatherMaxMinTemperature(widgetView, weatherBean, activity)

                    rlSmallContainer.visibility = View.GONE
                    rlWidgetContainer2.addView(widgetView)
                    rlMiddleLargeContainer.visibility = View.VISIBLE
                }

                10 -> {
                    val widgetView =
                        LayoutInflater.from(context).inflate(R.layout.layout_weather_large_02, null)
                    val layoutParams =
                        RelativeLayout.LayoutParams(largeWidgetWidth, largeWidgetHeight)
                    widgetView.layoutParams = layoutParams
                    WeatherViewBinder.bindWeatherShortDate(widgetView, weatherBean, activity)

                    rlSmallContainer.visibility = View.GONE
                    rlWidgetContainer2.addView(widgetView)
                    rlMiddleLargeContainer.visibility = View.VISIBLE
                }

                11 -> {
                    val widgetView =
                        LayoutInflater.from(context).inflate(R.layout.layout_weather_large_03, null)
                    val layoutParams =
                        RelativeLayout.LayoutParams(largeWidgetWidth, largeWidgetHeight)
                    widgetView.layoutParams = layoutParams
                    WeatherViewBinder.bindWeatherBasic(widgetView, weatherBean, activity)

                    rlSmallContainer.visibility = View.GONE
                    rlWidgetContainer2.addView(widgetView)
                    rlMiddleLargeContainer.visibility = View.VISIBLE
                }

                12 -> {
                    val widgetView =
                        LayoutInflater.from(context).inflate(R.layout.layout_weather_large_04, null)
                    val layoutParams =
                        RelativeLayout.LayoutParams(largeWidgetWidth, largeWidgetHeight)
                    widgetView.layoutParams = layoutParams
                    // Style 12 is the only weather style that uses bindWeatherWithFiveDaysAndDate.
                    WeatherViewBinder.bindWeatherWithFiveDaysAndDate(widgetView, weatherBean, activity)

                    rlSmallContainer.visibility = View.GONE
                    rlWidgetContainer2.addView(widgetView)
                    rlMiddleLargeContainer.visibility = View.VISIBLE
                }
            }
        }
    }
}
