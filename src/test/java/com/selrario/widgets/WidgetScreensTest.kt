package com.selrario.widgets

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.data.WidgetEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selrario.app.db.AppDatabase
import com.selrario.widgets.WidgetTestSupport.context
import com.selrario.widgets.WidgetTestSupport.waitUntil
import com.selrario.widgets.proxy.RouterProxyActivity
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

/** J29 gallery, J30 my widgets, J32 router proxy. */
@RunWith(RobolectricTestRunner::class)
class WidgetScreensTest {

    /** The list [id] on the page for widget size [size]. */
    private fun list(activity: FragmentActivity, id: Int, size: Int): RecyclerView =
        activity.supportFragmentManager.fragments.first { it.arguments?.getInt("widgetsSize") == size }.requireView().findViewById(id)

    private fun tap(rv: RecyclerView, position: Int) {
        val adapter = rv.adapter as BaseQuickAdapter<*, *>
        adapter.getOnItemClickListener()!!.onItemClick(adapter, rv, position)
    }

    @Test
    fun galleryTemplateOpensItsEditor() {
        val activity = Robolectric.buildActivity(AppWidgetsActivity::class.java, Intent().putExtra("widgetsSize", 2)).setup().get()
        val clocks = list(activity, R.id.rvClock, 2)
        waitUntil { (clocks.adapter?.itemCount ?: 0) == 5 }
        tap(clocks, 2)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WidgetConfigureActivity::class.java.name, started.component!!.className)
        assertEquals(2, started.getIntExtra("widgetType", 0))
        assertEquals(9, started.getIntExtra("widgetLayoutType", 0))
        assertEquals(2, started.getIntExtra("widgetsSize", 0))
    }

    @Test
    fun myWidgetsListsSavedWidgetsOfEachSize() {
        val row = WidgetEntity().apply { createTime = 4242L; widgetType = 2; widgetSize = 1; config = """{"index":2,"size":1}"""; widgetId = 0 }
        val saved = runBlocking {
            AppDatabase.getInstance().widgetDao.insertWidgets(row)
            AppDatabase.getInstance().widgetDao.findWidgetsBySize(1)
        }
        val position = saved.indexOfFirst { it.createTime == 4242L }
        val activity = Robolectric.buildActivity(MyWidgetActivity::class.java).setup().get()
        val small = list(activity, R.id.rvMyWidgets, 1)
        waitUntil { (small.adapter as BaseQuickAdapter<*, *>).data.size == saved.size }
        small.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        small.layout(0, 0, 1080, 20000)
        val title = small.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<android.widget.TextView>(com.zz.android.wallpaper.R.id.tvTitle)
        assertEquals("时钟#${position + 1}", title.text.toString())
        tap(small, position)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WidgetConfigureActivity::class.java.name, started.component!!.className)
        assertEquals(2, started.getIntExtra("widgetLayoutType", 0))
        assertEquals(saved[position].id, started.getLongExtra("widgetDbId", 0))
        // The middle page has nothing saved: its list shows the empty view.
        val middle = (list(activity, R.id.rvMyWidgets, 2).adapter as BaseQuickAdapter<*, *>)
        assertEquals(0, middle.data.size)
        assertTrue(middle.hasEmptyView())
    }

    @Test
    fun routerProxyForwardsItsIntentAndCloses() {
        val proxy = Router.newProxyIntentBuilder().host("appHost").path("appWidgetsList")
            .proxyActivity(RouterProxyActivity::class.java).putInt("widgetsSize", 3).buildProxyIntent()
        val controller = Robolectric.buildActivity(RouterProxyActivity::class.java, proxy).setup()
        val started = shadowOf(controller.get()).nextStartedActivity
        assertEquals(AppWidgetsActivity::class.java.name, started.component!!.className)
        assertEquals(3, started.getIntExtra("widgetsSize", 0))
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun homeWidgetTapGoesToItsEditorOrToMyWidgets() {
        val configured = Robolectric.buildActivity(AppWidgetsActivity::class.java, Intent()
            .putExtra("appWidgetId", 5).putExtra("widgetType", 2).putExtra("widgetConfig", "{\"index\":1}")).setup().get()
        val editor = shadowOf(configured).nextStartedActivity
        assertEquals(WidgetConfigureActivity::class.java.name, editor.component!!.className)
        assertEquals(5, editor.getIntExtra("appWidgetId", 0))
        assertEquals(View.GONE, configured.findViewById<View>(R.id.typeIndicator).visibility)

        val fresh = Robolectric.buildActivity(AppWidgetsActivity::class.java, Intent().putExtra("appWidgetId", 6)).setup().get()
        assertEquals(MyWidgetActivity::class.java.name, shadowOf(fresh).nextStartedActivity.component!!.className)
    }
}
