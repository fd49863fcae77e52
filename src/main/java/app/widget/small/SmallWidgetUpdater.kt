/*
 * Rebuilds the home-screen view of one small widget and pushes it to the AppWidgetManager. The
 * stored configuration JSON for the widget id decides everything. When that JSON is empty, a
 * preview panel is shown, and tapping it opens configuration with type and style 1. Otherwise the
 * widget type from getConfigBean picks the model the JSON is parsed into. The layout style then
 * picks which layout is added to the container and which WidgetsUtil helper fills it, and a tap
 * opens configuration with the chosen type and style.
 */
package app.widget.small

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import app.widget.config.createConfigIntent
import app.widget.config.getConfigBean
import app.widget.config.getConfigInfo
import com.google.gson.Gson
import com.selrario.widgets.R
import com.selrario.widgets.utils.WidgetsUtil
import logging.Logger
import app.model2.CalendarBean
import app.model2.ClockBean
import app.model2.PhotoBean
import app.model2.WeatherBean

object SmallWidgetUpdater {
    /**
     * Each call builds a fresh RemoteViews and replaces the widget's whole view, so nothing from
     * an earlier call carries over.
     */
    fun updateSmallWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
    ) {
        Logger.tagged("APS")
            .log("--------SmallWidget---------updateSmallAppWidget-----${appWidgetId}")
        // This one JSON string both chooses between preview and configured view and supplies the
        // data parsed into the type-specific bean.
        val configInfo = getConfigInfo(appWidgetId)
        val remoteViews = RemoteViews(
            context.packageName, R.layout.small_widget
        )
        if (configInfo.isNotEmpty()) {
            // Starts at 1 so the click intent still has a style when the widget type matches no
            // branch. Each matching branch overwrites it with the parsed layoutStyle.
            var styleId = 1
            val bean = getConfigBean(appWidgetId, 1)
            remoteViews.setViewVisibility(R.id.rlPreview, View.GONE)
            remoteViews.setViewVisibility(R.id.rlWidgetContainer, View.VISIBLE)
            // addView appends, so clearing the container first keeps layouts from earlier updates
            // from stacking up.
            remoteViews.removeAllViews(R.id.rlWidgetContainer)
            // Types 1 to 4 parse as photo, clock, weather and calendar. Any other type adds
            // nothing, which leaves the container visible but empty while it still gets the click
            // intent below.
            when (bean.widgetType) {
                1 -> {
                    // Gson parses the whole config JSON as a PhotoBean.
                    val photoBean = Gson().fromJson(
                        configInfo, PhotoBean::class.java
                    )
                    // styleId keeps the raw layoutStyle even when the when falls back to the
                    // default layout: a style of 7 draws layout 01 but sends 7 in the click
                    // intent.
                    styleId = photoBean.layoutStyle
                    // Styles 2 and 3 have their own layouts; every other value, including 1, falls
                    // back to style 01.
                    when (photoBean.layoutStyle) {
                        2 -> {
                            // Each branch adds its layout first and then passes the parent
                            // remoteViews, not the child, to the helper, so the helper's edits
                            // land on the combined view.
                            remoteViews.addView(
                                R.id.rlWidgetContainer,
                                RemoteViews(
                                    context.packageName,
                                    R.layout.layout_photo_small_02
                                )
                            )
                            WidgetsUtil.applyPhotoWidgetWithBackground(
                                context,
                                photoBean,
                                remoteViews,
                                appWidgetId
                            )
                        }

                        3 -> {
                            remoteViews.addView(
                                R.id.rlWidgetContainer,
                                RemoteViews(
                                    context.packageName,
                                    R.layout.layout_photo_small_03
                                )
                            )
                            // Style 3 uses the double-photo helper, while style 2 uses the one
                            // that also draws a background.
                            WidgetsUtil.applyPhotoDoubleWidget(
                                context,
                                photoBean,
                                remoteViews,
                                appWidgetId
                            )
                        }

                        else -> {
                            remoteViews.addView(
                                R.id.rlWidgetContainer,
                                RemoteViews(
                                    context.packageName,
                                    R.layout.layout_photo_small_01
                                )
                            )
                            WidgetsUtil.applyPhotoWidget(
                                context, photoBean, remoteViews, appWidgetId
                            )
                        }

                    }
                }

                2 -> {
                    // The same JSON is read as a ClockBean instead. Styles 2 to 5 each have a
                    // layout and helper, and any other value gets the date view in layout 01.
                    val clockBean = Gson().fromJson(
                        configInfo, ClockBean::class.java
                    )
                    styleId = clockBean.layoutStyle
                    when (clockBean.layoutStyle) {
                        2 -> {
                            remoteViews.addView(
                                R.id.rlWidgetContainer,
                                RemoteViews(
                                    context.packageName, R.layout.layout_clock_small_02
                                )
                            )
                            // Clock and photo helpers take (context, remoteViews, bean, id), but
                            // weather and calendar helpers take (remoteViews, bean, id, context),
                            // so argument order differs by type.
                            WidgetsUtil.applyClockHourMinuteView(
                                context,
                                remoteViews,
                                clockBean,
                                appWidgetId,
                            )
                        }
                        3 -> {
                            remoteViews.addView(
                                R.id.rlWidgetContainer,
                                RemoteViews(
                                    context.packageName, R.layout.layout_clock_small_03
                                )
                            )
                            WidgetsUtil.applyClockYearWeekView(
                                context,
                                remoteViews,
                                clockBean,
                                appWidgetId,
                            )
                        }
                        4 -> {
                            remoteViews.addView(
                                R.id.rlWidgetContainer,
                                RemoteViews(
                                    context.packageName, R.layout.layout_clock_small_04
                                )
                            )
                            WidgetsUtil.applyClockTimeAmPmView(
                                context,
                                remoteViews,
                                clockBean,
                                appWidgetId,
                            )
                        }
                        5 -> {
                            remoteViews.addView(
                                R.id.rlWidgetContainer,
                                RemoteViews(
                                    context.packageName, R.layout.layout_clock_small_05
                                )
                            )
                            WidgetsUtil.applyClockSecondsView(
                                context,
                                remoteViews,
                                clockBean,
                                appWidgetId,
                            )
                        }

                        else -> {
                            remoteViews.addView(
                                R.id.rlWidgetContainer,
                                RemoteViews(
                                    context.packageName, R.layout.layout_clock_small_01
                                )
                            )
                            WidgetsUtil.applyClockDateView(
                                context,
                                remoteViews,
                                clockBean,
                                appWidgetId,
                            )
                        }
                    }
                }

                3 -> {

                    // Weather styles 2 to 4 have their own layouts and helpers; every other value
                    // gets the temperature-range view in layout 01.
                    val weatherBean = Gson().fromJson(
                        configInfo, WeatherBean::class.java
                    )
                    styleId = weatherBean.layoutStyle
                    when (weatherBean.layoutStyle) {
                        2 -> {
                            remoteViews.addView(
                                R.id.rlWidgetContainer,
                                RemoteViews(
                                    context.packageName,
                                    R.layout.layout_weather_small_02
                                )
                            )
                            // Weather helpers take context last, unlike the photo and clock
                            // helpers.
                            WidgetsUtil.applyWeatherDateSlashWidget(
                                remoteViews,
                                weatherBean,
                                appWidgetId,
                                context
                            )
                        }

                        3 -> {
                            remoteViews.addView(
                                R.id.rlWidgetContainer,
                                RemoteViews(
                                    context.packageName,
                                    R.layout.layout_weather_small_03
                                )
                            )
                            WidgetsUtil.applyWeatherStandardWidget(
                                remoteViews,
                                weatherBean,
                                appWidgetId,
                                context
                            )
                        }

                        4 -> {
                            remoteViews.addView(
                                R.id.rlWidgetContainer,
                                RemoteViews(
                                    context.packageName,
                                    R.layout.layout_weather_small_04
                                )
                            )
                            WidgetsUtil.applyWeatherForecastWidget(
                                remoteViews,
                                weatherBean,
                                appWidgetId,
                                context
                            )
                        }
                        else -> {
                            remoteViews.addView(
                                R.id.rlWidgetContainer,
                                RemoteViews(
                                    context.packageName, R.layout.layout_weather_small_01
                                )
                            )
                            WidgetsUtil.applyWeatherTempRangeWidget(
                                remoteViews,
                                weatherBean,
                                appWidgetId,
                                context
                            )
                        }
                    }
                }

                4 -> {
                    // Calendar has only two layouts: style 2 is the compact view, and every other
                    // value is the year view.
                    val calendarBean = Gson()
                        .fromJson(
                            configInfo,
                            CalendarBean::class.java
                        )
                    styleId = calendarBean.layoutStyle
                    when (calendarBean.layoutStyle) {
                        2 -> {
                            remoteViews.addView(
                                R.id.rlWidgetContainer,
                                RemoteViews(
                                    context.packageName,
                                    R.layout.layout_calendar_small_02
                                )
                            )
                            WidgetsUtil.applyCalendarCompactView(
                                remoteViews,
                                calendarBean,
                                appWidgetId,
                                context
                            )
                        }

                        else -> {
                            remoteViews.addView(
                                R.id.rlWidgetContainer,
                                RemoteViews(
                                    context.packageName,
                                    R.layout.layout_calendar_small_01
                                )
                            )
                            WidgetsUtil.applyCalendarYearView(
                                remoteViews,
                                calendarBean,
                                appWidgetId,
                                context
                            )
                        }
                    }
                }

            }
            // The tap target is the container. The intent carries the raw config JSON, the widget
            // type, the constant 1 and the styleId chosen above.
            remoteViews.setOnClickPendingIntent(
                R.id.rlWidgetContainer,
                createConfigIntent(
                    context, appWidgetId, configInfo,
                    bean.widgetType, 1, styleId
                )
            )
        } else {
            // With an empty configuration, the preview shows and the container is cleared, so no
            // stale layout remains behind it.
            remoteViews.setViewVisibility(R.id.rlPreview, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.rlWidgetContainer, View.GONE)
            remoteViews.removeAllViews(R.id.rlWidgetContainer)
            // The preview tap passes the empty config string with type 1 and style 1.
            remoteViews.setOnClickPendingIntent(
                R.id.rlPreview, createConfigIntent(
                    context, appWidgetId, configInfo,
                    1, 1, 1
                )
            )
        }
        // This call pushes the finished view; without it, none of the changes above reach the home
        // screen.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)

    }
}
