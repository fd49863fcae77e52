/*
 * Turns a widget's stored configuration into RemoteViews for the middle-size home screen widget.
 * updateWidget reads the configuration JSON for the widget id. When there is one, it hides the
 * preview, clears the container and adds one sub-layout chosen by the widget type and the parsed
 * bean's layoutStyle. A WidgetsUtil helper then fills that layout, and a tap on the container
 * opens the configuration screen. With no configuration it shows the preview instead, and its tap
 * opens the configuration screen with fixed arguments. In both cases the views are pushed with
 * AppWidgetManager.updateAppWidget as the last step.
 */
package middlewidget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import app.model2.CalendarBean
import app.model2.ClockBean
import app.model2.PhotoBean
import app.model2.WeatherBean
import app.widget.config.createConfigIntent
import app.widget.config.getConfigBean
import app.widget.config.getConfigInfo
import com.google.gson.Gson
import com.selrario.widgets.R
import com.selrario.widgets.utils.WidgetsUtil

/**
 * Builds the middle widget's views from its stored configuration and pushes them to
 * AppWidgetManager. Styles: photo 4-6, clock 7-11, weather 5-8, calendar 3-4; an unknown style
 * draws the first layout of its type.
 */
object MiddleWidgetUpdater {
    /**
     * Each call starts from a new RemoteViews for the layout, so every view action the widget
     * needs is recorded again on every update.
     */
    fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        // An empty string sends the widget to the else branch, which shows the preview.
        val configInfo = getConfigInfo(appWidgetId)
        val remoteViews = RemoteViews(context.packageName, R.layout.middle_widget)
        if (configInfo.isNotEmpty()) {
            // Start value passed to the tap intent. It stays 4 when widgetType matches none of the
            // four branches, and in that case the container is cleared and left empty.
            var styleId = 4
            // Only widgetType is read from this bean. The layout style comes from parsing
            // configInfo again in the branch for that type.
            val bean = getConfigBean(appWidgetId, 2)
            remoteViews.setViewVisibility(R.id.rlPreview, View.GONE)
            remoteViews.setViewVisibility(R.id.rlWidgetContainer, View.VISIBLE)
            // addView appends, so the container is cleared first to make sure it holds only the
            // layout added below.
            remoteViews.removeAllViews(R.id.rlWidgetContainer)
            // Each branch parses configInfo with Gson into its own bean type, copies layoutStyle
            // into styleId and picks a layout. For example, a clock bean with layoutStyle 9 adds
            // layout_clock_middle_03 and fills it with applyClockYearWeekView. A clock style of 7
            // or 3 falls to else and draws layout_clock_middle_01.
            when (bean.widgetType) {
                1 -> {
                    val photoBean = Gson().fromJson(configInfo, PhotoBean::class.java)
                    // styleId keeps the bean's raw value even when the else branch draws the
                    // default layout. A photo style of 12 therefore reaches the tap intent as 12,
                    // not 4.
                    styleId = photoBean.layoutStyle
                    when (styleId) {
                        5 -> {
                            remoteViews.addView(R.id.rlWidgetContainer, RemoteViews(context.packageName, R.layout.layout_photo_middle_02))
                            WidgetsUtil.applyPhotoWidgetWithBackground(context, photoBean, remoteViews, appWidgetId)
                        }
                        6 -> {
                            remoteViews.addView(R.id.rlWidgetContainer, RemoteViews(context.packageName, R.layout.layout_photo_middle_03))
                            WidgetsUtil.applyPhotoDoubleWidget(context, photoBean, remoteViews, appWidgetId)
                        }
                        else -> {
                            remoteViews.addView(R.id.rlWidgetContainer, RemoteViews(context.packageName, R.layout.layout_photo_middle_01))
                            WidgetsUtil.applyPhotoWidget(context, photoBean, remoteViews, appWidgetId)
                        }
                    }
                }

                2 -> {
                    val clockBean = Gson().fromJson(configInfo, ClockBean::class.java)
                    styleId = clockBean.layoutStyle
                    when (styleId) {
                        8 -> {
                            remoteViews.addView(R.id.rlWidgetContainer, RemoteViews(context.packageName, R.layout.layout_clock_middle_02))
                            WidgetsUtil.applyClockHourMinuteView(context, remoteViews, clockBean, appWidgetId)
                        }
                        9 -> {
                            remoteViews.addView(R.id.rlWidgetContainer, RemoteViews(context.packageName, R.layout.layout_clock_middle_03))
                            WidgetsUtil.applyClockYearWeekView(context, remoteViews, clockBean, appWidgetId)
                        }
                        10 -> {
                            remoteViews.addView(R.id.rlWidgetContainer, RemoteViews(context.packageName, R.layout.layout_clock_middle_04))
                            WidgetsUtil.applyClockTimeAmPmView(context, remoteViews, clockBean, appWidgetId)
                        }
                        11 -> {
                            remoteViews.addView(R.id.rlWidgetContainer, RemoteViews(context.packageName, R.layout.layout_clock_middle_05))
                            WidgetsUtil.applyClockSecondsView(context, remoteViews, clockBean, appWidgetId)
                        }
                        else -> {
                            remoteViews.addView(R.id.rlWidgetContainer, RemoteViews(context.packageName, R.layout.layout_clock_middle_01))
                            WidgetsUtil.applyClockDateView(context, remoteViews, clockBean, appWidgetId)
                        }
                    }
                }

                3 -> {
                    // The weather helpers take their arguments in a different order from the photo
                    // and clock helpers: views, bean, id, then context.
                    val weatherBean = Gson().fromJson(configInfo, WeatherBean::class.java)
                    styleId = weatherBean.layoutStyle
                    when (styleId) {
                        6 -> {
                            remoteViews.addView(R.id.rlWidgetContainer, RemoteViews(context.packageName, R.layout.layout_weather_middle_02))
                            WidgetsUtil.applyWeatherCompactWidget(remoteViews, weatherBean, appWidgetId, context)
                        }
                        7 -> {
                            remoteViews.addView(R.id.rlWidgetContainer, RemoteViews(context.packageName, R.layout.layout_weather_middle_03))
                            WidgetsUtil.applyWeatherSimpleWidget(remoteViews, weatherBean, appWidgetId, context)
                        }
                        8 -> {
                            remoteViews.addView(R.id.rlWidgetContainer, RemoteViews(context.packageName, R.layout.layout_weather_middle_04))
                            WidgetsUtil.applyWeatherMinimalWidget(remoteViews, weatherBean, appWidgetId, context)
                        }
                        else -> {
                            remoteViews.addView(R.id.rlWidgetContainer, RemoteViews(context.packageName, R.layout.layout_weather_middle_01))
                            WidgetsUtil.applyWeatherTempRangeWidget(remoteViews, weatherBean, appWidgetId, context)
                        }
                    }
                }

                4 -> {
                    // The calendar helpers get the raw configInfo string as well as the parsed
                    // bean.
                    val calendarBean = Gson().fromJson(configInfo, CalendarBean::class.java)
                    styleId = calendarBean.layoutStyle
                    when (styleId) {
                        4 -> {
                            remoteViews.addView(R.id.rlWidgetContainer, RemoteViews(context.packageName, R.layout.layout_calendar_middle_02))
                            WidgetsUtil.applyCalendarWeekView(remoteViews, calendarBean, appWidgetId, context, configInfo)
                        }
                        else -> {
                            remoteViews.addView(R.id.rlWidgetContainer, RemoteViews(context.packageName, R.layout.layout_calendar_middle_01))
                            WidgetsUtil.applyCalendarLunarView(remoteViews, calendarBean, appWidgetId, context, configInfo)
                        }
                    }
                }
            }
            // The intent gets the bean's widgetType and whatever styleId holds after the branches:
            // either the parsed layoutStyle or 4 if no branch ran.
            remoteViews.setOnClickPendingIntent(
                R.id.rlWidgetContainer,
                createConfigIntent(context, appWidgetId, configInfo, bean.widgetType, 2, styleId)
            )
        } else {
            // Unconfigured widget: the preview is shown and the container is emptied. Any layout
            // from an earlier configured state then no longer appears.
            remoteViews.setViewVisibility(R.id.rlPreview, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.rlWidgetContainer, View.GONE)
            remoteViews.removeAllViews(R.id.rlWidgetContainer)
            // Here the type argument is fixed at 1 and the style at 4 instead of being read from a
            // bean. configInfo is passed as the empty string.
            remoteViews.setOnClickPendingIntent(
                R.id.rlPreview,
                createConfigIntent(context, appWidgetId, configInfo, 1, 2, 4)
            )
        }
        // This must come after every view action above. RemoteViews only records those actions,
        // and nothing reaches the home screen until this call sends them for this id.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
    }
}
