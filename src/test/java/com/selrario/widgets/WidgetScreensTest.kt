/*
 * Exercises the widget screens under Robolectric: the gallery's template lists, the My widgets
 * lists read from Room, and the router proxy. It also covers the flow in which a home widget tap
 * leads either straight to the editor or through My widgets to bind a saved style. Each page holds
 * one fragment per widget size, found by its widgetsSize argument. Rows are laid out on a tall
 * surface and clicked, and the next started activity's intent extras are checked.
 */
package com.selrario.widgets

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.GridView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.data.WidgetEntity
import app.util.CalendarUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selrario.app.db.AppDatabase
import com.selrario.widgets.WidgetTestSupport.click
import com.selrario.widgets.WidgetTestSupport.context
import com.selrario.widgets.WidgetTestSupport.place
import com.selrario.widgets.WidgetTestSupport.view
import com.selrario.widgets.WidgetTestSupport.waitUntil
import com.selrario.widgets.large.LargeWidget
import com.selrario.widgets.proxy.RouterProxyActivity
import com.selrario.widgets.service.PaperWidgetService
import com.selrario.widgets.ui.AppWidgetsActivity
import com.selrario.widgets.ui.MyWidgetActivity
import com.selrario.widgets.ui.WidgetConfigureActivity
import com.xiaojinzi.component.impl.Router
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The widget gallery, my widgets and the router proxy. */
@RunWith(RobolectricTestRunner::class)
class WidgetScreensTest {

    /** The list [id] on the page for widget size [size]. */
    private fun list(activity: FragmentActivity, id: Int, size: Int): RecyclerView =
        activity.supportFragmentManager.fragments.first { it.arguments?.getInt("widgetsSize") == size }.requireView().findViewById(id)

    /** Taps row [position] of [rv] as a user would, the list laid out large enough to show it. */
    private fun tap(rv: RecyclerView, position: Int) {
        // A fixed 1080 × 20000 px bound lays out enough rows for the holder to exist;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and the !!
        // turns that into a failure.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 20000)
        click(rv.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    @Test
    fun galleryTemplateOpensItsEditor() {
        val activity = Robolectric.buildActivity(AppWidgetsActivity::class.java, Intent().putExtra("widgetsSize", 2)).setup().get()
        val clocks = list(activity, R.id.rvClock, 2)
        // Templates load asynchronously; the middle-size clock list holds five.
        waitUntil { (clocks.adapter?.itemCount ?: 0) == 5 }
        // Row 2 of the middle clocks must open the editor with type 2, layoutType 9 and the same
        // size.
        tap(clocks, 2)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WidgetConfigureActivity::class.java.name, started.component!!.className)
        assertEquals(2, started.getIntExtra("widgetType", 0))
        assertEquals(9, started.getIntExtra("widgetLayoutType", 0))
        assertEquals(2, started.getIntExtra("widgetsSize", 0))
    }

    @Test
    fun myWidgetsListsSavedWidgetsOfEachSize() {
        // createTime 4242 marks this row so it can be found among others of size 1; its config
        // index 2 becomes widgetLayoutType 2 when the row is tapped.
        val row = WidgetEntity().apply { createTime = 4242L; widgetType = 2; widgetSize = 1; config = """{"index":2,"size":1}"""; widgetId = 0 }
        val saved = runBlocking {
            AppDatabase.getInstance().widgetDao.insertWidgets(row)
            AppDatabase.getInstance().widgetDao.findWidgetsBySize(1)
        }
        // The position is taken in DAO order, which the list must follow for the title and tap
        // below to hit this row.
        val position = saved.indexOfFirst { it.createTime == 4242L }
        val activity = Robolectric.buildActivity(MyWidgetActivity::class.java).setup().get()
        val small = list(activity, R.id.rvMyWidgets, 1)
        // The list fills asynchronously; the wait ends when it holds as many rows as the DAO
        // returned.
        waitUntil { (small.adapter as BaseQuickAdapter<*, *>).data.size == saved.size }
        small.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        small.layout(0, 0, 1080, 20000)
        val title = small.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<android.widget.TextView>(com.zz.android.wallpaper.R.id.tvTitle)
        // Titles are numbered from 1, so position 0 reads #1.
        assertEquals("时钟#${position + 1}", title.text.toString())
        tap(small, position)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WidgetConfigureActivity::class.java.name, started.component!!.className)
        assertEquals(2, started.getIntExtra("widgetLayoutType", 0))
        // The row's database id travels as widgetDbId so the editor reopens that row.
        assertEquals(saved[position].id, started.getLongExtra("widgetDbId", 0))
        // The middle page has nothing saved: its list shows the empty view.
        val middle = (list(activity, R.id.rvMyWidgets, 2).adapter as BaseQuickAdapter<*, *>)
        assertEquals(0, middle.data.size)
        assertTrue(middle.hasEmptyView())
    }

    @Test
    fun routerProxyForwardsItsIntentAndCloses() {
        // The proxy intent names host appHost and path appWidgetsList. RouterProxyActivity
        // resolves it to AppWidgetsActivity, passes widgetsSize 3 on and finishes itself.
        val proxy = Router.newProxyIntentBuilder().host("appHost").path("appWidgetsList")
            .proxyActivity(RouterProxyActivity::class.java).putInt("widgetsSize", 3).buildProxyIntent()
        val controller = Robolectric.buildActivity(RouterProxyActivity::class.java, proxy).setup()
        val started = shadowOf(controller.get()).nextStartedActivity
        assertEquals(AppWidgetsActivity::class.java.name, started.component!!.className)
        assertEquals(3, started.getIntExtra("widgetsSize", 0))
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun homeWidgetTapGoesToItsEditorOrToMyWidgetsWhichBindsASavedOne() {
        // Given an appWidgetId and a widgetType, AppWidgetsActivity starts the editor at once,
        // forwarding the id, and hides typeIndicator.
        val configured = Robolectric.buildActivity(AppWidgetsActivity::class.java, Intent()
            .putExtra("appWidgetId", 5).putExtra("widgetType", 2).putExtra("widgetConfig", "{\"index\":1}")).setup().get()
        val editor = shadowOf(configured).nextStartedActivity
        assertEquals(WidgetConfigureActivity::class.java.name, editor.component!!.className)
        assertEquals(5, editor.getIntExtra("appWidgetId", 0))
        assertEquals(View.GONE, configured.findViewById<View>(R.id.typeIndicator).visibility)

        // A large calendar saved in the editor in #1B4A9C, then bound from My widgets to a new home widget.
        val calendar = Robolectric.buildActivity(WidgetConfigureActivity::class.java, Intent(context, WidgetConfigureActivity::class.java)
            .putExtra("widgetType", 4).putExtra("widgetsSize", 3).putExtra("widgetLayoutType", 6)).setup().get()
        // Row 7 of the font palette is #1B4A9C, which is checked on the drawn day cell at the end.
        tap(calendar.findViewById(R.id.rvFontColor), 7)
        click(calendar.findViewById(R.id.tvSave))
        waitUntil { calendar.isFinishing }
        val saved = runBlocking { AppDatabase.getInstance().widgetDao.findWidgetsBySize(3) }.maxByOrNull { it.id }!!
        // The widget is placed after the style is saved, so the style can reach it only through My
        // widgets.
        val id = place(LargeWidget::class.java, R.layout.large_widget)
        Robolectric.buildService(PaperWidgetService::class.java).create()
        // With only an appWidgetId and a size and no widgetType, the gallery sends the user to My
        // widgets instead of the editor.
        val fresh = Robolectric.buildActivity(AppWidgetsActivity::class.java, Intent().putExtra("appWidgetId", id).putExtra("widgetsSize", 3)).setup().get()
        val mine = shadowOf(fresh).nextStartedActivity
        assertEquals(MyWidgetActivity::class.java.name, mine.component!!.className)
        // MyWidgetActivity is built from the very intent the gallery started, so it carries the
        // widget id to bind.
        val large = list(Robolectric.buildActivity(MyWidgetActivity::class.java, mine).setup().get(), R.id.rvMyWidgets, 3)
        val rows = (large.adapter as BaseQuickAdapter<WidgetEntity, *>).data
        // rows is the adapter's own list, so the wait sees the saved row once it loads.
        waitUntil { rows.any { it.id == saved.id } }
        // Tapping the saved calendar binds it to the placed widget id.
        tap(large, rows.indexOfFirst { it.id == saved.id })
        // The factory draws the new widget's day cells in the saved colour, at the large size.
        val other = if (CalendarUtils.getDayOfMonth() == 1) 2 else 1
        // The wait ends once the widget's month grid has an adapter, that is, once it has been
        // drawn.
        waitUntil { view(id).findViewById<GridView>(R.id.gridMonth)?.adapter != null }
        val grid = view(id).findViewById<GridView>(R.id.gridMonth)
        // A day other than today is chosen, 2 when today is the 1st and 1 otherwise, since today's
        // cell may be marked differently. Every cell is inflated through getView and the one with
        // that number is taken.
        val cell = (0 until grid.adapter.count).map { grid.adapter.getView(it, null, grid).findViewById<TextView>(R.id.tvDay) }.first { it.text == other.toString() }
        assertEquals(Color.parseColor("#1B4A9C"), cell.currentTextColor)
        // textSize is in pixels; dividing by scaledDensity gives the size in sp.
        assertEquals(14f, cell.textSize / context.resources.displayMetrics.scaledDensity, 0.01f) // item_day_large's size
    }
}
