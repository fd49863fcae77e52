/*
 * Binds small clock widget previews for five item types, each with its own layout. Every bind sets
 * the cell width and draws a rounded solid-color background sized to the small widget dimension.
 * It then writes the current time and date into whichever text views that type's branch expects.
 * Every value is read from the clock at bind time, so the text reflects the moment of the last
 * bind.
 */
package com.selrario.widgets.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selrario.widgets.R
import com.selrario.widgets.utils.WidgetsUtil
import app.util.BitmapFillet
import app.util.CalendarUtils
import app.util.DensityUtil
import app.model2.ClockBean
import java.util.Calendar
import java.util.Date
import java.util.Locale

class SmallClockListAdapter :
    BaseMultiItemQuickAdapter<ClockBean, BaseViewHolder>() {

    /**
     * Pixel size of the square widget, read lazily on the first convert and truncated to Int.
     */
    private val mSmallWidgetSize by lazy { context.resources.getDimension(R.dimen.small_widget_size).toInt() }
    init {
        addItemType(1, R.layout.layout_clock_small_01)
        addItemType(2, R.layout.layout_clock_small_02)
        addItemType(3, R.layout.layout_clock_small_03)
        addItemType(4, R.layout.layout_clock_small_04)
        addItemType(5, R.layout.layout_clock_small_05)
    }

    /**
     * Each branch looks up view IDs that must exist in the layout inflated for the row; getView on
     * an ID the layout lacks fails.
     */
    override fun convert(holder: BaseViewHolder, item: ClockBean) {
        holder.itemView.layoutParams.width = mSmallWidgetSize
        when (item.type) {
            5 -> {
                val bitmap = BitmapFillet.fillet(
                    WidgetsUtil.createSolidBitmap(item.color, mSmallWidgetSize, mSmallWidgetSize),
                    DensityUtil.dp2px(20f), BitmapFillet.CORNER_ALL)
                holder.getView<ImageView>(R.id.ivBack).setImageBitmap(bitmap)
                // Seconds are included here: at 21:07:03 this shows "21:07:03", and the label
                // below shows PM.
                holder.setText(R.id.tvTime,
                    CalendarUtils.formatMillis("HH:mm:ss", System.currentTimeMillis()))
                holder.setText(R.id.tvDate, CalendarUtils.formatDate("MM月dd.yyyy", Date()))

                val instance = Calendar.getInstance()
                // AM/PM comes from a default-time-zone Calendar, separate from the 24-hour text;
                // for example, 09:15 gives AM and 21:15 gives PM.
                val ampm = if (instance[Calendar.AM_PM] == Calendar.AM) "AM" else "PM"
                holder.setText(R.id.tvAMPM, ampm)
            }
            4 -> {
                val bitmap = BitmapFillet.fillet(
                    WidgetsUtil.createSolidBitmap(item.color, mSmallWidgetSize, mSmallWidgetSize),
                    DensityUtil.dp2px(20f), BitmapFillet.CORNER_ALL)
                holder.getView<ImageView>(R.id.ivBack).setImageBitmap(bitmap)
                // Same as type 5 but without seconds.
                holder.setText(R.id.tvTime,
                    CalendarUtils.formatMillis("HH:mm", System.currentTimeMillis()))
                holder.setText(R.id.tvDate, CalendarUtils.formatDate("MM月dd.yyyy", Date()))

                val instance = Calendar.getInstance()
                val ampm = if (instance[Calendar.AM_PM] == Calendar.AM) "AM" else "PM"
                holder.setText(R.id.tvAMPM, ampm)
            }
            3 -> {
                val bitmap = BitmapFillet.fillet(
                    WidgetsUtil.createSolidBitmap(item.color, mSmallWidgetSize, mSmallWidgetSize),
                    DensityUtil.dp2px(20f), BitmapFillet.CORNER_ALL)
                holder.getView<ImageView>(R.id.ivBack).setImageBitmap(bitmap)
                val instance = Calendar.getInstance()
                // The year comes from the Calendar instance, while month-day and the English
                // weekday come from separate clock reads.
                holder.setText(R.id.tvYear, instance[Calendar.YEAR].toString())
                holder.setText(R.id.tvDate, CalendarUtils.formatDate("MM-dd", Date()))
                holder.setText(
                    R.id.tvWeek,
                    CalendarUtils.getFullEnglishWeekday(System.currentTimeMillis())
                )
                holder.setText(R.id.tvTime,
                    CalendarUtils.formatMillis("HH:mm:ss", System.currentTimeMillis()))

            }
            2 -> {
                val bitmap = BitmapFillet.fillet(
                    WidgetsUtil.createSolidBitmap(item.color, mSmallWidgetSize, mSmallWidgetSize),
                    DensityUtil.dp2px(20f), BitmapFillet.CORNER_ALL)
                holder.getView<ImageView>(R.id.ivBack).setImageBitmap(bitmap)
                val instance = Calendar.getInstance()
                // Hour and minute go to separate views, both in 24-hour form; the AM/PM label
                // below is taken from instance.
                holder.getView<TextView>(R.id.tvHour).text = CalendarUtils.formatDate("HH", Date())
                holder.getView<TextView>(R.id.tvMinute).text = CalendarUtils.formatDate("mm", Date())
                holder.setText(R.id.tvDate, CalendarUtils.formatDate("MM月dd.yyyy", Date()))
                val ampm = if (instance[Calendar.AM_PM] == Calendar.AM) "AM" else "PM"
                holder.setText(R.id.tvAMPM, ampm)
            }
            else -> {
                // Any type other than 2 to 5, including 1, lands here.
                val bitmap = BitmapFillet.fillet(
                    WidgetsUtil.createSolidBitmap(item.color, mSmallWidgetSize, mSmallWidgetSize),
                    DensityUtil.dp2px(20f), BitmapFillet.CORNER_ALL)
                holder.getView<ImageView>(R.id.ivBack).setImageBitmap(bitmap)
                // A fixed English locale is used for the am/pm marker, but the hour stays 24-hour,
                // so 15:05 reads "15:05 PM".
                holder.setText(R.id.tvTime,
                    CalendarUtils.formatDateWithLocale("HH:mm aa", Locale.ENGLISH, Date()))

                // Day comes first here, unlike the month-first patterns in the other branches.
                holder.setText(R.id.tvDate, CalendarUtils.formatDate("dd/MM/yyyy", Date()))
            }
        }
    }

}
