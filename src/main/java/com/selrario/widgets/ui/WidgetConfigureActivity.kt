/*
 * Opens an editor for one stored widget. onCreate first reads the widget's id, size, type and JSON
 * config from the intent in initView. Then addWidgetView builds the view class matching the type
 * and places its container view in the layout. initView must run first, because addWidgetView
 * depends on the fields it fills. On destroy, the photo view unregisters its observer and the
 * weather view stops its search.
 */
package com.selrario.widgets.ui

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.RelativeLayout
import com.selrario.app.common.clickNoRepeat
import com.selrario.widgets.R
import com.selrario.widgets.ui.appwidgets.CalendarWidgets
import com.selrario.widgets.ui.appwidgets.ClockWidgets
import com.selrario.widgets.ui.appwidgets.PhotoWidgets
import com.selrario.widgets.ui.appwidgets.WeatherWidgets
import app.util.StatusBarHelper

class WidgetConfigureActivity : Activity() {
    /**
     * At most one of these four is created per activity, the one matching widgetType; the rest
     * stay null.
     */
    private var photoWidgets: PhotoWidgets? = null
    private var clockWidgets: ClockWidgets? = null
    private var calendarWidgets: CalendarWidgets? = null
    private var weatherWidgets: WeatherWidgets? = null
    private var appWidgetId: Int = 0
    /**
     * Only the layout field for the chosen type is overwritten from the intent; the others keep 1.
     */
    private var photoLayoutType: Int = 1
    private var clockLayoutType: Int = 1
    private var calendarLayoutType: Int = 1
    private var weatherLayoutType: Int = 1
    private var widgetsSize: Int = 1
    private var widgetType: Int = 1
    /**
     * Raw JSON config passed through to the widget view; null when the extra is missing.
     */
    private var widgetConfig: String? = null

    private fun initView() {
        // 设置状态栏
        StatusBarHelper.setStatusBar(
            this,
            true,
            findViewById(R.id.statusView),
            R.color.color_000000_alpha100,
            Gravity.TOP,
            false
        )
        findViewById<ImageView>(R.id.ivBack).clickNoRepeat {
            this@WidgetConfigureActivity.finish()
        }
        // Missing id falls back to INVALID_APPWIDGET_ID, which is 0.
        appWidgetId = intent.getIntExtra("appWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID)
        widgetsSize = intent.getIntExtra("widgetsSize", 1)
        // A missing type defaults to 1, which opens the photo editor.
        widgetType = intent.getIntExtra("widgetType", 1)
        widgetConfig = intent.getStringExtra("widgetConfig")
    }

    private fun addWidgetView() {
        val widgetContainer = findViewById<RelativeLayout>(R.id.rlWidgets)
        // Clearing first leaves the built widget view as the container's only child.
        widgetContainer.removeAllViews()
        // Defaults to 0 when no database id was passed.
        val widgetDbId = intent.getLongExtra("widgetDbId", 0)
        // 1 = photo, 2 = clock, 3 = weather, 4 = calendar
        when (widgetType) {
            // A type outside 1 to 4 matches no branch, so the container stays empty.
            2 -> {
                // Each branch reads widgetLayoutType with a default of 1.
                clockLayoutType = intent.getIntExtra("widgetLayoutType", 1)
                clockWidgets = ClockWidgets(
                    this@WidgetConfigureActivity,
                    clockLayoutType,
                    appWidgetId,
                    widgetsSize,
                    widgetConfig,
                    widgetDbId
                )
                widgetContainer.addView(clockWidgets!!.getContainerView())
            }
            1 -> {
                photoLayoutType = intent.getIntExtra("widgetLayoutType", 1)
                photoWidgets = PhotoWidgets(
                    this@WidgetConfigureActivity,
                    photoLayoutType,
                    appWidgetId,
                    widgetsSize,
                    widgetConfig,
                    widgetDbId
                )
                widgetContainer.addView(photoWidgets!!.getContainerView())
            }
            4 -> {
                calendarLayoutType = intent.getIntExtra("widgetLayoutType", 1)
                calendarWidgets = CalendarWidgets(
                    this@WidgetConfigureActivity,
                    calendarLayoutType,
                    appWidgetId,
                    widgetsSize,
                    widgetConfig,
                    widgetDbId
                )
                widgetContainer.addView(calendarWidgets!!.getContainerView())
            }
            3 -> {
                weatherLayoutType = intent.getIntExtra("widgetLayoutType", 1)
                weatherWidgets = WeatherWidgets(
                    this@WidgetConfigureActivity,
                    weatherLayoutType,
                    appWidgetId,
                    widgetsSize,
                    widgetConfig,
                    widgetDbId
                )
                widgetContainer.addView(weatherWidgets!!.getContainerView())
            }
        }
    }

    public override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        setContentView(R.layout.small_widget_configure)
        initView()
        addWidgetView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the photo and weather views get teardown calls here; the ?. calls do nothing when
        // that type was never created.
        photoWidgets?.unregisterObserver()
        weatherWidgets?.destroyWeatherSearch()
    }
}
