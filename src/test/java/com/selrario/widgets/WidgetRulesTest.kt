/*
 * Checks helpers the widgets rely on, with no activity involved. WidgetsUtil turns interval texts
 * into milliseconds, advances a photo widget's stored index on each redraw, and builds the month
 * grid. LunarCalender formats dates according to its flags. The photo test needs KeyValueStore
 * initialised because the index lives there under a key built from the widget id.
 */
package com.selrario.widgets

import android.graphics.Color
import android.widget.RemoteViews
import app.model2.PhotoBean
import app.util.KeyValueStore
import app.util.LunarCalender
import com.google.gson.Gson
import com.selrario.widgets.utils.WidgetsUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.Calendar

/** Rules the widgets rest on: intervals, photo rotation, the month grid, lunar dates. */
@RunWith(RobolectricTestRunner::class)
class WidgetRulesTest {

    @Test
    fun intervalTextsBecomeMilliseconds() {
        // The three suffixes scale by 1 000, 60 000 and 3 600 000 ms per unit, so 5 × 60 000 = 300
        // 000; text with no known unit gives 0.
        assertEquals(5_000, WidgetsUtil.parseTimeToMillis("5秒"))
        assertEquals(300_000, WidgetsUtil.parseTimeToMillis("5分钟"))
        assertEquals(3_600_000, WidgetsUtil.parseTimeToMillis("1小时"))
        assertEquals(0, WidgetsUtil.parseTimeToMillis("soon"))
        // Every entry the picker offers parses.
        WidgetTestSupport.context.resources.getStringArray(R.array.changeTime).forEach {
            // The entry is the assertion message, so a failing entry is named in the report.
            assertTrue(it, WidgetsUtil.parseTimeToMillis(it) > 0)
        }
    }

    @Test
    fun eachRedrawShowsTheNextPhotoAndWraps() {
        val context = WidgetTestSupport.context
        KeyValueStore.init(context)
        val dir = context.filesDir
        val bean = PhotoBean().apply {
            size = 1
            // Empty files are enough; only their paths matter.
            listOf("a", "b", "c").forEach { getPicPaths().add(File(dir, "$it.png").apply { writeBytes(ByteArray(0)) }) }
        }
        // Paths survive the JSON round trip as files.
        val restored = Gson().fromJson(Gson().toJson(bean), PhotoBean::class.java)
        assertEquals(bean.picPaths.map { it.path }, restored.picPaths.map { it.path })

        val id = 7101
        WidgetsUtil.savePhotoPathIndex(id, 0)
        // Starting from 0 with three photos, each call stores the next index modulo 3, giving 1,
        // 2, 0, 1; the -1 default would show only if nothing were stored.
        val stored = (1..4).map {
            WidgetsUtil.applyPhotoWidget(context, restored, RemoteViews(context.packageName, R.layout.layout_photo_small_01), id)
            KeyValueStore.decodeInt("sfWidgetsPhotoPathIndex_$id", -1)
        }
        assertEquals(listOf(1, 2, 0, 1), stored)
        // An index left over from a longer list starts again at the first photo.
        WidgetsUtil.savePhotoPathIndex(id, 9)
        // Index 9 lies past the three paths, so 0 is stored rather than (9 + 1) mod 3 = 1.
        WidgetsUtil.applyPhotoWidget(context, restored, RemoteViews(context.packageName, R.layout.layout_photo_small_01), id)
        assertEquals(0, KeyValueStore.decodeInt("sfWidgetsPhotoPathIndex_$id", -1))
    }

    @Test
    fun monthGridStartsOnItsWeekdayAndMarksToday() {
        val days = WidgetsUtil.buildCalendarDays(Color.BLUE)
        val first = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }
        // DAY_OF_WEEK is 1 for Sunday, so a month starting on a Tuesday (3) gets two blank cells,
        // and a 30-day month then has 32 entries.
        val blanks = first.get(Calendar.DAY_OF_WEEK) - 1
        assertEquals(blanks + first.getActualMaximum(Calendar.DAY_OF_MONTH), days.size)
        assertTrue(days.take(blanks).all { it.day == 0 })
        assertEquals(1, days[blanks].day)
        // Exactly one cell is selected, and it is today's.
        assertEquals(listOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)), days.filter { it.isSelect }.map { it.day })
        assertTrue(days.all { it.textColor == Color.BLUE })
    }

    @Test
    fun lunarDatesFollowTheChineseCalendar() {
        val lunar = LunarCalender()
        // As the expected strings show, the month argument is 1-based. The fourth flag puts a line
        // break between month and day, the fifth prefixes the year's name, and the sixth adds the
        // month before the day.
        assertEquals("甲辰龙年 正月初一", lunar.getLunarDate(2024, 2, 10, false, true, true))
        assertEquals("腊月廿九", lunar.getLunarDate(2025, 1, 28, false, false, true))
        assertEquals("廿九", lunar.getLunarDate(2025, 1, 28, false, false, false))
        assertEquals("腊月\n廿九", lunar.getLunarDate(2025, 1, 28, true, false, false))
        // A leap month, and the first day of a month showing the month's name.
        assertEquals("闰二月", lunar.getLunarDate(2023, 3, 22, false, false, false))
        // A day inside a leap month, with year and month flags on.
        assertEquals("癸卯兔年 闰二月初二", lunar.getLunarDate(2023, 3, 23, false, true, true))
        assertEquals("十五", lunar.getLunarDate(2024, 9, 17, false, false, false))
    }
}
