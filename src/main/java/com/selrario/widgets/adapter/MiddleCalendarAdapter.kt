/*
 * Binds the medium calendar widget previews, choosing between two layouts by each CalendarBean's
 * type. convert sizes the row and builds a rounded background in the bean's colour. It then writes
 * month, day and lunar text for the current moment from CalendarUtils. Both layouts show a month
 * grid: WidgetsUtil builds its cells from the bean's days, and CalendarGridAdapter renders them
 * with the bean's selected day. The grid is then switched to a non-interactive state.
 */
package com.selrario.widgets.adapter

import android.widget.GridView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selrario.widgets.R
import com.selrario.widgets.utils.WidgetsUtil
import app.model2.CalendarBean
import app.util.BitmapFillet
import app.util.CalendarUtils
import app.util.DensityUtil
import app.weather.CalendarGridAdapter

class MiddleCalendarAdapter : BaseMultiItemQuickAdapter<CalendarBean, BaseViewHolder>(){

    /**
     * The dimensions are resolved on first access inside convert, not at construction.
     * getDimension returns float pixels, which toInt truncates.
     */
    private val widthLazy = lazy { context.resources.getDimension(R.dimen.middle_widget_width).toInt() }
    private val heightLazy = lazy { context.resources.getDimension(R.dimen.middle_widget_height).toInt() }
    private val width: Int by widthLazy
    private val height: Int by heightLazy

    init {
        addItemType(3, R.layout.layout_calendar_middle_01)
        addItemType(4, R.layout.layout_calendar_middle_02)
    }

    override fun convert(holder: BaseViewHolder, item: CalendarBean) {
        holder.itemView.layoutParams.width = width

        // The background is built once before the branch, because both layouts put the same
        // rounded bitmap into ivBack.
        val bitmap = WidgetsUtil.instance.createSolidBitmap(item.color, width, height)
        val filletBitmap = BitmapFillet.fillet(bitmap, DensityUtil.dpToPx(20f), BitmapFillet.CORNER_ALL)

        when(item.type){
            // Type 4 uses the short month name and asks for lunar text with all three flags off.
            // Type 3, and any other type, goes to the else branch.
            4 -> {
                holder.setImageBitmap(R.id.ivBack, filletBitmap)
                holder.setText(R.id.tvMonth, CalendarUtils.instance.getShortMonthName())
                holder.setText(R.id.tvDay, CalendarUtils.instance.getDayOfMonth().toString())
                holder.setText(R.id.tvLunar, CalendarUtils.instance.getLunarDateText(false, false, false))
                val gridView = holder.getView<GridView>(R.id.gridMonth)

                // A new CalendarGridAdapter is set on every bind, so a recycled row shows this
                // item's days and selected day rather than those of the item it last held.
                val data = WidgetsUtil.instance.buildCalendarDays(item.days)
                gridView.adapter = CalendarGridAdapter(context, data, item.selectedDay)

                // 取消日历点击响应
                gridView.isClickable = false
                gridView.isPressed = false
                gridView.isEnabled = false
            }
            else -> {
                // The else layout adds the year and the full month name, and asks for lunar text
                // with the second and third flags on.
                holder.setImageBitmap(R.id.ivBack, filletBitmap)
                holder.setText(R.id.tvYear, CalendarUtils.instance.getCurrentYear().toString())
                holder.setText(R.id.tvLunar, CalendarUtils.instance.getLunarDateText(false, true, true))
                holder.setText(R.id.tvDay, CalendarUtils.instance.getDayOfMonth().toString())
                holder.setText(R.id.tvMonth, CalendarUtils.instance.getFullMonthName())
                val gridView = holder.getView<GridView>(R.id.gridMonth)

                val data = WidgetsUtil.instance.buildCalendarDays(item.days)
                gridView.adapter = CalendarGridAdapter(context, data, item.selectedDay)

                // 取消日历点击响应
                gridView.isClickable = false
                gridView.isPressed = false
                gridView.isEnabled = false
            }
        }
    }
}
