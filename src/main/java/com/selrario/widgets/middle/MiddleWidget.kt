/*
 * Handles app widget broadcasts for the middle size, mirroring LargeWidget but drawing instances
 * through MiddleWidgetUpdater and reacting to its own update action. Deletion clears each id's
 * config and cancels its work. Enabling ensures the shared widget service runs, and disabling
 * stops it once WidgetsUtil reports no widgets.
 */
package com.selrario.widgets.middle

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import app.widget.config.cancelWork
import app.widget.config.removeConfigInfo
import middlewidget.MiddleWidgetUpdater
import com.selrario.widgets.utils.WidgetsUtil
import logging.Logger

class MiddleWidget : AppWidgetProvider() {

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        Logger.tag("APS").log("---MiddleWidget----onDeleted----")
        // Cleanup is per id, so deleting one instance leaves the config and work of other middle
        // widgets intact.
        for (mAppWidgetId in appWidgetIds) {
            removeConfigInfo(mAppWidgetId)
            cancelWork(mAppWidgetId, context)
        }
    }

    override fun onDisabled(context: Context) {
        Logger.tag("APS").log("---MiddleWidget----onDisabled----")

        // The service is shared by all three sizes, so it stops only when none is placed.
        if (!WidgetsUtil.instance.hasWidgets()) WidgetsUtil.instance.stopPaperWidgetService()
    }

    override fun onEnabled(context: Context) {
        Logger.tag("APS").log("---MiddleWidget----onEnabled----")

        WidgetsUtil.instance.ensureWidgetServiceRunning()
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Calling super first keeps the standard onUpdate, onEnabled, onDisabled and onDeleted
        // dispatch working for this provider.
        super.onReceive(context, intent)
        val action = intent.action

        Logger.tag("APS").log("--------MiddleWidget---------onReceive------action---$action")

        if (action.equals("appwidget.action.updateMiddleWidget")) {
            val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            // An intent without EXTRA_APPWIDGET_ID yields INVALID_APPWIDGET_ID and is dropped,
            // while a valid id redraws only that one instance.
            if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                val appWidgetManager = AppWidgetManager.getInstance(context)
                MiddleWidgetUpdater.updateWidget(context, appWidgetManager, appWidgetId)
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        Logger.tag("APS").log("--------MiddleWidget---------onUpdate------")

        for (appWidgetId in appWidgetIds) {
            MiddleWidgetUpdater.updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

}
