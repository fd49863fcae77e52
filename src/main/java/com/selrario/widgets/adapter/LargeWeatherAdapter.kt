/*
 * Binds the large weather widget previews in a multi-type RecyclerView list, picking one of four
 * layouts from each WeatherBean's type. For every item, convert sets the row width, paints a
 * rounded background in the bean's colour and shows its city, then fills the fields of the chosen
 * layout. Date text comes from the clock at bind time. Temperature, condition, humidity and the
 * five-day strip come from literals and WeatherViewBinder rather than from the bean.
 */
package com.selrario.widgets.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selrario.widgets.R
import com.selrario.widgets.utils.WidgetsUtil
import app.model2.WeatherBean
import app.util.BitmapFillet
import app.util.CalendarUtils
import app.util.DensityUtil
import app.weather.WeatherViewBinder

class LargeWeatherAdapter : BaseMultiItemQuickAdapter<WeatherBean, BaseViewHolder>(){

    /**
     * Pixel sizes are read from dimension resources lazily, on first use inside convert rather
     * than at construction. getDimension returns a float that toInt truncates, so 329.7px becomes
     * 329.
     */
    private val widthLazy = lazy { context.resources.getDimension(R.dimen.large_widget_width).toInt() }
    private val heightLazy = lazy { context.resources.getDimension(R.dimen.large_widget_height).toInt() }
    private val width: Int by widthLazy
    private val height: Int by heightLazy

    init {
        // Each type number maps to one layout, and BaseMultiItemQuickAdapter inflates the layout
        // registered for an item's type, so the bean's type picks which of these four views
        // convert receives.
        addItemType(9, R.layout.layout_weather_large_01)
        addItemType(10, R.layout.layout_weather_large_02)
        addItemType(11, R.layout.layout_weather_large_03)
        addItemType(12, R.layout.layout_weather_large_04)
    }

    override fun convert(holder: BaseViewHolder, item: WeatherBean) {
        // Only the width is forced on the row. The height is left to the layout, while the
        // background bitmap below uses both stored dimensions.
        holder.itemView.layoutParams.width = width

        // A new width × height bitmap is built on every bind and then given 20dp corners,
        // converted to pixels, on all four corners.
        val bitmap = WidgetsUtil.instance.createSolidBitmap(item.color, width, height)
        val filletBitmap = BitmapFillet.fillet(bitmap, DensityUtil.dpToPx(20f), BitmapFillet.CORNER_ALL)
        holder.setImageBitmap(R.id.ivBack, filletBitmap)
        holder.setText(R.id.tvCity, item.city)

        // 各自类型展示不同样式
        when(item.type) {
            // Type 9 shows the full date with a Chinese weekday, plus a temperature and a max/min
            // pair. A type not listed in this when keeps only the background and city set above.
            9 -> {
                // The date part and the weekday part each come from their own
                // System.currentTimeMillis read, joined by one space.
                holder.setText(R.id.tvDate, "${CalendarUtils.instance.formatMillis("yyyy-MM-dd", System.currentTimeMillis())} ${CalendarUtils.instance.getWeekdayChinese(System.currentTimeMillis())}")
                holder.setText(R.id.tvTemperature, "20")
                holder.setText(R.id.tvMaxMinTemperature, "20/0°C")
            }
            10 -> {
                // Type 10 uses a short month/day date instead of the year-month-day form used by
                // types 9, 11 and 12.
                holder.setText(R.id.tvDate, "${CalendarUtils.instance.formatMillis("MM/dd", System.currentTimeMillis())} ${CalendarUtils.instance.getWeekdayChinese(System.currentTimeMillis())}")
                holder.setImageResource(R.id.ivPhenomenon, R.drawable.qingtian)
                holder.setText(R.id.tvTemperature, "20°")
                holder.setText(R.id.tvPhenomenon, "晴")
            }
            11 -> {
                holder.setText(R.id.tvDate, "${CalendarUtils.instance.formatMillis("yyyy-MM-dd", System.currentTimeMillis())} ${CalendarUtils.instance.getWeekdayChinese(System.currentTimeMillis())}")
                holder.setImageResource(R.id.ivPhenomenon, R.drawable.qingtian)
                holder.setText(R.id.tvTemperature, "20°")
                holder.setText(R.id.tvPhenomenon, "晴")
            }
            12 -> {
                holder.setText(R.id.tvDate, "${CalendarUtils.instance.formatMillis("yyyy-MM-dd", System.currentTimeMillis())} ${CalendarUtils.instance.getWeekdayChinese(System.currentTimeMillis())}")
                holder.setImageResource(R.id.ivPhenomenon, R.drawable.qingtian)
                holder.setText(R.id.tvTemperature, "20°")
                holder.setText(R.id.tvPhenomenon, "晴")
                holder.setText(R.id.tvRelativeHumidityWind, "湿度：45% 东北风：2-3级")
                // Fifteen views are passed day by day, each day as an icon, temperature and
                // weekday triple, so the argument order has to run from day 1 to day 5.
                WeatherViewBinder.bindDefaultFiveDays(
                    holder.getView(R.id.ivPhenomenonDay1), holder.getView(R.id.tvTemperatureDay1), holder.getView(R.id.tvWeekDay1),
                    holder.getView(R.id.ivPhenomenonDay2), holder.getView(R.id.tvTemperatureDay2), holder.getView(R.id.tvWeekDay2),
                    holder.getView(R.id.ivPhenomenonDay3), holder.getView(R.id.tvTemperatureDay3), holder.getView(R.id.tvWeekDay3),
                    holder.getView(R.id.ivPhenomenonDay4), holder.getView(R.id.tvTemperatureDay4), holder.getView(R.id.tvWeekDay4),
                    holder.getView(R.id.ivPhenomenonDay5), holder.getView(R.id.tvTemperatureDay5), holder.getView(R.id.tvWeekDay5))
            }
        }
    }
}
