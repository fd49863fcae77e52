/*
 * Receives the widget alarm broadcast and re-sends it through WidgetsUtil as a WidgetUpdateEvent
 * that carries the widget id and its size code. Intents with any other action, or without a valid
 * widget id, are dropped without effect.
 */
package com.selrario.widgets.service

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.selrario.widgets.beans.WidgetUpdateEvent
import com.selrario.widgets.utils.WidgetsUtil
import logging.Logger

class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        try {
            val action = intent.action?.takeIf { it == "appwidget.action.updateWidgetByAlarm" }
            if (action != null) {
                Logger.tag("APS")
                    .info("--------AlarmReceiver-----action----${action}")
                val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
                // A missing size extra falls back to size code 1.
                val widgetSize = intent.getIntExtra("widgetsSize",1)
                if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                    Logger.tag("APS")
                        .info("--------AlarmReceiver-----appWidgetId----${appWidgetId}")
                    val widgetUpdateEvent = WidgetUpdateEvent(appWidgetId,widgetSize)
                    WidgetsUtil.instance.sendWidgetUpdateBroadcast(context, widgetUpdateEvent)
                }
            }
        } catch (e: Exception) {
            // Any exception while reading extras or sending is printed and swallowed, so a
            // malformed alarm intent cannot crash the receiver.
            e.printStackTrace()
        }
    }
}
