/*
 * Builds and pushes the RemoteViews for one large home-screen widget from its saved configuration
 * string. An empty string shows a preview panel. Otherwise the widget type from getConfigBean
 * picks a bean class that Gson parses from that same string, and the bean's style picks a child
 * layout, which is added to the container and filled by a matching WidgetsUtil method. In both
 * cases a configuration PendingIntent is bound to whichever panel is visible, and the finished
 * views go to AppWidgetManager.
 */
package app.widget2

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
 * Holds no state, so every call rebuilds the whole view tree from scratch, and nothing from an
 * earlier update carries over.
 */
object WidgetUpdater {
/**
 * Handles one widget id per call. The constant 3 goes to getConfigBean and to both
 * createConfigIntent calls, so this updater always uses that one value of the argument.
 */
fun updateWidget(
    context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int
) {
    //获取控件的配置情况
    val configBeanStr = getConfigInfo(appWidgetId)

    // Both rlPreview and rlWidgetContainer live in this fresh large_widget tree, and the branches
    // below decide which of the two is visible.
    val widgetView = RemoteViews(context.packageName, R.layout.large_widget)

    // Any non-empty string counts as configured; only an empty string leads to the preview branch.
    val havWidgetShow = configBeanStr.isNotEmpty()
    //特殊情况1： 配置中的样式未设置
    var widgetStyle = 7

    // widgetStyle keeps its start value of 7 in the preview branch, and also when widgetType is
    // not 1 to 4, because then no branch reassigns it; that value still goes into the config
    // intent.
    if (havWidgetShow) {

        //配置已经设置,显示对应的主页控件
        val configBean = getConfigBean(appWidgetId, 3)
        // Both panels get an explicit visibility here, so the result does not depend on the
        // defaults set in large_widget.
        widgetView.setViewVisibility(
            R.id.rlPreview,
            View.GONE
        )
        widgetView.setViewVisibility(
            R.id.rlWidgetContainer,
            View.VISIBLE
        )
        // The container is cleared first, so the single addView in the chosen branch leaves
        // exactly one style layout inside it.
        widgetView.removeAllViews(R.id.rlWidgetContainer)

        //各个widget view的引用
        var widgetIds: RemoteViews?

        when (configBean.widgetType) {
            //图片控件
            1 -> {
                // The bean is parsed from the full stored string, not taken from configBean, so
                // that JSON must hold the photo fields as well as the type.
                val photoBean: PhotoBean = Gson().fromJson(configBeanStr, PhotoBean::class.java)
                widgetStyle = photoBean.style
                // Styles 8 and 9 have their own layouts; any other style falls back to
                // layout_photo_large_01 with applyPhotoWidget.
                when (widgetStyle) {
                    8 -> {
                        widgetIds =
                            RemoteViews(context.packageName, R.layout.layout_photo_large_02)
                        widgetView.addView(R.id.rlWidgetContainer, widgetIds)
                        // The helper gets the outer widgetView rather than widgetIds. RemoteViews
                        // actions run in order, so the child must be added first, or the ids the
                        // helper targets would not exist yet.
                        WidgetsUtil
                            .applyPhotoWidgetWithBackground(context, photoBean, widgetView, appWidgetId)
                    }
                    9 -> {
                        widgetIds =
                            RemoteViews(context.packageName, R.layout.layout_photo_large_03)
                        widgetView.addView(R.id.rlWidgetContainer, widgetIds)
                        WidgetsUtil
                            .applyPhotoDoubleWidget(context, photoBean, widgetView, appWidgetId)
                    }

                    else -> {
                        widgetIds =
                            RemoteViews(context.packageName, R.layout.layout_photo_large_01)
                        widgetView.addView(R.id.rlWidgetContainer, widgetIds)
                        WidgetsUtil
                            .applyPhotoWidget(context, photoBean, widgetView, appWidgetId)
                    }
                }
            }
            //时钟控件
            2 -> {
                val clockBean: ClockBean = Gson().fromJson(configBeanStr, ClockBean::class.java)
                widgetStyle = clockBean.style
                // Styles 14 to 17 each map to their own layout and helper; any other value uses
                // layout_clock_large_01 with the date helper.
                when (widgetStyle) {
                    14 -> {
                        widgetIds =
                            RemoteViews(context.packageName, R.layout.layout_clock_large_02)
                        widgetView.addView(R.id.rlWidgetContainer, widgetIds)
                        WidgetsUtil
                            .applyClockHourMinuteView(context, widgetView, clockBean, appWidgetId)
                    }

                    15 -> {
                        widgetIds =
                            RemoteViews(context.packageName, R.layout.layout_clock_large_03)
                        widgetView.addView(R.id.rlWidgetContainer, widgetIds)
                        WidgetsUtil
                            .applyClockYearWeekView(context, widgetView, clockBean, appWidgetId)
                    }
                    16 -> {
                        widgetIds =
                            RemoteViews(context.packageName, R.layout.layout_clock_large_04)
                        widgetView.addView(R.id.rlWidgetContainer, widgetIds)
                        WidgetsUtil
                            .applyClockTimeAmPmView(context, widgetView, clockBean, appWidgetId)
                    }
                    17 -> {
                        widgetIds =
                            RemoteViews(context.packageName, R.layout.layout_clock_large_05)
                        widgetView.addView(R.id.rlWidgetContainer, widgetIds)
                        WidgetsUtil
                            .applyClockSecondsView(context, widgetView, clockBean, appWidgetId)
                    }
                    else -> {
                        widgetIds =
                            RemoteViews(context.packageName, R.layout.layout_clock_large_01)
                        widgetView.addView(R.id.rlWidgetContainer, widgetIds)
                        WidgetsUtil
                            .applyClockDateView(context, widgetView, clockBean, appWidgetId)
                    }
                }
            }
            //天气控件
            3 -> {
                val weatherBean: WeatherBean =
                    Gson().fromJson(configBeanStr, WeatherBean::class.java)
                widgetStyle = weatherBean.style
                // Styles 10, 11 and 12 pick layouts 02 to 04; anything else falls back to
                // layout_weather_large_01 with the temperature-range helper.
                when (widgetStyle) {
                    10 -> {
                        widgetIds =
                            RemoteViews(context.packageName, R.layout.layout_weather_large_02)
                        widgetView.addView(R.id.rlWidgetContainer, widgetIds)
                        // Unlike the photo and clock helpers, the weather helpers take widgetView
                        // first and context last.
                        WidgetsUtil
                            .applyWeatherDateSlashWidget(
                                widgetView,
                                weatherBean,
                                appWidgetId,
                                context
                            )
                    }
                    11 -> {
                        widgetIds =
                            RemoteViews(context.packageName, R.layout.layout_weather_large_03)
                        widgetView.addView(R.id.rlWidgetContainer, widgetIds)
                        WidgetsUtil
                            .applyWeatherStandardWidget(
                                widgetView,
                                weatherBean,
                                appWidgetId,
                                context
                            )
                    }
                    12 -> {
                        widgetIds =
                            RemoteViews(context.packageName, R.layout.layout_weather_large_04)
                        widgetView.addView(R.id.rlWidgetContainer, widgetIds)
                        WidgetsUtil
                            .applyWeatherFullWidget(widgetView, weatherBean, appWidgetId, context)
                    }
                    else -> {
                        widgetIds =
                            RemoteViews(context.packageName, R.layout.layout_weather_large_01)
                        widgetView.addView(R.id.rlWidgetContainer, widgetIds)
                        WidgetsUtil
                            .applyWeatherTempRangeWidget(
                                widgetView,
                                weatherBean,
                                appWidgetId,
                                context
                            )
                    }
                }
            }
            //日历控件
            4 -> {
                val calendarBean: CalendarBean =
                    Gson().fromJson(configBeanStr, CalendarBean::class.java)
                widgetStyle = calendarBean.style
                // Only style 6 selects the month layout; every other value, the year layout.
                when (widgetStyle) {
                    6 -> {
                        widgetIds =   RemoteViews(context.packageName, R.layout.layout_calendar_large_02)
                        widgetView.addView(R.id.rlWidgetContainer,widgetIds)
                        // Of all the helpers, only the month view also receives the raw
                        // configBeanStr.
                        WidgetsUtil.applyCalendarMonthView(widgetView,calendarBean,appWidgetId,context, configBeanStr)

                    }
                    else -> {
                        widgetIds =   RemoteViews(context.packageName, R.layout.layout_calendar_large_01)
                        widgetView.addView(R.id.rlWidgetContainer,widgetIds)
                        WidgetsUtil.applyCalendarYearView(widgetView,calendarBean,appWidgetId,context)
                    }
                }
            }
        }

        //主页配置界面跳转点击
        val configIntent =
            createConfigIntent(
                context, appWidgetId, configBeanStr,
                configBean.widgetType,
                3,
                widgetStyle
            )
        // The click is bound to the container, so a tap anywhere on a configured widget opens
        // configuration with its type, the style chosen above and the stored string.
        widgetView.setOnClickPendingIntent(
            R.id.rlWidgetContainer,
            configIntent
        )

    } else {
        //配置信息为空，显示控件预览界面
        widgetView.setViewVisibility(
            R.id.rlPreview,
            View.VISIBLE
        )
        // The container is hidden and then cleared, so no child layout from a configured state
        // stays in this RemoteViews.
        widgetView.setViewVisibility(
            R.id.rlWidgetContainer,
            View.GONE
        )
        //移除widget container 下的所有子view
        widgetView.removeAllViews(R.id.rlWidgetContainer);
        // 即使没有配置也能实现点击事件跳转配置界面
        val configIntent =
            createConfigIntent(
                context,
                appWidgetId,
                configBeanStr,
                1,
                3,
                widgetStyle
            )
        // With no configuration, the intent carries widgetType 1 and the default style 7, and it
        // is bound to rlPreview because the container is hidden.
        widgetView.setOnClickPendingIntent(
            R.id.rlPreview,
            configIntent
        )
    }

    // 刷新控件的显示界面 内容
    appWidgetManager.updateAppWidget(
        appWidgetId,
        widgetView
    )
}
}
