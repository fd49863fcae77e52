/*
 * Shows previews of large calendar widgets, each on a solid bitmap of item.color cut to rounded
 * corners at the large widget size. Item types 5 and 6 inflate separate layouts, and convert fills
 * them by item.style. Style 6 adds a month grid built from item.monthIndex; any other style shows
 * year, day, month and lunar text. All date text is read from CalendarUtils when a row binds and
 * stays as it is until the row binds again.
 */
package com.selrario.widgets.adapter

import android.widget.GridView
import app.model2.CalendarBean
import app.util.BitmapFillet
import app.util.CalendarUtils
import app.util.DensityUtil
import app.weather.CalendarGridAdapter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selrario.widgets.R
import com.selrario.widgets.utils.WidgetsUtil

class LargeCalendarAdapter :
    BaseMultiItemQuickAdapter<CalendarBean, BaseViewHolder>(null) {
        /**
         * Lazy so the adapter's context is read on first bind; getDimension returns pixels and
         * toInt drops any fraction.
         */
        private val width : Int by lazy {
            context.resources.getDimension(R.dimen.large_widget_width).toInt()
        }

        private val height : Int by lazy {
            context.resources.getDimension(R.dimen.large_widget_height).toInt()
        }

    init {
        addItemType(5, R.layout.layout_calendar_large_01)
        addItemType(6,R.layout.layout_calendar_large_02)
    }

    override fun convert(holder: BaseViewHolder, item: CalendarBean) {
        // Each row is forced to the widget's width, whatever width its layout declares.
        holder.itemView.layoutParams.width = width
        // The layout comes from the item type but this branch from item.style. A style-6 bean must
        // therefore use the layout that holds gridMonth, and any other style one that holds
        // tvLunar.
        when (item.style) {
            6 -> {
                holder.setImageBitmap(
                    R.id.ivBack, BitmapFillet.fillet(
                        WidgetsUtil.instance.createSolidBitmap(
                            item.color,
                            width, height
                        ), DensityUtil.dpToPx(20f), BitmapFillet.CORNER_ALL
                    )
                )
                holder.setText(R.id.tvYear, CalendarUtils.getCurrentYear().toString())
                holder.setText(R.id.tvMonth, CalendarUtils.getFullMonthName())
                holder.setText(R.id.tvDay, CalendarUtils.getDayOfMonth().toString())
                val gridMonth = holder.getView<GridView>(R.id.gridMonth)
                val data = WidgetsUtil.instance.buildCalendarDays(item.monthIndex)
                gridMonth.setAdapter(
                    CalendarGridAdapter(
                        context, data, item.highlightToday
                    )
                )
                // With all three flags off, the grid only shows the month and does not react to
                // taps or show a pressed state.
                gridMonth.isClickable = false
                gridMonth.isPressed = false
                gridMonth.isEnabled = false
            }

            else -> {
                holder.setImageBitmap(
                    R.id.ivBack, BitmapFillet.fillet(
                        WidgetsUtil.instance.createSolidBitmap(
                            item.color,
                            width, height
                        ), DensityUtil.dpToPx(20f), BitmapFillet.CORNER_ALL
                    )
                )
                holder.setText(R.id.tvYear, CalendarUtils.getCurrentYear().toString())
                holder.setText(R.id.tvDay, CalendarUtils.getDayOfMonth().toString())
                holder.setText(R.id.tvMonth, CalendarUtils.getFullMonthName())
                holder.setText(R.id.tvLunar, CalendarUtils.getLunarDateText(true, false, false))
            }
        }
    }
}
