/*
 * Binds the medium clock widget previews, mapping each ClockBean's type to one of five layouts.
 * Every branch of convert builds the same rounded background in the bean's colour. It then writes
 * the current time and date from Date, Calendar and CalendarUtils, formatted differently for each
 * layout. The values are a snapshot taken when the row binds, so the shown time changes only when
 * the list binds that row again.
 */
package com.selrario.widgets.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selrario.widgets.R
import com.selrario.widgets.utils.WidgetsUtil
import app.model2.ClockBean
import app.util.BitmapFillet
import app.util.CalendarUtils
import app.util.DensityUtil
import java.util.Calendar
import java.util.Date
import java.util.Locale

class MiddleClockListAdapter : BaseMultiItemQuickAdapter<ClockBean, BaseViewHolder>(){

    /**
     * Both sizes are read from dimension resources on first use inside convert; getDimension gives
     * float pixels, which toInt truncates.
     */
    private val widthLazy = lazy { context.resources.getDimension(R.dimen.middle_widget_width).toInt() }
    private val heightLazy = lazy { context.resources.getDimension(R.dimen.middle_widget_height).toInt() }
    private val width: Int by widthLazy
    private val height: Int by heightLazy

    init {
        // Type 7 is registered here but has no branch of its own in convert, so its layout is
        // filled by the else branch.
        addItemType(7, R.layout.layout_clock_middle_01)
        addItemType(8, R.layout.layout_clock_middle_02)
        addItemType(9, R.layout.layout_clock_middle_03)
        addItemType(10, R.layout.layout_clock_middle_04)
        addItemType(11, R.layout.layout_clock_middle_05)
    }

    override fun convert(holder: BaseViewHolder, item: ClockBean) {
        // Only the width is set on the row; the height is used just for the background bitmap.
        holder.itemView.layoutParams.width = width

        when(item.type) {
            8 -> {
                // Each branch repeats the same background build: a width × height bitmap of
                // item.color, rounded by 20dp on all four corners, placed in ivBack.
                val bitmap = WidgetsUtil.instance.createSolidBitmap(item.color, width, height)
                val filletBitmap = BitmapFillet.fillet(bitmap, DensityUtil.dpToPx(20f), BitmapFillet.CORNER_ALL)
                holder.getView<ImageView>(R.id.ivBack).setImageBitmap(filletBitmap)

                // Type 8 splits hour and minute into separate views in 24-hour form and adds an AM
                // or PM label from Calendar, so at 14:05 it shows 14, 05 and PM.
                val calendar = Calendar.getInstance()
                holder.getView<TextView>(R.id.tvHour).text = CalendarUtils.instance.formatDate("HH", Date())
                holder.getView<TextView>(R.id.tvMinute).text = CalendarUtils.instance.formatDate("mm", Date())
                holder.setText(R.id.tvDate, CalendarUtils.instance.formatDate("MM月dd.yyyy", Date()))
                // Calendar.AM_PM reads 0 for AM and 1 for PM. Any value that is not AM falls to
                // the PM label.
                when(calendar.get(Calendar.AM_PM)) {
                    Calendar.AM -> holder.setText(R.id.tvAMPM, "AM")
                    else -> holder.setText(R.id.tvAMPM, "PM")
                }
            }
            9 -> {
                val bitmap = WidgetsUtil.instance.createSolidBitmap(item.color, width, height)
                val filletBitmap = BitmapFillet.fillet(bitmap, DensityUtil.dpToPx(20f), BitmapFillet.CORNER_ALL)
                holder.getView<ImageView>(R.id.ivBack).setImageBitmap(filletBitmap)

                val calendar = Calendar.getInstance()
                // Type 9 takes the year from Calendar rather than a format pattern, and shows the
                // English weekday name with a time that includes seconds.
                holder.setText(R.id.tvYear, calendar.get(Calendar.YEAR).toString())
                holder.setText(R.id.tvDate, CalendarUtils.instance.formatDate("MM-dd", Date()))
                holder.setText(R.id.tvWeek, CalendarUtils.instance.getFullEnglishWeekday(System.currentTimeMillis()))
                holder.setText(R.id.tvTime, CalendarUtils.instance.formatMillis("HH:mm:ss", System.currentTimeMillis()))
            }
            10 -> {
                val bitmap = WidgetsUtil.instance.createSolidBitmap(item.color, width, height)
                val filletBitmap = BitmapFillet.fillet(bitmap, DensityUtil.dpToPx(20f), BitmapFillet.CORNER_ALL)
                holder.getView<ImageView>(R.id.ivBack).setImageBitmap(filletBitmap)

                // Type 10 shows hours and minutes only, with the same month, day and year date
                // pattern and AM/PM label as type 8.
                holder.setText(R.id.tvTime, CalendarUtils.instance.formatMillis("HH:mm", System.currentTimeMillis()))
                holder.setText(R.id.tvDate, CalendarUtils.instance.formatDate("MM月dd.yyyy", Date()))
                val calendar = Calendar.getInstance()
                when(calendar.get(Calendar.AM_PM)) {
                    Calendar.AM -> holder.setText(R.id.tvAMPM, "AM")
                    else -> holder.setText(R.id.tvAMPM, "PM")
                }
            }
            11 -> {
                val bitmap = WidgetsUtil.instance.createSolidBitmap(item.color, width, height)
                val filletBitmap = BitmapFillet.fillet(bitmap, DensityUtil.dpToPx(20f), BitmapFillet.CORNER_ALL)
                holder.getView<ImageView>(R.id.ivBack).setImageBitmap(filletBitmap)

                // Type 11 matches type 10, except that the time also includes seconds.
                holder.setText(R.id.tvTime, CalendarUtils.instance.formatMillis("HH:mm:ss", System.currentTimeMillis()))
                holder.setText(R.id.tvDate, CalendarUtils.instance.formatDate("MM月dd.yyyy", Date()))
                val calendar = Calendar.getInstance()
                when(calendar.get(Calendar.AM_PM)) {
                    Calendar.AM -> holder.setText(R.id.tvAMPM, "AM")
                    else -> holder.setText(R.id.tvAMPM, "PM")
                }
            }
            else -> {
                val bitmap = WidgetsUtil.instance.createSolidBitmap(item.color, width, height)
                val filletBitmap = BitmapFillet.fillet(bitmap, DensityUtil.dpToPx(20f), BitmapFillet.CORNER_ALL)
                holder.getView<ImageView>(R.id.ivBack).setImageBitmap(filletBitmap)

                // Type 7, and any type without its own branch, lands here. It formats the time
                // with Locale.ENGLISH so the aa marker uses English text, and shows the date day
                // first, separated by slashes.
                holder.setText(R.id.tvTime, CalendarUtils.instance.formatDateWithLocale("HH:mm aa", Locale.ENGLISH, Date()))
                holder.setText(R.id.tvDate, CalendarUtils.instance.formatDate("dd/MM/yyyy", Date()))
            }
        }
    }
}
