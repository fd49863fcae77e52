/*
 * Places home widgets of three sizes, saves a configuration for each and calls its provider's
 * onUpdate, then reads the drawn views through WidgetTestSupport. A configuration is two writes
 * per widget id: a type and size pair, then the style bean as JSON. Before it is configured, a
 * widget shows its preview; afterwards, type, size and the bean's index pick what is drawn.
 * Weather with no data or a short forecast falls back to fixed placeholder values.
 */
package com.selrario.widgets

import android.graphics.Color
import android.view.View
import app.model2.CalendarBean
import app.model2.ClockBean
import app.model2.WeatherBean
import app.util.CalendarUtils
import app.widget.config.saveConfigBean
import app.widget.config.saveConfigInfo
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.selrario.widgets.WidgetTestSupport.place
import com.selrario.widgets.WidgetTestSupport.text
import com.selrario.widgets.WidgetTestSupport.view
import com.selrario.widgets.WidgetTestSupport.widgets
import com.selrario.widgets.large.LargeWidget
import com.selrario.widgets.middle.MiddleWidget
import com.selrario.widgets.small.SmallWidget
import com.selrario.widgets.utils.WidgetsUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** Home widgets show a preview until set up, then draw the saved style of their size. */
@RunWith(RobolectricTestRunner::class)
class HomeWidgetsTest {

    private fun configure(id: Int, type: Int, size: Int, bean: Any) {
        // In these tests type 1 goes with photo beans, 2 with clock, 3 with weather and 4 with
        // calendar, and sizes 1, 2 and 3 with small, middle and large.
        saveConfigBean(id, type, size)
        saveConfigInfo(id, Gson().toJson(bean))
        // onUpdate is called directly, so the widget redraws from the data just saved.
        widgets().getAppWidgetProviderFor(id).onUpdate(WidgetTestSupport.context, android.appwidget.AppWidgetManager.getInstance(WidgetTestSupport.context), intArrayOf(id))
    }

    @Test
    fun smallClockIsDrawnFromItsSavedConfig() {
        val id = place(SmallWidget::class.java, R.layout.small_widget)
        // A placed but unconfigured widget shows its preview.
        assertEquals(View.VISIBLE, view(id).findViewById<View>(R.id.rlPreview).visibility)

        configure(id, 2, 1, ClockBean().apply { index = 3; textColor = Color.RED })

        assertEquals(View.GONE, view(id).findViewById<View>(R.id.rlPreview).visibility)
        assertEquals(Calendar.getInstance().get(Calendar.YEAR).toString(), text(id, R.id.tvYear))
        assertEquals(CalendarUtils.getFullEnglishWeekday(System.currentTimeMillis()), text(id, R.id.tvWeek))
    }

    @Test
    fun middleStylesPickTheirRenderer() {
        val weatherId = place(MiddleWidget::class.java, R.layout.middle_widget)
        // No weather answer is given to this widget, so it draws from the bean alone.
        configure(weatherId, 3, 2, WeatherBean().apply { index = 5; size = 2; cityName = "海淀区" })
        assertEquals("海淀区", text(weatherId, R.id.tvCity))
        // No answer yet: the range placeholder sits beside the temperature, not over it.
        assertEquals("20", text(weatherId, R.id.tvTemperature))
        assertEquals("0°/20°", text(weatherId, R.id.tvMaxMinTemperature))

        val calendarId = place(MiddleWidget::class.java, R.layout.middle_widget)
        configure(calendarId, 4, 2, CalendarBean().apply { index = 4; size = 2 })
        assertEquals(CalendarUtils.getDayOfMonth().toString(), text(calendarId, R.id.tvDay))
        assertEquals(CalendarUtils.getShortMonthName(), text(calendarId, R.id.tvMonth))
        assertNotNull(view(calendarId).findViewById<View>(R.id.gridMonth))
    }

    @Test
    fun largeWeatherForecastStyleDrawsFiveDays() {
        val id = place(LargeWidget::class.java, R.layout.large_widget)
        configure(id, 3, 3, WeatherBean().apply { index = 12; size = 3; city = "北京" })
        val labels = listOf(R.id.tvWeekDay1, R.id.tvWeekDay2, R.id.tvWeekDay3, R.id.tvWeekDay4, R.id.tvWeekDay5).map { text(id, it) }
        // Labels run from today for five days, so the first is today's weekday.
        val expected = (0..4).map { CalendarUtils.getWeekdayLabel(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, it) }.get(Calendar.DAY_OF_WEEK)) }
        assertEquals(expected, labels)
        // Style 9 has no forecast row.
        val plain = place(LargeWidget::class.java, R.layout.large_widget)
        configure(plain, 3, 3, WeatherBean().apply { index = 9; size = 3 })
        // Style 9's drawn view has no forecast cells at all, so the lookup returns null.
        assertNull(view(plain).findViewById<View>(R.id.tvWeekDay1))
    }

    @Test
    fun disablingOneSizeKeepsTheServiceForTheOthers() {
        place(MiddleWidget::class.java, R.layout.middle_widget)
        val app = shadowOf(WidgetTestSupport.context)
        // Disabling the small provider while a middle widget is placed stops no service, and
        // widgets are still reported.
        SmallWidget().onDisabled(WidgetTestSupport.context)
        assertNull(app.nextStoppedService)
        assertTrue(WidgetsUtil.hasWidgets())
    }

    @Test
    fun largeWeatherWithAShortForecastDrawsPlaceholders() {
        val id = place(LargeWidget::class.java, R.layout.large_widget)
        // A JsonElement goes through Gson as this same JSON, with two forecast days instead of
        // five.
        configure(id, 3, 3, JsonParser.parseString("""{"index":12,"size":3,"weatherResult":{"realTimeWeather":{"temperature":23,"phenomenon":"晴"},
            "forecasts":[{"week":"周一","highestTemp":24,"lowestTemp":18},{"week":"周二","highestTemp":25,"lowestTemp":19}]}}"""))
        assertEquals("23°", text(id, R.id.tvTemperature))
        // The real-time temperature is drawn, but the first forecast cell shows "20/0°C" rather
        // than the saved 24 and 18.
        assertEquals("20/0°C", text(id, R.id.tvTemperatureDay1))
    }
}
