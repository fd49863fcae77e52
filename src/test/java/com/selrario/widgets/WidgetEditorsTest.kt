/*
 * Drives WidgetConfigureActivity under Robolectric. Each test opens the editor through open() with
 * the extras a launcher would send and changes a colour, photo or background through the listeners
 * the UI uses. It then taps save or delete, waits for the activity to finish, and checks the
 * toast, the Room rows read back through rows(), and, for a placed widget, its stored config and
 * redrawn views. Rows are picked by type and newest id, so other rows in the table do not disturb
 * the checks.
 */
package com.selrario.widgets

import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.data.WidgetEntity
import app.model2.ClockBean
import app.util.StandInServer
import app.widget.config.getConfigBean
import app.widget.config.getConfigInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.selrario.app.db.AppDatabase
import com.selrario.widgets.WidgetTestSupport.click
import com.selrario.widgets.WidgetTestSupport.context
import com.selrario.widgets.WidgetTestSupport.place
import com.selrario.widgets.WidgetTestSupport.text
import com.selrario.widgets.WidgetTestSupport.waitUntil
import com.selrario.widgets.large.LargeWidget
import com.selrario.widgets.service.PaperWidgetService
import com.selrario.widgets.small.SmallWidget
import com.selrario.widgets.ui.WidgetConfigureActivity
import com.selrario.widgets.utils.WidgetsUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Calendar

/** The editors save a style (Room row, and for a placed widget its config and a redraw) and delete it. */
@RunWith(RobolectricTestRunner::class)
class WidgetEditorsTest {

    /**
     * setup() runs create, start and resume before the activity is returned. appWidgetId 0 means
     * no home widget is being configured, and dbId 0 means a style not yet in the table. A JSON
     * config is passed as widgetConfig to reopen a saved style, as the delete and weather tests
     * do.
     */
    private fun open(type: Int, size: Int, appWidgetId: Int = 0, dbId: Long = 0, layoutType: Int = 1, config: String? = null) =
        Robolectric.buildActivity(WidgetConfigureActivity::class.java, Intent(context, WidgetConfigureActivity::class.java)
            .putExtra("widgetType", type).putExtra("widgetsSize", size).putExtra("appWidgetId", appWidgetId)
            .putExtra("widgetLayoutType", layoutType).putExtra("widgetDbId", dbId).putExtra("widgetConfig", config)
        ).setup().get()

    /**
     * The DAO call suspends, so runBlocking makes the read synchronous for the asserts; it returns
     * every row stored for that widget size.
     */
    private fun rows(size: Int) = runBlocking { AppDatabase.getInstance().widgetDao.findWidgetsBySize(size) }

    private fun pickColour(activity: WidgetConfigureActivity, list: Int, position: Int) {
        val rv = activity.findViewById<RecyclerView>(list)
        val adapter = rv.adapter as BaseQuickAdapter<*, *>
        // Calls the list's item-click listener directly instead of touching a laid-out row, so no
        // measure or layout is needed; the !! fails the test if the adapter has no listener.
        // position indexes the palette: 2 in rvFontColor gives the #BD1E1E checked below.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, rv, position)
    }

    @Test
    fun clockStyleIsSavedWithItsFontColourThenDeleted() {
        // type 2 at size 1 is a small clock, and layoutType 3 must come back in the saved
        // ClockBean.
        val activity = open(type = 2, size = 1, layoutType = 3)
        pickColour(activity, R.id.rvFontColor, 2)
        click(activity.findViewById<View>(R.id.tvSave))
        // Saving runs asynchronously, so the toast and the table are read only once the activity
        // is finishing.
        waitUntil { activity.isFinishing }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        // The newest type-2 row is the one just saved; its config column holds the ClockBean as
        // JSON.
        val row = rows(1).filter { it.widgetType == 2 }.maxByOrNull { it.id }!!
        val saved = Gson().fromJson(row.config, ClockBean::class.java)
        assertEquals(3, saved.layoutType)
        assertEquals(Color.parseColor("#BD1E1E"), saved.textColor)

        // Reopening with the row's id and config gives delete a row to remove.
        val editor = open(type = 2, size = 1, dbId = row.id, layoutType = 3, config = row.config)
        click(editor.findViewById<View>(R.id.tvDelete))
        waitUntil { editor.isFinishing }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        assertTrue(rows(1).none { it.id == row.id })
    }

    @Test
    fun savingForAPlacedWidgetBindsAndRedrawsIt() {
        val id = place(SmallWidget::class.java, R.layout.small_widget)
        // The service is created before saving because the redraw of the placed widget is checked
        // afterwards.
        Robolectric.buildService(PaperWidgetService::class.java).create()
        // A non-zero appWidgetId makes the save also bind the style to that widget, which ends
        // with a different toast from the plain save.
        val activity = open(type = 2, size = 1, appWidgetId = id, layoutType = 3)
        click(activity.findViewById<View>(R.id.tvSave))
        waitUntil { activity.isFinishing }
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast())
        // The binding is kept in two places: getConfigBean returns type 2 for this id, and the
        // Room row records the widgetId.
        assertEquals(2, getConfigBean(id, 1).widgetType)
        assertTrue(rows(1).any { it.widgetId == id && it.widgetType == 2 })
        // Advancing the main looper by one second lets the posted redraw run before the widget's
        // view is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // tvYear holding the current year shows the widget was redrawn with the clock layout.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR).toString(), text(id, R.id.tvYear))
    }

    @Test
    fun largeCalendarKeepsItsGridSizeUnderTheWidgetId() {
        val id = place(LargeWidget::class.java, R.layout.large_widget)
        val activity = open(type = 4, size = 3, appWidgetId = id, layoutType = 6)
        // Background palette position 3 is #FF9831, checked in the stored config below.
        pickColour(activity, R.id.rvBgColor, 3)
        click(activity.findViewById<View>(R.id.tvSave))
        waitUntil { activity.isFinishing }
        // The grid size 3 is kept per widget id, so the large widget's calendar can be drawn at
        // that size.
        assertEquals(3, WidgetsUtil.getCalendarSize(id))
        assertTrue(getConfigInfo(id).isNotEmpty())
        assertEquals(Color.parseColor("#FF9831"), Gson().fromJson(getConfigInfo(id), app.model2.CalendarBean::class.java).bgColor)
    }

    @Test
    fun deletingAnUnsavedStyleFails() {
        // dbId is 0, so there is no saved row to delete.
        val activity = open(type = 3, size = 2)
        click(activity.findViewById<View>(R.id.tvDelete))
        // The wait is on a toast appearing rather than on the activity finishing.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("删除失败", ShadowToast.getTextOfLatestToast())
        // Nothing was written either: no type-3 row exists for size 2.
        assertNull(rows(2).firstOrNull { it.widgetType == 3 })
    }

    @Test
    fun photoAndWeatherEditorsOpenOnTheSavedStyle() {
        // The large double style holds two photos, like the small and middle ones.
        val photo = open(type = 1, size = 3, layoutType = 9)
        // The counter reads chosen over allowed: none picked yet of two.
        assertEquals("0/2", photo.findViewById<android.widget.TextView>(R.id.tvImgNum).text.toString())
        // A WeatherBean serialised as the config reopens the weather editor with its city name
        // shown in tvArea.
        val weather = open(type = 3, size = 1, layoutType = 2,
            config = Gson().toJson(app.model2.WeatherBean().apply { index = 2; cityName = "南山区"; districtID = "440305" }))
        assertEquals("南山区", weather.findViewById<android.widget.TextView>(R.id.tvArea).text.toString())
    }

    @Test
    fun colourFromThePickerDialogIsSaved() {
        // layoutType 4 on a clock is saved with a colour taken from the free picker dialog instead
        // of the palette.
        val activity = open(type = 2, size = 1, layoutType = 4)
        click(activity.findViewById<View>(R.id.ivMoreColor))
        val dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
        val picker = dialog.findViewById<com.alvin.colorpicker.ColorPickerView>(R.id.colorPickerView)
        // Width is fixed at 300 px and height left unspecified so the picker chooses its own
        // height; it must be measured and laid out before touch coordinates map onto the wheel.
        picker.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        picker.layout(0, 0, 300, picker.measuredHeight)
        // Right of the wheel's centre, past its rim: full red.
        picker.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 400f, 150f, 0))
        // The label shows the picked colour as 0xAARRGGBB, here opaque red.
        assertEquals("0xFFFF0000", dialog.findViewById<android.widget.TextView>(R.id.colorHex).text.toString())
        click(dialog.findViewById<View>(R.id.ivClose))
        assertTrue(!dialog.isShowing)

        click(activity.findViewById<View>(R.id.tvSave))
        waitUntil { activity.isFinishing }
        // The colour survives closing the dialog: the saved textColor equals Color.RED, which is
        // the same 0xFFFF0000.
        val saved = Gson().fromJson(rows(1).maxByOrNull { it.id }!!.config, ClockBean::class.java)
        assertEquals(4, saved.layoutType)
        assertEquals(Color.RED, saved.textColor)
    }

    @Test
    fun threeDayWeatherWithAShortForecastShowsPlaceholders() {
        // The weather map served under state "weather" gains an entry for district 440305 with
        // only two forecast days, and is written back before the editor asks for it.
        StandInServer.start()
        val weather = JsonParser.parseString(StandInServer.state("weather")).asJsonObject
        weather.add("440305", JsonParser.parseString("""{"realTimeWeather":{"temperature":23,"phenomenon":"晴"},
            "forecasts":[{"week":"周一","highestTemp":24,"lowestTemp":18},{"week":"周二","highestTemp":25,"lowestTemp":19}]}"""))
        StandInServer.setState("""{"weather":$weather}""")
        // index 4 with that districtID makes the editor request the forecast for the district just
        // served.
        val editor = open(type = 3, size = 1, layoutType = 4,
            config = Gson().toJson(app.model2.WeatherBean().apply { index = 4; districtID = "440305" }))
        // The APS log line with that marker appears once the response has been handled; idling the
        // main looper then runs the view updates it posted.
        waitUntil { ShadowLog.getLogsForTag("APS").any { it.msg.contains("---天气---") } }
        shadowOf(Looper.getMainLooper()).idle()
        // The expected text matches neither forecast entry's temperatures; it is the placeholder
        // shown for a day the short forecast lacks.
        assertEquals("20/0°C", editor.findViewById<android.widget.TextView>(R.id.tvTemperatureDay1).text.toString())
    }

    @Test
    fun weatherBackgroundPickedWithoutACropIsSaved() {
        val weather = open(type = 3, size = 1, layoutType = 2)
        // Tapping the button opens the picture selector, which leaves its result listener in
        // PictureSelectionConfig.listener.
        click(weather.findViewById<View>(R.id.ivChooseBackground))
        // The result is delivered directly with a GIF path and no crop, so the raw path is what
        // must be stored.
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = "/sdcard/picked.gif" }))
        click(weather.findViewById<View>(R.id.tvSave))
        waitUntil { weather.isFinishing }
        assertEquals("/sdcard/picked.gif", Gson().fromJson(rows(1).maxByOrNull { it.id }!!.config, app.model2.WeatherBean::class.java).bgImage)
    }

    @Test
    fun deletingAStyleWhoseRowIsGoneShowsNoSuccess() {
        // dbId 4242 names no row, so the delete has nothing to remove.
        val editor = open(type = 2, size = 1, dbId = 4242, layoutType = 3)
        click(editor.findViewById<View>(R.id.tvDelete))
        waitUntil { editor.isFinishing }
        // Only the absence of the success toast is required; whatever else is shown is not pinned
        // down.
        assertNotEquals("删除成功", ShadowToast.getTextOfLatestToast())
    }
}
