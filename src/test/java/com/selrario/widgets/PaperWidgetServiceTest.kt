/*
 * Starts PaperWidgetService with small widgets already configured and checks what it does as
 * main-looper time advances: redraw broadcasts for clocks and photos, unique work for a slow photo
 * rotation, and weather fetched per district from StandInServer. Redraws are counted from the
 * broadcasts Robolectric records, so each test clears them after start-up and then moves time
 * forward. The alarm test checks the hand-off from the alarm receiver to the service's broadcast.
 */
package com.selrario.widgets

import android.content.Intent
import android.os.Looper
import androidx.work.WorkManager
import app.model2.ClockBean
import app.model2.PhotoBean
import app.model2.WeatherBean
import app.util.StandInServer
import app.widget.config.getConfigInfo
import app.widget.config.saveConfigBean
import app.widget.config.saveConfigInfo
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.selrario.widgets.WidgetTestSupport.context
import com.selrario.widgets.WidgetTestSupport.place
import com.selrario.widgets.WidgetTestSupport.text
import com.selrario.widgets.WidgetTestSupport.waitUntil
import com.selrario.widgets.beans.WidgetUpdateEvent
import com.selrario.widgets.service.AlarmReceiver
import com.selrario.widgets.service.PaperWidgetService
import com.selrario.widgets.small.SmallWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** The refresh service ticks clocks, rotates photos by timer or periodic work, and fetches weather. */
@RunWith(RobolectricTestRunner::class)
class PaperWidgetServiceTest {

    private fun placed(type: Int, bean: Any): Int {
        // Every widget here is small (size 1), so its redraws use the small widget's update
        // action.
        val id = place(SmallWidget::class.java, R.layout.small_widget)
        saveConfigBean(id, type, 1)
        saveConfigInfo(id, Gson().toJson(bean))
        return id
    }

    /**
     * Counts update broadcasts addressed to one widget id.
     */
    private fun redraws(id: Int) = shadowOf(context).broadcastIntents.count {
        it.action == "appwidget.action.updateSmallWidget" && it.getIntExtra("appWidgetId", 0) == id
    }

    private fun startService() = Robolectric.buildService(PaperWidgetService::class.java).create().get()

    @Test
    fun clocksRedrawEverySecondAndPhotosByTheirTimer() {
        val clock = placed(2, ClockBean().apply { index = 5 })
        val photo = placed(1, PhotoBean().apply { index = 1; interval = 5_000 })
        startService()
        shadowOf(Looper.getMainLooper()).idle()
        // Start-up redraws are dropped, so only the ones driven by time are counted.
        shadowOf(context).clearBroadcastIntents()

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // One clock redraw per second gives 3 in three seconds, while the 5000 ms photo timer has
        // not fired yet.
        assertEquals(3, redraws(clock))
        assertEquals(0, redraws(photo))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // At 5 seconds the photo timer fires once.
        assertEquals(1, redraws(photo))
    }

    @Test
    fun slowPhotoRotationBecomesPeriodicWork() {
        val photo = placed(1, PhotoBean().apply { index = 1; interval = 3_600_000 })
        startService()
        shadowOf(Looper.getMainLooper()).idle()
        // With a one-hour interval, the rotation is not counted by timer: unique work named after
        // the widget id is enqueued, tagged with the same id.
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork(photo.toString()).get()
        assertEquals(1, work.size)
        assertTrue(work[0].tags.contains(photo.toString()))
    }

    @Test
    fun eachWeatherWidgetGetsItsOwnDistrictsWeather() {
        StandInServer.start()
        val weather = JsonParser.parseString(StandInServer.state("weather")).asJsonObject
        // Adds weather for one district code only; the other widget's code has no entry, so its
        // lookup fails.
        weather.add("330106", JsonParser.parseString("""{"realTimeWeather":{"temperature":23},"forecasts":[{"lowestTemp":18,"highestTemp":24}]}"""))
        StandInServer.setState("""{"weather":$weather}""")
        val xihu = placed(3, WeatherBean().apply { index = 1; cityName = "西湖区"; districtID = "330106" })
        val tianhe = placed(3, WeatherBean().apply { index = 1; cityName = "天河区"; districtID = "440106" })
        startService()
        // Both answers are in: some weather is saved and 天河区's "not found" is logged.
        waitUntil {
            listOf(xihu, tianhe).any { getConfigInfo(it).contains("realTimeWeather") } &&
                ShadowLog.getLogsForTag("APS").any { it.msg.contains("appWidgetId:($tianhe)---查询天气----失败") }
        }
        // The saved answer is drawn: temperature 23, with the range shown lowest first, 18 then
        // 24.
        assertEquals("23", text(xihu, R.id.tvTemperature))
        assertEquals("18°/24°", text(xihu, R.id.tvMaxMinTemperature))
        assertEquals("西湖区", text(xihu, R.id.tvCity))
        // The failed district keeps the placeholder temperature.
        assertEquals("20", text(tianhe, R.id.tvTemperature))
        assertEquals("天河区", text(tianhe, R.id.tvCity))
    }

    @Test
    fun alarmAsksTheServiceForOneWidget() {
        shadowOf(context).clearBroadcastIntents()
        // The alarm intent carries the widget id and size as extras.
        AlarmReceiver().onReceive(context, Intent("appwidget.action.updateWidgetByAlarm").putExtra("appWidgetId", 42).putExtra("widgetsSize", 2))
        // single fails if the receiver sent none, or more than one, such broadcast.
        val sent = shadowOf(context).broadcastIntents.single { it.action == "appwidget.action.widgetServiceBroadcast" }
        val event = sent.getSerializableExtra("widgetUpdateEvent") as WidgetUpdateEvent
        assertEquals(42, event.appWidgetId)
        assertEquals(2, event.appWidgetSize)
    }
}
