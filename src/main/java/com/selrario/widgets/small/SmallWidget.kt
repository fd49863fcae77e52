/*
 * Handles the system's widget broadcasts for the small widget size. Redraws go through
 * SmallWidgetUpdater one id at a time, both on the normal update cycle and on a custom refresh
 * action. Deleting an instance clears its stored settings and scheduled work. Placing the first
 * instance starts the widget service through WidgetsUtil, and removing the last one may stop it.
 */
package com.selrario.widgets.small

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import com.selrario.widgets.utils.WidgetsUtil
import app.widget.config.cancelWork
import app.widget.config.removeConfigInfo
import log.Logger
import app.widget.small.SmallWidgetUpdater

/**
 * 小尺寸桌面小组件的 AppWidgetProvider
 */

class SmallWidget : AppWidgetProvider() {

    /**
     * 当Widget被删除时调用
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        Logger.tag("APS").d("---SmallWidget----onDeleted----")

        // Each deleted id is handled separately, so removing several instances at once clears the
        // settings and cancels the work of every one.
        appWidgetIds.forEach {
            removeConfigInfo(it)//删除小组件设置信息
            cancelWork(it, context)
        }
    }
    /**
     * 设备中删除最后一个Widget时会调用该方法，可在此清理所有Widget公用的数据
     */
    override fun onDisabled(context: Context) {
        Logger.tag("APS").d("---SmallWidget----onDisabled----")
        // The service is shared by all three sizes, so it stops only when none is placed.
        if (!WidgetsUtil.instance.hasWidgets()) WidgetsUtil.instance.stopPaperWidgetService()
    }

    /**
     * 第一个小组件被添加时调用
     */
    override fun onEnabled(context: Context) {
        Logger.tag("APS").d("---SmallWidget----onEnabled----")
        WidgetsUtil.instance.ensureWidgetServiceRunning()
    }

    /**
     * super.onReceive runs first so AppWidgetProvider can dispatch the standard broadcasts to
     * onUpdate, onDeleted, onEnabled and onDisabled; the check below only handles the custom
     * refresh action.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val action = intent.action

        Logger.tag("APS").d("--------SmallWidget---------onReceive------action---$action")
        //手动触发更新
        if (action == "appwidget.action.updateSmallWidget"){
            val appWidgetId: Int = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            // A broadcast without the id extra yields INVALID_APPWIDGET_ID, and then nothing is
            // redrawn; each refresh broadcast covers a single widget instance.
            if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                val appWidgetManager = AppWidgetManager.getInstance(context)
                SmallWidgetUpdater.updateSmallWidget(context, appWidgetManager, appWidgetId)
           }
        }

    }
    /**
     * Called with every id of this provider that the system wants refreshed; each one is redrawn
     * in turn.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        Logger.tag("APS").d("--------SmallWidget---------onUpdate------")
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            SmallWidgetUpdater.updateSmallWidget(context, appWidgetManager, appWidgetId)
        }
    }
}
