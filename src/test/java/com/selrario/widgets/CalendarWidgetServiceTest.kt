/*
 * Builds the calendar widget's remote-views service and checks the cells its factory makes for the
 * current month. The intent extras set the colour, size and widget id. Later changes are saved
 * with WidgetsUtil and announced on a LiveEventBus channel named after the widget id, and
 * onDataSetChanged then picks them up.
 */
package com.selrario.widgets

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.TextView
import app.util.KeyValueStore
import com.selrario.widgets.WidgetTestSupport.context
import com.selrario.widgets.factory.CalendarWidgetService
import com.selrario.widgets.utils.WidgetsUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** The calendar grid's cells come from the remote-views service, today white on red. */
@RunWith(RobolectricTestRunner::class)
class CalendarWidgetServiceTest {

    @Test
    fun gridCellsShowTheMonthWithTodayHighlighted() {
        // The store must be ready before the factory reads saved settings.
        KeyValueStore.init(context)
        val service = Robolectric.buildService(CalendarWidgetService::class.java).create().get()
        val intent = Intent(context, CalendarWidgetService::class.java)
            .putExtra("widgetCalendarTextColor", Color.BLUE).putExtra("widgetsSize", 3)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7301)
        val factory = service.onGetViewFactory(intent)
        factory.onCreate()

        val first = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }
        // DAY_OF_WEEK is 1 for Sunday, so this counts the blank cells before day 1: a month
        // starting on a Wednesday (4) has 3, and with 31 days the grid has 34 cells.
        val blanks = first.get(Calendar.DAY_OF_WEEK) - 1
        assertEquals(blanks + first.getActualMaximum(Calendar.DAY_OF_MONTH), factory.count)

        val parent = FrameLayout(context)
        // Each RemoteViews is inflated into a throwaway parent so its day text and colour can be
        // read.
        fun cell(position: Int) = factory.getViewAt(position).apply(context, parent).findViewById<TextView>(R.id.tvDay)
        val today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        // Day d sits at position blanks + d − 1: with 3 blanks, the 15th is cell 17.
        assertEquals(today.toString(), cell(blanks + today - 1).text.toString())
        assertEquals(Color.WHITE, cell(blanks + today - 1).currentTextColor)
        val other = if (today == 1) 2 else 1
        assertEquals(Color.BLUE, cell(blanks + other - 1).currentTextColor)
        if (blanks > 0) assertEquals("", cell(0).text.toString())

        // A saved editor change (colour, size) reaches the factory through the widget's channel.
        WidgetsUtil.saveCalendarTextColor(Color.GREEN, 7301)
        WidgetsUtil.saveCalendarSize(1, 7301)
        com.jeremyliao.liveeventbus.LiveEventBus.get<Int>("calendarWidgetUpdateEvent_7301").post(R.id.gridMonth)
        // The event reaches the factory asynchronously, so each poll reloads the data and checks
        // the colour again.
        WidgetTestSupport.waitUntil { factory.onDataSetChanged(); cell(blanks + other - 1).currentTextColor == Color.GREEN }
        factory.onDestroy()
    }
}
