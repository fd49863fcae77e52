/*
 * Shows previews of five large clock widget designs, types 13 to 17, each on a solid bitmap of
 * item.color with 20dp rounded corners at the large widget size. convert picks a branch by
 * item.style and writes the current time and date as text once per bind. The time shown, seconds
 * included, stays fixed until the row binds again. width and height are read lazily once and
 * shared by all rows, and every branch builds a new background bitmap.
 */
package com.selrario.widgets.adapter

import android.widget.ImageView
import android.widget.TextView
import app.model2.ClockBean
import app.util.BitmapFillet
import app.util.CalendarUtils
import app.util.DensityUtil
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selrario.widgets.R
import com.selrario.widgets.utils.WidgetsUtil
import java.util.Calendar
import java.util.Date
import java.util.Locale

class LargeClockListAdapter :
    BaseMultiItemQuickAdapter<ClockBean, BaseViewHolder>(null) {
    private val width : Int by lazy {
        context.resources.getDimension(R.dimen.large_widget_width).toInt()
    }

        private val height : Int by lazy {
            context.resources.getDimension(R.dimen.large_widget_height).toInt()
        }

    init {
        addItemType(13, R.layout.layout_clock_large_01)
        addItemType(14, R.layout.layout_clock_large_02)
        addItemType(15, R.layout.layout_clock_large_03)
        addItemType(16,R.layout.layout_clock_large_04)
        addItemType(17,R.layout.layout_clock_large_05)
    }

    override fun convert(holder: BaseViewHolder, item: ClockBean) {
        // Forcing the row width keeps each preview at the large widget width inside the list.
        holder.itemView.layoutParams.width = width

        // Styles 14 to 17 have their own branches; 13 and any unknown style fall to the default,
        // whose layout must hold tvTime and tvDate.
        when (item.style) {
            14 -> {
                val bitmap = BitmapFillet.fillet(
                    WidgetsUtil.instance.createSolidBitmap(item.color, width, height),
                    DensityUtil.dpToPx(20f), BitmapFillet.CORNER_ALL
                )
                holder.getView<ImageView>(R.id.ivBack).setImageBitmap(bitmap)
                // The hour uses the 24-hour HH pattern while AM/PM comes from Calendar.AM_PM, so
                // at 15:05 the row shows 15, 05 and PM.
                val calendar = Calendar.getInstance()
                val tvHour = holder.getView<TextView>(R.id.tvHour)
                tvHour.text = CalendarUtils.formatDate("HH", Date())
                val tvMinute =     holder.getView<TextView>(R.id.tvMinute)
                tvMinute.text = CalendarUtils.formatDate("mm", Date())
                holder.setText(R.id.tvDate, CalendarUtils.formatDate("MM月dd.yyyy", Date()))
                holder.setText(R.id.tvAMPM, if (calendar.get(Calendar.AM_PM) == Calendar.AM) "AM" else "PM")

            }

            15 -> {
                val bitmap = BitmapFillet.fillet(
                    WidgetsUtil.instance.createSolidBitmap(item.color, width, height),
                    DensityUtil.dpToPx(20f), BitmapFillet.CORNER_ALL
                )
                holder.getView<ImageView>(R.id.ivBack).setImageBitmap(bitmap)
                val calendar = Calendar.getInstance()
                // The year comes straight from Calendar; the date, weekday and time come from
                // CalendarUtils, all read from the clock at this bind.
                holder.setText(R.id.tvYear, "${calendar.get(Calendar.YEAR)}")
                holder.setText(R.id.tvDate, CalendarUtils.formatDate("MM-dd",Date()))
                holder.setText(
                    R.id.tvWeek,
                    CalendarUtils.getFullEnglishWeekday(System.currentTimeMillis())
                )
                holder.setText(R.id.tvTime, CalendarUtils.formatMillis("HH:mm:ss", System.currentTimeMillis()))

            }
            16 ->{
                val bitmap = BitmapFillet.fillet(
                    WidgetsUtil.instance.createSolidBitmap(item.color, width, height),
                    DensityUtil.dpToPx(20f), BitmapFillet.CORNER_ALL
                )
                holder.getView<ImageView>(R.id.ivBack).setImageBitmap(bitmap)
                // Same as style 17 except that the time pattern drops seconds.
                holder.setText(R.id.tvTime, CalendarUtils.formatMillis("HH:mm", System.currentTimeMillis()))
                holder.setText(R.id.tvDate, CalendarUtils.formatDate("MM月dd.yyyy", Date()))
                val calendar = Calendar.getInstance()
                holder.setText(R.id.tvAMPM, if (calendar.get(Calendar.AM_PM) == Calendar.AM) "AM" else "PM")
            }

            17 -> {
                val bitmap = BitmapFillet.fillet(
                    WidgetsUtil.instance.createSolidBitmap(item.color, width, height),
                    DensityUtil.dpToPx(20f), BitmapFillet.CORNER_ALL
                )
                holder.getView<ImageView>(R.id.ivBack).setImageBitmap(bitmap)
                holder.setText(R.id.tvTime, CalendarUtils.formatMillis("HH:mm:ss", System.currentTimeMillis()))
                holder.setText(R.id.tvDate, CalendarUtils.formatDate("MM月dd.yyyy", Date()))
                val calendar = Calendar.getInstance()
                holder.setText(R.id.tvAMPM, if (calendar.get(Calendar.AM_PM) == Calendar.AM) "AM" else "PM")

            }


            else -> {
                val bitmap = BitmapFillet.fillet(
                    WidgetsUtil.instance.createSolidBitmap(item.color, width, height),
                    DensityUtil.dpToPx(20f), BitmapFillet.CORNER_ALL
                )
                holder.getView<ImageView>(R.id.ivBack).setImageBitmap(bitmap)
                // Locale.ENGLISH keeps the aa marker as AM or PM whatever the device language; HH
                // stays 24-hour, so 15:05 reads 15:05 PM, and the date is in day/month/year order.
                holder.setText(R.id.tvTime, CalendarUtils.formatDateWithLocale("HH:mm aa", Locale.ENGLISH, Date()))
                holder.setText(R.id.tvDate, CalendarUtils.formatDate("dd/MM/yyyy", Date()))
            }
        }
    }

}
