/*
 * Binds small weather widget previews for four item types. Every bind sets the width, paints a
 * rounded solid background from the item's color and shows the item's city. The type branch then
 * adds a date line and weather readings. Only color, city and type come from the item:
 * temperature, condition text and icon are fixed literals, and type 4 hands its three-day row to
 * WeatherViewBinder.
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
import app.weather.WeatherViewBinder
import app.model2.WeatherBean

class SmallWeatherAdapter :
    BaseMultiItemQuickAdapter<WeatherBean, BaseViewHolder>() {

    /**
     * Square widget size in pixels, read lazily on first bind.
     */
    private val mSmallWidgetSize by lazy { context.resources.getDimension(R.dimen.small_widget_size).toInt() }

    init {
        addItemType(1, R.layout.layout_weather_small_01)
        addItemType(2, R.layout.layout_weather_small_02)
        addItemType(3, R.layout.layout_weather_small_03)
        addItemType(4, R.layout.layout_weather_small_04)
    }

    override fun convert(holder: BaseViewHolder, item: WeatherBean) {
        holder.itemView.layoutParams.width = mSmallWidgetSize
        val bitmap = BitmapFillet.fillet(
            WidgetsUtil.createSolidBitmap(item.color, mSmallWidgetSize, mSmallWidgetSize),
            DensityUtil.dp2px(20f), BitmapFillet.CORNER_ALL
        )
        // Done before the branch, so types outside 1 to 4 still get a background and city but
        // nothing else.
        holder.setImageBitmap(R.id.ivBack, bitmap)
        holder.setText(R.id.tvCity, item.city)
        when (item.type) {
            1 -> {
                // The date line joins the formatted day and the Chinese weekday name with a space;
                // types 1 and 3 use yyyy-MM-dd, and type 2 uses MM/dd.
                holder.setText(
                    R.id.tvDate,
                    "${CalendarUtils.formatMillis("yyyy-MM-dd", System.currentTimeMillis())} ${
                        CalendarUtils.getWeekdayChinese(System.currentTimeMillis())
                    }"
                )

                // Type 1 sets no condition icon or text, only the number and a fixed high/low
                // string.
                holder.setText(R.id.tvTemperature, "20")
                holder.setText(R.id.tvMaxMinTemperature, "20/0°C")
            }

            2 -> {
                holder.setText(
                    R.id.tvDate,
                    "${CalendarUtils.formatMillis("MM/dd", System.currentTimeMillis())} ${
                        CalendarUtils.getWeekdayChinese(
                            System.currentTimeMillis()
                        )
                    }"
                )
                // The same fixed icon resource and condition text are repeated in types 3 and 4.
                holder.setImageResource(R.id.ivPhenomenon, R.drawable.qingtian)
                holder.setText(R.id.tvTemperature, "20°")
                holder.setText(R.id.tvPhenomenon, "晴")
            }

            3 -> {
                holder.setText(
                    R.id.tvDate,
                    "${CalendarUtils.formatMillis("yyyy-MM-dd", System.currentTimeMillis())} ${
                        CalendarUtils.getWeekdayChinese(
                            System.currentTimeMillis()
                        )
                    }"
                )
                holder.setImageResource(R.id.ivPhenomenon, R.drawable.qingtian)
                holder.setText(R.id.tvTemperature, "20°")
                holder.setText(R.id.tvPhenomenon, "晴")
            }

            // Type 4 sets no date line.
            4 -> {
                holder.setImageResource(R.id.ivPhenomenon, R.drawable.qingtian)
                holder.setText(R.id.tvTemperature, "20°")
                holder.setText(R.id.tvPhenomenon, "晴")
                // Default values for three days go into three groups of icon, temperature and
                // weekday views, passed day by day in that order.
                WeatherViewBinder.bindDefaultThreeDays(
                    holder.getView<ImageView>(R.id.ivPhenomenonDay1),
                    holder.getView<TextView>(R.id.tvTemperatureDay1),
                    holder.getView<TextView>(R.id.tvWeekDay1),
                    holder.getView<ImageView>(R.id.ivPhenomenonDay2),
                    holder.getView<TextView>(R.id.tvTemperatureDay2),
                    holder.getView<TextView>(R.id.tvWeekDay2),
                    holder.getView<ImageView>(R.id.ivPhenomenonDay3),
                    holder.getView<TextView>(R.id.tvTemperatureDay3),
                    holder.getView<TextView>(R.id.tvWeekDay3)
                )
            }
        }
    }

}
