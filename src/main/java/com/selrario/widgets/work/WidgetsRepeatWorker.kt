package com.selrario.widgets.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.widget.update.WidgetUpdater

/**
 * Periodic work (tag and unique name = widget id) for photo rotation slower than 15 minutes:
 * each run asks the widget's provider to redraw, which shows the next photo.
 */
class WidgetsRepeatWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val appWidgetId = inputData.getInt("appWidgetId", 0)
        if (appWidgetId == 0) return Result.failure()
        WidgetUpdater.sendUpdateBroadcast(inputData.getInt("widgetsSize", 1), appWidgetId, applicationContext)
        return Result.success()
    }
}
