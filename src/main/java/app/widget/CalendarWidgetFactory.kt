/*
 * Supplies the day cells of a calendar collection widget, rebuilding the days from WidgetsUtil
 * with the current text color and turning each position into a RemoteViews cell. onCreate
 * subscribes to an event key tied to this widget and loads the days. When an event arrives, the
 * observer rereads this widget's color and size and asks AppWidgetManager to refresh the
 * collection, so the framework calls onDataSetChanged and the list is rebuilt. onDestroy removes
 * that observer and clears the days.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Color
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.annotation.ColorInt
import androidx.lifecycle.Observer
import app.model2.CalendarItem
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.app.BaseApp
import com.selrario.widgets.R
import com.selrario.widgets.utils.WidgetsUtil
import logging.Logger

class CalendarWidgetFactory(@ColorInt var mTextColor: Int, private var mWidgetSize: Int, private var mAppWidgetId: Int) : RemoteViewsService.RemoteViewsFactory {
    private val days: MutableList<CalendarItem> = ArrayList()

    private fun loadDays() {
        days.clear()
        days.addAll(WidgetsUtil.instance.buildCalendarDays(mTextColor))
    }

    override fun getCount(): Int {
        return days.size
    }

    override fun getViewAt(position: Int): RemoteViews {
        // A size value of 3 selects the large cell layout, and any other value uses the normal
        // one.
        val view = when (mWidgetSize) {
            3 -> {
                RemoteViews(BaseApp.helper.context.packageName, R.layout.item_day_large)
            }

            else -> {
                RemoteViews(BaseApp.helper.context.packageName, R.layout.item_day)
            }
        }
        // 背景文本颜色
        val item = days[position]
        // A day of 0 is drawn as an empty cell with no number.
        if (item.day == 0) {
            view.setTextViewText(R.id.tvDay, "")
            view.setImageViewResource(R.id.ivSelect, R.drawable.bg_circle_7_000000_alpha100)
        } else {
            view.setTextViewText(R.id.tvDay, item.day.toString())
            // The selected day gets white text on a different circle background, and other days
            // use mTextColor.
            if (item.isSelect) {
                view.setTextColor(R.id.tvDay, Color.WHITE)
                view.setImageViewResource(R.id.ivSelect, R.drawable.bg_circle_7_bd1e1e)
            } else {
                view.setTextColor(R.id.tvDay, mTextColor)
                view.setImageViewResource(R.id.ivSelect, R.drawable.bg_circle_7_000000_alpha100)
            }
        }

        // Set up fill-intent which is used to fill in the pending intent template.
        val fillInIntent = Intent()
        // The empty fill-in intent adds no per-day extras to the click.
        view.setOnClickFillInIntent(R.id.ivSelect, fillInIntent)
        return view
    }

    override fun getLoadingView(): RemoteViews? {
        return null
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    /**
     * Ids equal positions and are reported as stable, so each position is treated as the same item
     * across refreshes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun onCreate() {
        Logger.tag("APS").info("----CalendarWidgetFactory-----$mAppWidgetId--hashCode--${hashCode()}")
        // The key includes the widget id, so each instance hears only its own updates; sticky
        // observation can also deliver the last value posted before this factory existed.
        LiveEventBus.get<Int>("calendarWidgetUpdateEvent_" + mAppWidgetId).observeStickyForever(dayObserver)
        loadDays()
    }

    override fun onDataSetChanged() {
        loadDays()
    }

    override fun onDestroy() {
        days.clear()
        LiveEventBus.get<Int>("calendarWidgetUpdateEvent_" + mAppWidgetId).removeObserver(dayObserver)
        Logger.tag("APS").info("-----CalendarWidgetFactory--onDestroy")
    }

    /**
     * The received Int is passed on as the view id whose collection data AppWidgetManager marks as
     * changed.
     */
    private val dayObserver = Observer<Int> { viewId ->
        Logger.tag("APS").info("----CalendarWidgetFactory--$mAppWidgetId")
        mTextColor = WidgetsUtil.instance.getCalendarTextColor(mAppWidgetId)
        mWidgetSize = WidgetsUtil.instance.getCalendarSize(mAppWidgetId)
        val appWidgetManager = AppWidgetManager.getInstance(BaseApp.helper.context)
        appWidgetManager.notifyAppWidgetViewDataChanged(mAppWidgetId, viewId)
    }
}
