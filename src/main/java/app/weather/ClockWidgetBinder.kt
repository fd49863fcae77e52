/*
 * Fills clock widget layouts with the current time and date. Each method draws the bean's
 * background photo, tints its text views with the bean's color and formats the present moment
 * through CalendarUtils with a pattern chosen for that layout. Nothing reschedules itself, so the
 * shown time freezes at the moment of the call and a caller must bind again to advance it. The
 * AM/PM variants read the marker from a separate Calendar instance instead of from a formatted
 * string.
 */
package app.weather

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.model2.ClockBean
import com.selrario.widgets.R
import com.selrario.widgets.adapter.applyPhotoBackground
import app.util.CalendarUtils
import java.util.Calendar
import java.util.Date
import java.util.Locale

object ClockWidgetBinder {

    fun bindTimeAndDate(contentView: View, clockBean: ClockBean, activity: Activity) {
        val backImage = contentView.findViewById<ImageView>(R.id.ivBack)
        val alpha = clockBean.alpha
        val radius = clockBean.radius
        val bgFilePath = clockBean.bgFilePath
        applyPhotoBackground(backImage, alpha, radius, bgFilePath)

        val tvTime = contentView.findViewById<TextView>(R.id.tvTime)
        val tvDate = contentView.findViewById<TextView>(R.id.tvDate)

        tvTime.setTextColor(clockBean.textColor)
        tvDate.setTextColor(clockBean.textColor)

        // Only the time string gets an explicit English locale, which covers its am/pm marker; the
        // date line relies on formatDate's own locale handling.
        tvTime.text = CalendarUtils.instance.formatDateWithLocale("HH:mm aa", Locale.ENGLISH, Date())
        tvDate.text = CalendarUtils.instance.formatDate("dd/MM/yyyy", Date())
    }
        
    /**
     * Splits the time across separate hour and minute views and adds a date line and an AM/PM
     * label, all tinted with the bean's color.
     */
    fun bindHourMinuteDate(contentView: View, clockBean: ClockBean, activity: Activity) {
        val backImage = contentView.findViewById<ImageView>(R.id.ivBack)
        val alpha = clockBean.alpha
        val radius = clockBean.radius
        val bgFilePath = clockBean.bgFilePath
        applyPhotoBackground(backImage, alpha, radius, bgFilePath)

        val tvHour = contentView.findViewById<TextView>(R.id.tvHour)
        val tvMinute = contentView.findViewById<TextView>(R.id.tvMinute)
        val tvDate = contentView.findViewById<TextView>(R.id.tvDate)
        val tvAMPM = contentView.findViewById<TextView>(R.id.tvAMPM)

        tvHour.setTextColor(clockBean.textColor)
        tvMinute.setTextColor(clockBean.textColor)   
        tvDate.setTextColor(clockBean.textColor)        
        tvAMPM.setTextColor(clockBean.textColor)        

        // This Calendar is only used for the AM/PM check. The hour and minute come from separate
        // Date() reads, so the marker and digits are taken at slightly different instants.
        val calendar = Calendar.getInstance()

        // "HH" gives a 24-hour, zero-padded hour, so at 21:07 the views read 21 and 07, and AM_PM
        // sets the label to PM.
        tvHour.text = CalendarUtils.instance.formatDate("HH", Date())
        tvMinute.text = CalendarUtils.instance.formatDate("mm", Date())
        // The pattern puts a literal character between the two-digit month and day, then a dot and
        // the four-digit year.
        tvDate.text = CalendarUtils.instance.formatDate("MM月dd.yyyy", Date())
        if (calendar.get(Calendar.AM_PM) == Calendar.AM) {
            tvAMPM.text = "AM"
        } else {
            tvAMPM.text = "PM"
        }
    }    
    
    /**
     * Shows the year, month-day, full English weekday and a time with seconds. The year comes from
     * Calendar.YEAR, while the other fields go through CalendarUtils.
     */
    fun bindYearDateWeekTime(contentView: View, clockBean: ClockBean, activity: Activity) {
        val backImage = contentView.findViewById<ImageView>(R.id.ivBack)
        val alpha = clockBean.alpha
        val radius = clockBean.radius
        val bgFilePath = clockBean.bgFilePath
        applyPhotoBackground(backImage, alpha, radius, bgFilePath)

        val tvYear = contentView.findViewById<TextView>(R.id.tvYear)
        val tvDate = contentView.findViewById<TextView>(R.id.tvDate)
        val tvWeek = contentView.findViewById<TextView>(R.id.tvWeek)
        val tvTime = contentView.findViewById<TextView>(R.id.tvTime)

        tvYear.setTextColor(clockBean.textColor)
        tvDate.setTextColor(clockBean.textColor)   
        tvWeek.setTextColor(clockBean.textColor)        
        tvTime.setTextColor(clockBean.textColor)        

        val calendar = Calendar.getInstance()

       tvYear.text = calendar.get(Calendar.YEAR).toString()        
       tvDate.text = CalendarUtils.instance.formatDate("MM-dd", Date()) 
       // The weekday and time are computed from two separate System.currentTimeMillis() reads
       // rather than one shared timestamp.
       tvWeek.text = CalendarUtils.instance.getFullEnglishWeekday(System.currentTimeMillis())
       tvTime.text = CalendarUtils.instance.formatMillis("HH:mm:ss", System.currentTimeMillis())
    }

    /**
     * Like bindHourMinuteDate, but the hour and minute go into one text view with the "HH:mm"
     * pattern, which is formatted from milliseconds rather than from a Date.
     */
    fun bindTimeDateAmPm(contentView: View, clockBean: ClockBean, activity: Activity) {
        val backImage = contentView.findViewById<ImageView>(R.id.ivBack)
        val alpha = clockBean.alpha
        val radius = clockBean.radius
        val bgFilePath = clockBean.bgFilePath
        applyPhotoBackground(backImage, alpha, radius, bgFilePath)

        val tvTime = contentView.findViewById<TextView>(R.id.tvTime)
        val tvDate = contentView.findViewById<TextView>(R.id.tvDate)
        val tvAMPM = contentView.findViewById<TextView>(R.id.tvAMPM)

        tvTime.setTextColor(clockBean.textColor)
        tvDate.setTextColor(clockBean.textColor)
        tvAMPM.setTextColor(clockBean.textColor)

        val calendar = Calendar.getInstance()

        tvTime.text = CalendarUtils.instance.formatMillis("HH:mm", System.currentTimeMillis())
        tvDate.text = CalendarUtils.instance.formatDate("MM月dd.yyyy", Date())
        if (calendar.get(Calendar.AM_PM) == Calendar.AM) {
            tvAMPM.text = "AM"
        } else {
            tvAMPM.text = "PM"
        }
    }    

    /**
     * Differs from bindTimeDateAmPm only in adding seconds to the time pattern. The seconds stay
     * frozen at the value they had when the method ran.
     */
    fun bindTimeSecondsDateAmPm(contentView: View, clockBean: ClockBean, activity: Activity) {
        val backImage = contentView.findViewById<ImageView>(R.id.ivBack)
        val alpha = clockBean.alpha
        val radius = clockBean.radius
        val bgFilePath = clockBean.bgFilePath
        applyPhotoBackground(backImage, alpha, radius, bgFilePath)

        val tvTime = contentView.findViewById<TextView>(R.id.tvTime)
        val tvDate = contentView.findViewById<TextView>(R.id.tvDate)
        val tvAMPM = contentView.findViewById<TextView>(R.id.tvAMPM)

        tvTime.setTextColor(clockBean.textColor)
        tvDate.setTextColor(clockBean.textColor)
        tvAMPM.setTextColor(clockBean.textColor)

        val calendar = Calendar.getInstance()

        tvTime.text = CalendarUtils.instance.formatMillis("HH:mm:ss", System.currentTimeMillis())
        tvDate.text = CalendarUtils.instance.formatDate("MM月dd.yyyy", Date())
        if (calendar.get(Calendar.AM_PM) == Calendar.AM) {
            tvAMPM.text = "AM"
        } else {
            tvAMPM.text = "PM"
        }
    }    
}
