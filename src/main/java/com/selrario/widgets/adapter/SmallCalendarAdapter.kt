/*
 * Binds small calendar widget previews in a multi-type RecyclerView adapter. The constructor
 * registers one layout per item type. Each bind sets the cell width to the small widget size,
 * paints a rounded solid background from the item's color, then fills in today's date texts. The
 * size is read once, lazily, from resources and reused by every bind.
 */
package com.selrario.widgets.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selrario.widgets.R
import com.selrario.widgets.utils.WidgetsUtil
import app.util.BitmapFillet
import app.util.CalendarUtils
import app.util.DensityUtil
import app.model2.CalendarBean

class SmallCalendarAdapter :
    BaseMultiItemQuickAdapter<CalendarBean, BaseViewHolder>() {

    /**
     * Read on first use inside convert; getDimension returns pixels as a float, and toInt drops
     * the fraction.
     */
    private val mSmallWidgetSize by lazy { context.resources.getDimension(R.dimen.small_widget_size).toInt() }

    init {
        addItemType(1, R.layout.layout_calendar_small_01)
        addItemType(2, R.layout.layout_calendar_small_02)
    }

    override fun convert(holder: BaseViewHolder, item: CalendarBean) {
        holder.itemView.layoutParams.width = mSmallWidgetSize
        // The bitmap is square at the cell's width and is rounded on all four corners by 20dp.
        val bitmap = BitmapFillet.fillet(
            WidgetsUtil.createSolidBitmap(item.color, mSmallWidgetSize, mSmallWidgetSize),
            DensityUtil.dp2px(20f), BitmapFillet.CORNER_ALL
        )
        when (item.type) {
            2 -> {
                holder.setImageBitmap(R.id.ivBack, bitmap)
                holder.setText(R.id.tvMonth, CalendarUtils.getShortMonthName())
                holder.setText(R.id.tvDay, CalendarUtils.getDayOfMonth().toString())
                holder.setText(R.id.tvLunar, CalendarUtils.getLunarDateText(false, false, false))
            }

            else -> {
                holder.setImageBitmap(R.id.ivBack, bitmap)
                holder.setText(R.id.tvYear, CalendarUtils.getCurrentYear().toString())
                holder.setText(R.id.tvDay, CalendarUtils.getDayOfMonth().toString())
                holder.setText(R.id.tvMonth, CalendarUtils.getFullMonthName())
                holder.setText(R.id.tvLunar, CalendarUtils.getLunarDateText(true, false, false))
            }
        }
    }
}
