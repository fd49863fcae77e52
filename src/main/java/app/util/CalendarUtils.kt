/*
 * Date and time helpers built on java.util.Calendar and SimpleDateFormat, using the device's
 * default time zone. They give Chinese and English weekday and month labels, parse and format text
 * by pattern, work out week numbers, week ranges and durations, and pick digit icon ids for a
 * clock. Each call builds a fresh Calendar or formatter and the object holds no mutable fields, so
 * a result reflects only the moment of its call. Some helpers chain: the week start and end
 * strings go through getWeekStartDate or getWeekEndDate and then formatDate, and logCurrentTime
 * combines padTwoDigits with getWeekOfMonthChinese.
 */
package app.util

import android.annotation.SuppressLint

import com.selrario.app.R

import app.logging.Logger

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

object CalendarUtils {
    /**
     * Returns the object itself, so callers can write CalendarUtils.instance.x as well as
     * CalendarUtils.x.
     */
    val instance get() = this
    /**
     * Delegates to the dayOfMonth property, whose getter is renamed below so that it and this
     * function do not share the JVM name getDayOfMonth.
     */
    fun getDayOfMonth() = dayOfMonth
    /**
     * Each property's default getter would compile to the same JVM signature as the matching get
     * function, e.g. getCurrentYear(), so the getters are renamed; each property simply calls that
     * function.
     */
    @get:JvmName("currentYearValue")
    val currentYear get() = getCurrentYear()
    @get:JvmName("fullMonthNameValue")
    val fullMonthName get() = getFullMonthName()
    @get:JvmName("shortMonthNameValue")
    val shortMonthName get() = getShortMonthName()
    /**
     * Maps one digit to its numeral drawable; any value outside 0..9 falls back to the zero icon,
     * which getClockIcons does not reach because it only passes single digits.
     */
    private fun getNumberIcon(n: Int): Int =
        when (n) {
            0 -> R.drawable.icon_num_0
            1 -> R.drawable.icon_num_1
            2 -> R.drawable.icon_num_2
            3 -> R.drawable.icon_num_3
            4 -> R.drawable.icon_num_4
            5 -> R.drawable.icon_num_5
            6 -> R.drawable.icon_num_6
            7 -> R.drawable.icon_num_7
            8 -> R.drawable.icon_num_8
            9 -> R.drawable.icon_num_9
            else -> R.drawable.icon_num_0
        }

    /**
     * Starts from the current instant, moves to the Monday of the current week under the default
     * locale's week rules, then switches the year, keeping the time of day; week numbers later set
     * on it follow those locale rules, not getWeekOfYear's.
     */
    private fun getCalendarForYear(year: Int): Calendar {
        val cal = Calendar.getInstance()
        cal[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
        cal[Calendar.YEAR] = year
        return cal
    }

    private fun getWeekOfYear(date: Date): Int {
        val calendar: Calendar = GregorianCalendar()
        calendar.firstDayOfWeek = Calendar.MONDAY
        // Requiring all seven days makes week 1 the first full Monday-to-Sunday week of the year;
        // days before that Monday count toward the previous year's last week.
        calendar.minimalDaysInFirstWeek = 7
        calendar.time = date
        val week = calendar[Calendar.WEEK_OF_YEAR]
        return week
    }

    /**
     * Differs from getChineneWeekday only in the Sunday character and the prefix.
     */
    fun getWeekdayChinese(timeMillis: Long): String {
        val calendar =
            Calendar.getInstance().also { it.timeInMillis = timeMillis }
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so one branch below always matches;
        // the number becomes a string only to switch on it.
        var dayOfWeek = calendar[Calendar.DAY_OF_WEEK].toString()
        when (dayOfWeek) {
            "1" -> dayOfWeek = "天"
            "2" -> dayOfWeek = "一"
            "3" -> dayOfWeek = "二"
            "4" -> dayOfWeek = "三"
            "5" -> dayOfWeek = "四"
            "6" -> dayOfWeek = "五"
            "7" -> dayOfWeek = "六"
        }
        return "星期$dayOfWeek"
    }

    /** 获取中文周几  */
    fun getChineneWeekday(timeMillis: Long): String {
        val calendar =
            Calendar.getInstance(TimeZone.getDefault()).also { it.timeInMillis = timeMillis }
        var dayOfWeek = calendar[Calendar.DAY_OF_WEEK].toString()
        when (dayOfWeek) {
            "1" -> dayOfWeek = "日"
            "2" -> dayOfWeek = "一"
            "3" -> dayOfWeek = "二"
            "4" -> dayOfWeek = "三"
            "5" -> dayOfWeek = "四"
            "6" -> dayOfWeek = "五"
            "7" -> dayOfWeek = "六"
        }
        return "周$dayOfWeek"
    }

    /**
     * Returns the bare weekday character with no prefix, the same character that getChineneWeekday
     * appends.
     */
    fun getChineseDayOfWeek(timeMillis: Long): String {
        val calendar =
            Calendar.getInstance().also { it.timeInMillis = timeMillis }
        var dayOfWeek = calendar[Calendar.DAY_OF_WEEK].toString()
        when (dayOfWeek) {
            "1" -> dayOfWeek = "日"
            "2" -> dayOfWeek = "一"
            "3" -> dayOfWeek = "二"
            "4" -> dayOfWeek = "三"
            "5" -> dayOfWeek = "四"
            "6" -> dayOfWeek = "五"
            "7" -> dayOfWeek = "六"
        }
        return dayOfWeek
    }

    /**
     * Uses fixed English abbreviations whatever the device locale; getFullEnglishWeekday below
     * does the same with full names.
     */
    fun getShortEnglishWeekday(timeMillis: Long): String {
        val calendar =
            Calendar.getInstance().also { it.timeInMillis = timeMillis }
        var dayOfWeek = calendar[Calendar.DAY_OF_WEEK].toString()
        when (dayOfWeek) {
            "1" -> dayOfWeek = "Sun"
            "2" -> dayOfWeek = "Mon"
            "3" -> dayOfWeek = "Tue"
            "4" -> dayOfWeek = "Wed"
            "5" -> dayOfWeek = "Thu"
            "6" -> dayOfWeek = "Fri"
            "7" -> dayOfWeek = "Sat"
        }
        return dayOfWeek
    }

    fun getFullEnglishWeekday(timeMillis: Long): String {
        val calendar =
            Calendar.getInstance().also { it.timeInMillis = timeMillis }
        var dayOfWeek = calendar[Calendar.DAY_OF_WEEK].toString()
        when (dayOfWeek) {
            "1" -> dayOfWeek = "Sunday"
            "2" -> dayOfWeek = "Monday"
            "3" -> dayOfWeek = "Tuesday"
            "4" -> dayOfWeek = "Wednesday"
            "5" -> dayOfWeek = "Thursday"
            "6" -> dayOfWeek = "Friday"
            "7" -> dayOfWeek = "Saturday"
        }
        return dayOfWeek
    }


    /**
     * 根据传入的格式将String转为毫秒时间戳
     *
     * @param parseString  String格式
     * @param dateString   String待转值
     * @return             毫秒时间戳，解析结果为空时返回当前时间
     * @throws ParseException
     */
    @SuppressLint("SimpleDateFormat")
    @Throws(ParseException::class)
    fun parseDate(parseString: String, dateString: String): Long {
        val formatter = SimpleDateFormat(parseString)
        // Pattern and parsing use the default locale and time zone; unparsable text throws
        // ParseException here, so the current-time fallback only covers a null result.
        val date = formatter.parse(dateString)
        return date?.time ?: System.currentTimeMillis()
    }

    /**
     * Logs the current local time under the APS tag as year, month, day, weekday character, hour,
     * minute and second, comma separated, with single-digit parts zero-padded, e.g. minute 5
     * becomes 05.
     */
    fun logCurrentTime(){
        val currentDate = Calendar.getInstance(TimeZone.getDefault())
        val year = currentDate[Calendar.YEAR]
        // Calendar.MONTH is zero-based, so January reads 0 and is shifted to 1.
        val month = currentDate[Calendar.MONTH] + 1
        val dayOfMonth = currentDate[Calendar.DAY_OF_MONTH]
        val hourOfDay = currentDate[Calendar.HOUR_OF_DAY]
        val minute = currentDate[Calendar.MINUTE]
        val second = currentDate[Calendar.SECOND]
        val day = padTwoDigits(dayOfMonth)
        val month2 = padTwoDigits(month)
        val hour = padTwoDigits(hourOfDay)
        val minu = padTwoDigits(minute)
        val sec = padTwoDigits(second)
        val weekday = getWeekOfMonthChinese(currentDate)
        Logger.tag("APS").log(
            "$year, $month2, $day, $weekday, " +
                    "$hour, $minu, $sec"
        )
    }

    /**
     * 根据传入的格式将String转为格式化的String类型
     *
     * @param parseString 时间格式
     * @param dateString  待转有效值
     * @return String
     * @throws ParseException
     */
    @SuppressLint("SimpleDateFormat")
    @Throws(ParseException::class)
    fun formatParsedDate(parseString: String, dateString: String): String {
        // Parses and then re-formats with the same pattern, so the text comes back in the
        // pattern's own form; parse errors propagate as ParseException.
        val formatter = SimpleDateFormat(parseString)
        val date = formatter.parse(dateString)
        return if (date != null) {
            formatDate(parseString, date)
        } else {
            formatMillis(parseString, System.currentTimeMillis())
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun formatDate(parseString: String, date: Date): String {
        val sdf = SimpleDateFormat(parseString)
        return sdf.format(date)
    }

    /**
     * Like formatDate, but month and day names follow the given locale instead of the default one;
     * the time zone is still the default.
     */
    @SuppressLint("SimpleDateFormat")
    fun formatDateWithLocale(parseString: String, locale: Locale, date: Date): String {
        val sdf = SimpleDateFormat(parseString, locale)
        return sdf.format(date)
    }

    /**
     * Takes a DAY_OF_WEEK number rather than a timestamp; a value outside 1..7 is kept as digits
     * after the prefix, e.g. 9 stays 9.
     */
    fun getWeekdayLabel(value: Int): String {
        var dayStr = value.toString()
        when (dayStr) {
            "1" -> dayStr = "天"
            "2" -> dayStr = "一"
            "3" -> dayStr = "二"
            "4" -> dayStr = "三"
            "5" -> dayStr = "四"
            "6" -> dayStr = "五"
            "7" -> dayStr = "六"
        }
        return "星期$dayStr"
    }

    /**
     * Zero-pads to two digits, e.g. 7 gives 07 and 12 stays 12.
     */
    fun padTwoDigits(value: Int): String = if (value < 10) "0$value" else value.toString()

    /**
     * Returns the month as a 1-based two-digit string, e.g. MONTH 2 (March) gives 03.
     */
    fun formatMonth(calendar: Calendar): String {
        var month = calendar[Calendar.MONTH] + 1
        return if (month < 10) "0$month"
        else month.toString()
    }

    /**
     * Today's month and day as MM/dd in the default time zone.
     */
    fun getTodayMonthDay(): String {
            val currentDate = Calendar.getInstance(TimeZone.getDefault())
            return formatMillis("MM/dd", currentDate.timeInMillis)
        }

    /** 从本周一起每次向前推两周，获取8段两周的日期范围文本  */
    fun getWeekRanges(): List<String> {
            val dateList = ArrayList<String>()
            val calendar = Calendar.getInstance()
            // Moves to the Monday of the current week under the default locale's week rules; that
            // Monday starts the first range.
            calendar[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
            // Eight passes; the list runs from the newest range, starting this week, to the
            // oldest, which starts 98 days earlier.
            for (i in 7 downTo 0) {
                val year = calendar[Calendar.YEAR]
                // Holds the day of the year, which together with the year restores the Monday
                // after the 13-day jump below.
                val week = calendar[Calendar.DAY_OF_YEAR]
                val d1str = formatDate("yyyy-MM-dd", calendar.time)
                // Each range covers 14 days inclusive, from Monday to the Sunday 13 days later,
                // e.g. day of year 100 to 113.
                calendar.add(Calendar.DAY_OF_YEAR, 13)
                val d2str = formatDate("yyyy-MM-dd", calendar.time)
                dateList.add("$d1str~$d2str")
                // Setting day of year and then year undoes the jump even if it crossed into the
                // next year; stepping back 14 days then gives the previous range, e.g. 86 to 99
                // after 100 to 113.
                calendar[Calendar.DAY_OF_YEAR] = week
                calendar[Calendar.YEAR] = year
                calendar.add(Calendar.DAY_OF_YEAR, -14)
            }
            return dateList
        }

    @get:JvmName("dayOfMonthValue")
    val dayOfMonth: Int
        get() {
            val cal = Calendar.getInstance()
            return cal[Calendar.DAY_OF_MONTH]
        }

    /**
     * Moves to December 31 of the year (MONTH is zero-based, so 11 is December) and reads its day
     * of year: 365, or 366 in a leap year.
     */
    fun getMaxDayOfYear(year: Int): Int {
        val calendar: Calendar = GregorianCalendar()
        calendar.set(Calendar.YEAR, year)
        calendar[Calendar.MONTH] = 11
        calendar[Calendar.DATE] = 31
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        return calendar[Calendar.DAY_OF_YEAR]
    }

    /**
     * Returns the week number of December 31 under getWeekOfYear's Monday-start, full-first-week
     * rules, which is the year's highest week number.
     */
    fun getMaxWeekOfYear(year: Int): Int {
        val calendar: Calendar = GregorianCalendar()
        calendar.set(Calendar.YEAR, year)
        calendar[Calendar.MONTH] = 11
        calendar[Calendar.DATE] = 31
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        val date = calendar.time
        return getWeekOfYear(date)
    }

    /**
     * Splits a millisecond span into days, hours, minutes and seconds, each the remainder after
     * the larger units; e.g. 90061000 gives 1, 1, 1, 1, and zero or negative input gives four
     * zeros.
     */
    fun splitDuration(diff: Long): LongArray {
        if (diff <= 0) return longArrayOf(0, 0, 0, 0)
        var day = (0).toLong()
        try {
            day = diff / (24 * 60 * 60 * 1000)
        } catch (e: Exception) {
            e.printStackTrace()
            return longArrayOf(0, 0, 0, 0)
        }
        var hour = (0).toLong()
        try {
            hour = (diff /
                    (60 * 60 * 1000) - day * 24)
        } catch (e: Exception) {
            e.printStackTrace()
            return longArrayOf(day, 0, 0, 0)
        }
        var min = (0).toLong()
        try {
            min = ((diff / (60 * 1000) - day * 24 * 60
                    - hour * 60))
        } catch (e: Exception) {
            e.printStackTrace()
            return longArrayOf(day, hour, 0, 0)
        }
        var sec = (0).toLong()
        try {
            sec = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 -
                    min * 60)
        } catch (e: Exception) {
            e.printStackTrace()
            return longArrayOf(day, hour, min, 0)
        }
        if (sec < 1) {
            sec = 0
        }
        return longArrayOf(day, hour, min, sec)
    }

    /**
     * Moves the Monday from getCalendarForYear to the requested week number, keeping the current
     * time of day.
     */
    fun getWeekStartDate(year: Int, week: Int): Date {
        val cal = getCalendarForYear(year)
        cal[Calendar.WEEK_OF_YEAR] = week
        return cal.time
    }

    fun getWeekStartDateString(year: Int, week: Int): String =
        formatDate("yyyy-MM-dd", getWeekStartDate(year, week))

    /**
     * Returns four drawable ids for the current time as HH:mm digits, e.g. 9:05 gives 0, 9, 0, 5
     * and 14:37 gives 1, 4, 3, 7.
     */
    fun getClockIcons(): IntArray {
            val calendar =
                Calendar.getInstance(TimeZone.getDefault())
            val h = calendar[Calendar.HOUR_OF_DAY]
            val m = calendar[Calendar.MINUTE]
            val iconIds = IntArray(4)
            // A single-digit hour or minute gets an explicit leading zero icon.
            if (h >= 10) {
                iconIds[0] = getNumberIcon(h / 10)
                iconIds[1] = getNumberIcon(h % 10)
            } else {
                iconIds[0] = R.drawable.icon_num_0
                iconIds[1] = getNumberIcon(h)
            }
            if (m >= 10) {
                iconIds[2] = getNumberIcon(m / 10)
                iconIds[3] = getNumberIcon(m % 10)
            } else {
                iconIds[2] = R.drawable.icon_num_0
                iconIds[3] = getNumberIcon(m)
            }
            return iconIds
        }

    /**
     * Adds six days to that week's Monday, landing on the Sunday of the same week with the current
     * time of day kept.
     */
    fun getWeekEndDate(year: Int, week: Int): Date {
        val cal = getCalendarForYear(year)
        cal[Calendar.WEEK_OF_YEAR] = week
        cal.add(Calendar.DAY_OF_WEEK, 6)
        return cal.time
    }

    fun getWeekEndDateString(year: Int, week: Int): String {
        return formatDate("yyyy-MM-dd", getWeekEndDate(year, week))
    }

    /**
     * Formats epoch milliseconds with the pattern in the default locale and time zone.
     */
    @SuppressLint("SimpleDateFormat")
    fun formatMillis(parseString: String, milliseconds: Long): String =
        SimpleDateFormat(parseString).format(Date(milliseconds))

    /**
     * Passes today's Gregorian year, 1-based month and day, plus the three flags, to
     * LunarCalender.getLunarDate and returns its text unchanged.
     */
    fun getLunarDateText(
        changeLine: Boolean,
        full: Boolean,
        showMonth: Boolean
    ): String {
        val currentDate = Calendar.getInstance(TimeZone.getDefault())
        val year = currentDate[Calendar.YEAR]
        val month = currentDate[Calendar.MONTH] + 1
        val day = currentDate[Calendar.DAY_OF_MONTH]
        val lunarCalendar = LunarCalender()
        val date =
            lunarCalendar.getLunarDate(year, month, day, changeLine, full, showMonth)
        return date
    }

    fun getCurrentYear(): Int {
        val cal = Calendar.getInstance()
        return cal[Calendar.YEAR]
    }

    fun getFullMonthName(): String =
        when (Calendar.getInstance()[Calendar.MONTH]) {
            0 -> "January"
            1 -> "February"
            2 -> "March"
            3 -> "April"
            4 -> "May"
            5 -> "June"
            6 -> "July"
            7 -> "August"
            8 -> "September"
            9 -> "October"
            10 -> "November"
            else -> "December"
        }

    fun getShortMonthName(): String =
        when (Calendar.getInstance()[Calendar.MONTH]) {
            0 -> "Jan"
            1 -> "Feb"
            2 -> "Mar"
            3 -> "Apr"
            4 -> "May"
            5 -> "Jun"
            6 -> "Jul"
            7 -> "Aug"
            8 -> "Sep"
            9 -> "Oct"
            10 -> "Nov"
            else -> "Dec"
        }

    /**
     * Maps a Calendar's DAY_OF_WEEK to a weekday character, with the else branch covering 7
     * (Saturday); logCurrentTime uses it.
     */
    fun getWeekOfMonthChinese(calendar: Calendar): String =
        when (calendar[Calendar.DAY_OF_WEEK]) {
            1 -> "日"
            2 -> "一"
            3 -> "二"
            4 -> "三"
            5 -> "四"
            6 -> "五"
            else -> "六"
        }


}
