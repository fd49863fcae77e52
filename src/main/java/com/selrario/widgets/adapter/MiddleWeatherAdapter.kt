/*
 * Binds middle-sized weather widget previews, each type from 5 to 8 with its own layout. Every
 * item first gets the middle-widget width, a solid background in its color rounded by 20dp on all
 * corners, and its city name. The type then decides which date, icon and weather views are filled.
 * Weather figures, texts and the icon are fixed values, and dates always come from the current
 * clock, so only color, city and type vary per item.
 */
package com.selrario.widgets.adapter

import app.model2.WeatherBean
import app.util.BitmapFillet
import app.util.CalendarUtils
import app.util.DensityUtil
import app.weather.WeatherViewBinder
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selrario.widgets.R
import com.selrario.widgets.utils.WidgetsUtil

class MiddleWeatherAdapter : BaseMultiItemQuickAdapter<WeatherBean, BaseViewHolder>() {

    /**
     * Each layout's view IDs must match those set in the matching branch of convert. Because the
     * when in convert has no else branch, a type outside 5 to 8 gets only the shared width,
     * background and city.
     */
    init {
        addItemType(5, R.layout.layout_weather_middle_01)
        addItemType(6, R.layout.layout_weather_middle_02)
        addItemType(7, R.layout.layout_weather_middle_03)
        addItemType(8, R.layout.layout_weather_middle_04)
    }

    override fun convert(holder: BaseViewHolder, item: WeatherBean) {
        // Set before the type switch so all four layouts share the same width. The item view must
        // already have layoutParams.
        holder.itemView.layoutParams.width = middleWidth
        // A fresh bitmap is made on every bind, sized to the full middle-widget dimensions in
        // pixels.
        val solidBitmap = WidgetsUtil.createSolidBitmap(
            item.color, middleWidth, middleHeight
        )
        // 圆角
        val filletBitmap =
            BitmapFillet.fillet(
                solidBitmap,
                DensityUtil.dp2px(20.0f),
                BitmapFillet.CORNER_ALL
            )
        // ivBack and tvCity are set before the type is checked, so every registered layout must
        // contain both IDs.
        holder.setImageBitmap(R.id.ivBack, filletBitmap)
        // 城市
        holder.setText(R.id.tvCity, item.city)

        when (item.type) {
            // Type 5 joins a yyyy-MM-dd date, a space and the weekday from getWeekdayChinese, then
            // sets fixed temperature texts. It sets no weather icon.
            5 -> {
                // 时间
                holder.setText(
                    R.id.tvDate, CalendarUtils.formatMillis(
                        "yyyy-MM-dd", System.currentTimeMillis()
                    ) + " " + CalendarUtils.getWeekdayChinese(System.currentTimeMillis())
                )

                // 温度
                holder.setText(R.id.tvTemperature, "20")
                // 最大/最小温度
                holder.setText(R.id.tvMaxMinTemperature, "20/0°C")
            }

            // Type 6 fills the current-weather block, then passes fifteen views to
            // WeatherViewBinder.bindDefaultFiveDays as icon, temperature and weekday per day. The
            // argument order must stay day 1 through day 5.
            6 -> {
                // 天气标识
                holder.setImageResource(R.id.ivPhenomenon, R.drawable.qingtian)
                // 气温
                holder.setText(R.id.tvTemperature, "20°")
                // 天气现象
                holder.setText(R.id.tvPhenomenon, "晴")

                // 5天天气
                WeatherViewBinder.bindDefaultFiveDays(
                    holder.getView(R.id.ivPhenomenonDay1),
                    holder.getView(R.id.tvTemperatureDay1),
                    holder.getView(R.id.tvWeekDay1),
                    holder.getView(R.id.ivPhenomenonDay2),
                    holder.getView(R.id.tvTemperatureDay2),
                    holder.getView(R.id.tvWeekDay2),
                    holder.getView(R.id.ivPhenomenonDay3),
                    holder.getView(R.id.tvTemperatureDay3),
                    holder.getView(R.id.tvWeekDay3),
                    holder.getView(R.id.ivPhenomenonDay4),
                    holder.getView(R.id.tvTemperatureDay4),
                    holder.getView(R.id.tvWeekDay4),
                    holder.getView(R.id.ivPhenomenonDay5),
                    holder.getView(R.id.tvTemperatureDay5),
                    holder.getView(R.id.tvWeekDay5)
                )
            }
            // Type 7 uses the shorter MM/dd date and is the only type that fills the humidity and
            // wind line.
            7 -> {
                // 时间
                holder.setText(
                    R.id.tvDate, CalendarUtils.formatMillis(
                        "MM/dd", System.currentTimeMillis()
                    ) + " " + CalendarUtils.getWeekdayChinese(System.currentTimeMillis())
                )
                // 天气标识
                holder.setImageResource(R.id.ivPhenomenon, R.drawable.qingtian)
                // 气温
                holder.setText(R.id.tvTemperature, "20°")
                // 天气现象
                holder.setText(R.id.tvPhenomenon, "晴")
                // 湿度/风向/风力等级
                holder.setText(R.id.tvRelativeHumidityWind, "湿度：45% 东北风：2-3级")
            }
            // Type 8 combines type 5's full date with type 7's icon, temperature and condition,
            // but has no humidity line.
            8 -> {
                // 时间
                holder.setText(
                    R.id.tvDate, CalendarUtils.formatMillis(
                        "yyyy-MM-dd", System.currentTimeMillis()
                    ) + " " + CalendarUtils.getWeekdayChinese(System.currentTimeMillis())
                )
                // 天气标识
                holder.setImageResource(R.id.ivPhenomenon, R.drawable.qingtian)
                // 气温
                holder.setText(R.id.tvTemperature, "20°")
                // 天气现象
                holder.setText(R.id.tvPhenomenon, "晴")
            }
        }
    }


    /**
     * Cached pixel width, resolved on the first bind. It is shared by the item width and the
     * background bitmap, so both always agree.
     */
    private val middleWidth: Int by lazy {
        this.context.resources.getDimension(
            R.dimen.middle_widget_width
        ).toInt()
    }
    /**
     * Pixel height, used only for the background bitmap.
     */
    private val middleHeight: Int by lazy {
        this.context.resources.getDimension(
            R.dimen.middle_widget_height
        ).toInt()
    }
}
