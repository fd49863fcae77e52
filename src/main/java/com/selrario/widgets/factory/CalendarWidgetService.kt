/*
 * Reads the text color, size and app widget id from the binding intent, defaulting each when the
 * intent or extra is missing, and hands them to a new CalendarWidgetFactory.
 */
package com.selrario.widgets.factory

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.RemoteViewsService
import app.widget.CalendarWidgetFactory

class CalendarWidgetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        val textColor = intent?.getIntExtra("widgetCalendarTextColor", -0x1) ?: -0x1
        val widgetsSize = intent?.getIntExtra("widgetsSize", 2) ?: 2
        val appWidgetId = intent?.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0) ?: 0
        return CalendarWidgetFactory(textColor, widgetsSize, appWidgetId)
    }
}
