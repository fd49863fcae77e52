package app.util

import android.icu.util.ChineseCalendar
import java.util.GregorianCalendar

/**
 * Chinese lunar date of a Gregorian date, as text. The conversion is the platform's
 * astronomical Chinese calendar (new moons and solar terms at UTC+8), so leap months fall where
 * the almanac puts them.
 */
class LunarCalender {
    private val stems = arrayOf("甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸")
    private val branches = arrayOf("子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥")
    private val animals = arrayOf("鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪")
    private val months = arrayOf("正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊")
    private val digits = arrayOf("一", "二", "三", "四", "五", "六", "七", "八", "九", "十")

    /**
     * month is 1-12. showMonth adds the lunar month ("闰" for a leap month), full puts the
     * sexagenary year with its animal in front, changeLine breaks the text into lines (month
     * and day on their own lines, so the month is shown too). With neither month nor year the
     * day alone is returned, or the month name on the first day of a month.
     */
    fun getLunarDate(year: Int, month: Int, day: Int, changeLine: Boolean, full: Boolean, showMonth: Boolean): String {
        val lunar = ChineseCalendar()
        lunar.timeInMillis = GregorianCalendar(year, month - 1, day, 12, 0).timeInMillis
        val lunarMonth = lunar.get(ChineseCalendar.MONTH)
        val lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH)
        val cycleYear = lunar.get(ChineseCalendar.YEAR) - 1
        val monthName = (if (lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1) "闰" else "") + months[lunarMonth] + "月"
        val dayName = dayName(lunarDay)
        val monthDay = when {
            showMonth || changeLine -> monthName + (if (changeLine) "\n" else "") + dayName
            lunarDay == 1 -> monthName
            else -> dayName
        }
        if (!full) return monthDay
        val yearName = stems[cycleYear % 10] + branches[cycleYear % 12] + animals[cycleYear % 12] + "年"
        return yearName + (if (changeLine) "\n" else " ") + monthDay
    }

    private fun dayName(day: Int): String = when {
        day <= 10 -> "初" + digits[day - 1]
        day < 20 -> "十" + digits[day - 11]
        day == 20 -> "二十"
        day < 30 -> "廿" + digits[day - 21]
        else -> "三十"
    }
}
