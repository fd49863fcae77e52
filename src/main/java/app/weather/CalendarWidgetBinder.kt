/*
 * Fills calendar widget layouts with today's date taken from CalendarUtils. Each bind method first
 * draws the background photo from the bean's alpha, radius and file path. It then finds its text
 * views by id, tints them with the bean's text color and writes year, month, day or lunar text.
 * The grid variants also build a month of day cells through WidgetsUtil, hand them to a
 * CalendarGridAdapter and make the grid non-interactive. The methods share no state, and the
 * layout passed in must contain every id the chosen method looks up.
 */
package app.weather

import android.app.Activity
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import app.model2.CalendarBean
import com.selrario.widgets.R
import com.selrario.widgets.adapter.applyPhotoBackground
import com.selrario.widgets.utils.WidgetsUtil
import app.util.CalendarUtils

object CalendarWidgetBinder {

    /**
     * Binds a layout showing year, full month name, day of month, a weekday header row and a month
     * grid. The year view is never tinted, so it keeps the color set in its layout; every other
     * view gets the bean's text color.
     */
    fun bindYearMonthDayGrid(contentView: View, calendarBean: CalendarBean, activity: Activity) {
        // The background goes into the view with id ivBack; applyPhotoBackground receives the
        // bean's alpha, corner radius and background file path as they are.
        val backImage = contentView.findViewById<ImageView>(R.id.ivBack)
        val alpha = calendarBean.alpha
        val radius = calendarBean.radius
        val bgFilePath = calendarBean.bgFilePath
        applyPhotoBackground(backImage, alpha, radius, bgFilePath)

        val tvYear = contentView.findViewById<TextView>(R.id.tvYear)
        val tvMonth = contentView.findViewById<TextView>(R.id.tvMonth)
        val tvDay = contentView.findViewById<TextView>(R.id.tvDay)
        val gridView = contentView.findViewById<GridView>(R.id.gridMonth)

        // The seven weekday headers only get recolored; their labels come from the layout, since
        // no text is set here.
        val tvSunday = contentView.findViewById<TextView>(R.id.tvSunday)
        val tvMonday = contentView.findViewById<TextView>(R.id.tvMonday)
        val tvTuesday = contentView.findViewById<TextView>(R.id.tvTuesday)
        val tvWednesday = contentView.findViewById<TextView>(R.id.tvWednesday)
        val tvThursday = contentView.findViewById<TextView>(R.id.tvThursday)
        val tvFriday = contentView.findViewById<TextView>(R.id.tvFriday)
        val tvSaturday = contentView.findViewById<TextView>(R.id.tvSaturday)

        tvMonth.setTextColor(calendarBean.textColor)
        tvDay.setTextColor(calendarBean.textColor)
        tvSunday.setTextColor(calendarBean.textColor)
        tvMonday.setTextColor(calendarBean.textColor)
        tvTuesday.setTextColor(calendarBean.textColor)
        tvWednesday.setTextColor(calendarBean.textColor)
        tvThursday.setTextColor(calendarBean.textColor)
        tvFriday.setTextColor(calendarBean.textColor)
        tvSaturday.setTextColor(calendarBean.textColor)

        tvYear.text = CalendarUtils.instance.currentYear.toString()
        tvMonth.text = CalendarUtils.instance.fullMonthName
        tvDay.text = CalendarUtils.instance.dayOfMonth.toString()
        // The day cells are built with the text color already applied, and the adapter gets the
        // same corner radius as the background, so the grid follows the bean's styling.
        val days = WidgetsUtil.instance.buildCalendarDays(calendarBean.textColor)
        gridView.adapter = CalendarGridAdapter(activity, days, calendarBean.radius)

        // Disabling the grid and clearing its clickable and pressed state stops the cells from
        // reacting to touches, so the grid works as a static display.
        gridView.setClickable(false)
        gridView.setPressed(false)
        gridView.setEnabled(false)
    }

    /**
     * Same structure as bindYearMonthDayGrid, with an extra lunar date line and a different order
     * of view lookups. As before, the year view keeps its layout color.
     */
    fun bindYearLunarDayMonthGrid(contentView: View, calendarBean: CalendarBean, activity: Activity) {
        val backImage = contentView.findViewById<ImageView>(R.id.ivBack)
        val alpha = calendarBean.alpha
        val radius = calendarBean.radius
        val bgFilePath = calendarBean.bgFilePath
        applyPhotoBackground(backImage, alpha, radius, bgFilePath)
        val tvYear = contentView.findViewById<TextView>(R.id.tvYear)
        val tvLunar = contentView.findViewById<TextView>(R.id.tvLunar)
        val tvDay = contentView.findViewById<TextView>(R.id.tvDay)
        val tvMonth = contentView.findViewById<TextView>(R.id.tvMonth)
        val gridView = contentView.findViewById<GridView>(R.id.gridMonth)

        val tvSunday = contentView.findViewById<TextView>(R.id.tvSunday)
        val tvMonday = contentView.findViewById<TextView>(R.id.tvMonday)
        val tvTuesday = contentView.findViewById<TextView>(R.id.tvTuesday)
        val tvWednesday = contentView.findViewById<TextView>(R.id.tvWednesday)
        val tvThursday = contentView.findViewById<TextView>(R.id.tvThursday)
        val tvFriday = contentView.findViewById<TextView>(R.id.tvFriday)
        val tvSaturday = contentView.findViewById<TextView>(R.id.tvSaturday)

        tvLunar.setTextColor(calendarBean.textColor)
        tvDay.setTextColor(calendarBean.textColor)
        tvMonth.setTextColor(calendarBean.textColor)
        tvSunday.setTextColor(calendarBean.textColor)
        tvMonday.setTextColor(calendarBean.textColor)
        tvTuesday.setTextColor(calendarBean.textColor)
        tvWednesday.setTextColor(calendarBean.textColor)
        tvThursday.setTextColor(calendarBean.textColor)
        tvFriday.setTextColor(calendarBean.textColor)
        tvSaturday.setTextColor(calendarBean.textColor)

        tvYear.text = CalendarUtils.instance.currentYear.toString()
        // The three boolean flags choose the lunar text format inside CalendarUtils. This layout
        // passes (false, true, true), the month-day layouts pass all false, and
        // bindYearDayMonthLunar passes (true, false, false).
        tvLunar.text = CalendarUtils.instance.getLunarDateText(false, true, true)
        tvDay.text = CalendarUtils.instance.dayOfMonth.toString()
        tvMonth.text = CalendarUtils.instance.fullMonthName

        val days = WidgetsUtil.instance.buildCalendarDays(calendarBean.textColor)
        gridView.adapter = CalendarGridAdapter(activity, days, calendarBean.radius)

        gridView.setClickable(false)
        gridView.setPressed(false)
        gridView.setEnabled(false)
    }

    /**
     * Compact grid layout that shows the short month name instead of the full one and has no year
     * line. The month view is not tinted here, so it keeps the color set in its layout.
     */
    fun bindMonthDayLunarGrid(contentView: View, calendarBean: CalendarBean, activity: Activity) {
        val backImage = contentView.findViewById<ImageView>(R.id.ivBack)
        val alpha = calendarBean.alpha
        val radius = calendarBean.radius
        val bgFilePath = calendarBean.bgFilePath
        applyPhotoBackground(backImage, alpha, radius, bgFilePath)
        val tvMonth = contentView.findViewById<TextView>(R.id.tvMonth)
        val tvDay = contentView.findViewById<TextView>(R.id.tvDay)
        val tvLunar = contentView.findViewById<TextView>(R.id.tvLunar)
        val gridView = contentView.findViewById<GridView>(R.id.gridMonth)

        val tvSunday = contentView.findViewById<TextView>(R.id.tvSunday)
        val tvMonday = contentView.findViewById<TextView>(R.id.tvMonday)
        val tvTuesday = contentView.findViewById<TextView>(R.id.tvTuesday)
        val tvWednesday = contentView.findViewById<TextView>(R.id.tvWednesday)
        val tvThursday = contentView.findViewById<TextView>(R.id.tvThursday)
        val tvFriday = contentView.findViewById<TextView>(R.id.tvFriday)
        val tvSaturday = contentView.findViewById<TextView>(R.id.tvSaturday)

        tvDay.setTextColor(calendarBean.textColor)
        tvLunar.setTextColor(calendarBean.textColor)
        tvSunday.setTextColor(calendarBean.textColor)
        tvMonday.setTextColor(calendarBean.textColor)
        tvTuesday.setTextColor(calendarBean.textColor)
        tvWednesday.setTextColor(calendarBean.textColor)
        tvThursday.setTextColor(calendarBean.textColor)
        tvFriday.setTextColor(calendarBean.textColor)
        tvSaturday.setTextColor(calendarBean.textColor)

        // Month, day and lunar text are each read from CalendarUtils with separate calls when this
        // method runs. Nothing updates the text later, so it stays as it is until the method is
        // called again.
        tvMonth.text = CalendarUtils.instance.shortMonthName
        tvDay.text = CalendarUtils.instance.dayOfMonth.toString()
        tvLunar.text = CalendarUtils.instance.getLunarDateText(false, false, false)        
        val days = WidgetsUtil.instance.buildCalendarDays(calendarBean.textColor)
        gridView.adapter = CalendarGridAdapter(activity, days, calendarBean.radius)

        gridView.setClickable(false)
        gridView.setPressed(false)
        gridView.setEnabled(false)
    }

    /**
     * Same as bindMonthDayLunarGrid without the weekday headers and month grid, so only the
     * background and three text views are touched. The activity parameter is not used here.
     */
    fun bindMonthDayLunar(contentView: View, calendarBean: CalendarBean, activity: Activity) {
        val backImage = contentView.findViewById<ImageView>(R.id.ivBack)
        val alpha = calendarBean.alpha
        val radius = calendarBean.radius
        val bgFilePath = calendarBean.bgFilePath
        applyPhotoBackground(backImage, alpha, radius, bgFilePath)
        val tvMonth = contentView.findViewById<TextView>(R.id.tvMonth)
        val tvDay = contentView.findViewById<TextView>(R.id.tvDay)
        val tvLunar = contentView.findViewById<TextView>(R.id.tvLunar)

        tvDay.setTextColor(calendarBean.textColor)
        tvLunar.setTextColor(calendarBean.textColor)

        tvMonth.text = CalendarUtils.instance.shortMonthName
        tvDay.text = CalendarUtils.instance.dayOfMonth.toString()
        tvLunar.text = CalendarUtils.instance.getLunarDateText(false, false, false)
    }

    /**
     * Shows the year, day, full month name and a lunar line formatted with the (true, false,
     * false) flags, with no grid. Only day, month and lunar get the bean's color.
     */
    fun bindYearDayMonthLunar(contentView: View, calendarBean: CalendarBean, activity: Activity) {
        val backImage = contentView.findViewById<ImageView>(R.id.ivBack)
        val alpha = calendarBean.alpha
        val radius = calendarBean.radius
        val bgFilePath = calendarBean.bgFilePath
        applyPhotoBackground(backImage, alpha, radius, bgFilePath)
        val tvYear = contentView.findViewById<TextView>(R.id.tvYear)
        val tvDay = contentView.findViewById<TextView>(R.id.tvDay)
        val tvMonth = contentView.findViewById<TextView>(R.id.tvMonth)
        val tvLunar = contentView.findViewById<TextView>(R.id.tvLunar)

        tvDay.setTextColor(calendarBean.textColor)
        tvMonth.setTextColor(calendarBean.textColor)
        tvLunar.setTextColor(calendarBean.textColor)

        tvYear.text = CalendarUtils.instance.currentYear.toString()
        tvDay.text = CalendarUtils.instance.dayOfMonth.toString()
        tvMonth.text = CalendarUtils.instance.fullMonthName
        tvLunar.text = CalendarUtils.instance.getLunarDateText(true, false, false)
    }
}
