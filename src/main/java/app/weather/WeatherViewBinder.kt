/*
 * Fills Android widget layouts from a WeatherBean. Each public bind method finds its views by id
 * inside contentView, passes ivBack to applyPhotoBackground with the bean's bgColor, size and
 * bgFilePath, and colours the text views with textColor. It then writes the city name and, in most
 * methods, today's date, and fills current conditions from weatherResult.realTimeWeather. A null
 * weatherResult switches to fixed placeholder values. Forecast rows come from
 * weatherResult.forecasts, or from bindDefaultFiveDays or bindDefaultThreeDays, which label the
 * slots with weekdays counted from the device clock. The object holds no state, so each call
 * rewrites the views from scratch, and none of the bind methods reads the activity parameter.
 */
package app.weather

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.model2.WeatherBean
import app.util.CalendarUtils
import com.selrario.app.utils.Utils
import com.selrario.widgets.R
import com.selrario.widgets.adapter.applyPhotoBackground
import java.util.Calendar

object WeatherViewBinder {

    /**
     * Binds the richest layout: city, full date with weekday, current temperature, phenomenon text
     * and icon, a humidity and wind line, and a five-slot forecast row. Every id below must exist
     * in contentView. findViewById gives null for a missing id, and the first call on that view
     * then throws.
     */
    @JvmStatic
    fun bindWeatherWithFiveDaysAndDate(contentView: View, weatherBean: WeatherBean, activity: Activity) {
        val ivBack = contentView.findViewById<ImageView>(R.id.ivBack)
        // The background is applied first and does not depend on weatherResult, so the placeholder
        // branch below gets the same background.
        applyPhotoBackground(ivBack, weatherBean.bgColor, weatherBean.size, weatherBean.bgFilePath)
        val tvCity = contentView.findViewById<TextView>(R.id.tvCity)
        val tvTemperature = contentView.findViewById<TextView>(R.id.tvTemperature)
        val tvPhenomenon = contentView.findViewById<TextView>(R.id.tvPhenomenon)
        val ivPhenomenon = contentView.findViewById<ImageView>(R.id.ivPhenomenon)
        val tvDate = contentView.findViewById<TextView>(R.id.tvDate)
        val tvRelativeHumidityWind = contentView.findViewById<TextView>(R.id.tvRelativeHumidityWind)
        val ivPhenomenonDay1 = contentView.findViewById<ImageView>(R.id.ivPhenomenonDay1)
        val tvTemperatureDay1 = contentView.findViewById<TextView>(R.id.tvTemperatureDay1)
        val tvWeekDay1 = contentView.findViewById<TextView>(R.id.tvWeekDay1)
        val ivPhenomenonDay2 = contentView.findViewById<ImageView>(R.id.ivPhenomenonDay2)
        val tvTemperatureDay2 = contentView.findViewById<TextView>(R.id.tvTemperatureDay2)
        val tvWeekDay2 = contentView.findViewById<TextView>(R.id.tvWeekDay2)
        val ivPhenomenonDay3 = contentView.findViewById<ImageView>(R.id.ivPhenomenonDay3)
        val tvTemperatureDay3 = contentView.findViewById<TextView>(R.id.tvTemperatureDay3)
        val tvWeekDay3 = contentView.findViewById<TextView>(R.id.tvWeekDay3)
        val ivPhenomenonDay4 = contentView.findViewById<ImageView>(R.id.ivPhenomenonDay4)
        val tvTemperatureDay4 = contentView.findViewById<TextView>(R.id.tvTemperatureDay4)
        val tvWeekDay4 = contentView.findViewById<TextView>(R.id.tvWeekDay4)
        val ivPhenomenonDay5 = contentView.findViewById<ImageView>(R.id.ivPhenomenonDay5)
        val tvTemperatureDay5 = contentView.findViewById<TextView>(R.id.tvTemperatureDay5)
        val tvWeekDay5 = contentView.findViewById<TextView>(R.id.tvWeekDay5)
        // Only the TextViews take textColor. The ImageViews keep their drawables' own colours.
        tvCity.setTextColor(weatherBean.textColor)
        tvDate.setTextColor(weatherBean.textColor)
        tvRelativeHumidityWind.setTextColor(weatherBean.textColor)
        tvTemperature.setTextColor(weatherBean.textColor)
        tvPhenomenon.setTextColor(weatherBean.textColor)
        tvTemperatureDay1.setTextColor(weatherBean.textColor)
        tvWeekDay1.setTextColor(weatherBean.textColor)
        tvTemperatureDay2.setTextColor(weatherBean.textColor)
        tvWeekDay2.setTextColor(weatherBean.textColor)
        tvTemperatureDay3.setTextColor(weatherBean.textColor)
        tvWeekDay3.setTextColor(weatherBean.textColor)
        tvTemperatureDay4.setTextColor(weatherBean.textColor)
        tvWeekDay4.setTextColor(weatherBean.textColor)
        tvTemperatureDay5.setTextColor(weatherBean.textColor)
        tvWeekDay5.setTextColor(weatherBean.textColor)
        tvCity.text = weatherBean.cityName
        // The date text is two parts joined by a space: the current time formatted with the
        // pattern yyyy-MM-dd (four-digit year, zero-padded month and day), then the weekday text
        // that CalendarUtils.getWeekdayChinese returns for the same moment.
        tvDate.text = "${CalendarUtils.formatMillis("yyyy-MM-dd", System.currentTimeMillis())} ${CalendarUtils.getWeekdayChinese(System.currentTimeMillis())}"
        if (weatherBean.weatherResult != null) {
            val realTimeWeather = weatherBean.weatherResult.realTimeWeather
            // The temperature is printed as it stands, followed by a degree sign with no unit
            // letter. For example, 26 becomes "26°".
            tvTemperature.text = "${realTimeWeather.temperature}°"
            // relativeHumidity fills the slot after the humidity label, followed by %. For example,
            // relativeHumidity 45, windDirection 东北风 and windPower 2-3级 give "湿度：45% 东北风：2-3级", the
            // same shape as the placeholder text.
            tvRelativeHumidityWind.text = "湿度：${realTimeWeather.relativeHumidity}% ${realTimeWeather.windDirection}：${realTimeWeather.windPower}"
            // The same phenomenon string is both shown as text and passed to Utils.getWeatherIcon
            // to pick the large icon, so the text and the icon always come from one value.
            val phenomenon = weatherBean.weatherResult.realTimeWeather.phenomenon
            tvPhenomenon.text = phenomenon
            ivPhenomenon.setImageResource(Utils.getWeatherIcon(phenomenon))
            val forecasts = weatherBean.weatherResult.forecasts
            // Indices 0 to 4 are read, so a list with fewer than five entries goes to
            // bindDefaultFiveDays instead.
            if (forecasts != null && forecasts.size >= 5) {
                // Forecast slots map one to one from index 0, so slot 1 shows forecasts[0].
                // bindWeatherWithThreeDays instead starts at index 1.
                val day1 = forecasts[0]
                val day2 = forecasts[1]
                val day3 = forecasts[2]
                val day4 = forecasts[3]
                val day5 = forecasts[4]
                ivPhenomenonDay1.setImageResource(Utils.getWeatherIconSmall(day1.phenomenonDay))
                // The order is highest then lowest with a °C suffix. For example, highestTemp 28
                // and lowestTemp 19 give "28/19°C". bindWeatherMaxMinTemperature uses the reverse
                // order.
                tvTemperatureDay1.text = "${day1.highestTemp}/${day1.lowestTemp}°C"
                // The weekday label is taken from the forecast entry as it is. Only the
                // placeholder path works the label out from the calendar.
                tvWeekDay1.text = day1.week
                ivPhenomenonDay2.setImageResource(Utils.getWeatherIconSmall(day2.phenomenonDay))
                tvTemperatureDay2.text = "${day2.highestTemp}/${day2.lowestTemp}°C"
                tvWeekDay2.text = day2.week
                ivPhenomenonDay3.setImageResource(Utils.getWeatherIconSmall(day3.phenomenonDay))
                tvTemperatureDay3.text = "${day3.highestTemp}/${day3.lowestTemp}°C"
                tvWeekDay3.text = day3.week
                ivPhenomenonDay4.setImageResource(Utils.getWeatherIconSmall(day4.phenomenonDay))
                tvTemperatureDay4.text = "${day4.highestTemp}/${day4.lowestTemp}°C"
                tvWeekDay4.text = day4.week
                ivPhenomenonDay5.setImageResource(Utils.getWeatherIconSmall(day5.phenomenonDay))
                tvTemperatureDay5.text = "${day5.highestTemp}/${day5.lowestTemp}°C"
                tvWeekDay5.text = day5.week
            } else {
                // The current conditions above have already been written from real data, so a
                // result with too short a forecast list shows live current weather next to
                // placeholder forecast slots.
                bindDefaultFiveDays(
                    ivPhenomenonDay1, tvTemperatureDay1, tvWeekDay1,
                    ivPhenomenonDay2, tvTemperatureDay2, tvWeekDay2,
                    ivPhenomenonDay3, tvTemperatureDay3, tvWeekDay3,
                    ivPhenomenonDay4, tvTemperatureDay4, tvWeekDay4,
                    ivPhenomenonDay5, tvTemperatureDay5, tvWeekDay5
                )
            }
        } else {
            // With no weatherResult, every data field gets a fixed value: "20°", "晴", the qingtian
            // drawable and a sample humidity line. The city name and date above still reflect the
            // bean and the clock.
            tvTemperature.text = "20°"
            tvPhenomenon.text = "晴"
            tvRelativeHumidityWind.text = "湿度：45% 东北风：2-3级"
            // The drawable is set directly here. The inner fallback in bindWeatherWithThreeDays
            // reaches an icon through Utils.getWeatherIcon("晴") instead.
            ivPhenomenon.setImageResource(R.drawable.qingtian)
            bindDefaultFiveDays(
                ivPhenomenonDay1, tvTemperatureDay1, tvWeekDay1,
                ivPhenomenonDay2, tvTemperatureDay2, tvWeekDay2,
                ivPhenomenonDay3, tvTemperatureDay3, tvWeekDay3,
                ivPhenomenonDay4, tvTemperatureDay4, tvWeekDay4,
                ivPhenomenonDay5, tvTemperatureDay5, tvWeekDay5
            )
        }
    }

    /**
     * Follows the same flow as bindWeatherWithFiveDaysAndDate but never looks up tvDate or
     * tvRelativeHumidityWind. A layout for this method therefore needs only the city, current
     * conditions and the five forecast slots.
     */
    @JvmStatic
    fun bindWeatherWithFiveDays(contentView: View, weatherBean: WeatherBean, activity: Activity) {
        val ivBack = contentView.findViewById<ImageView>(R.id.ivBack)
        applyPhotoBackground(ivBack, weatherBean.bgColor, weatherBean.size, weatherBean.bgFilePath)
        val tvCity = contentView.findViewById<TextView>(R.id.tvCity)
        val tvTemperature = contentView.findViewById<TextView>(R.id.tvTemperature)
        val tvPhenomenon = contentView.findViewById<TextView>(R.id.tvPhenomenon)
        val ivPhenomenon = contentView.findViewById<ImageView>(R.id.ivPhenomenon)
        val ivPhenomenonDay1 = contentView.findViewById<ImageView>(R.id.ivPhenomenonDay1)
        val tvTemperatureDay1 = contentView.findViewById<TextView>(R.id.tvTemperatureDay1)
        val tvWeekDay1 = contentView.findViewById<TextView>(R.id.tvWeekDay1)
        val ivPhenomenonDay2 = contentView.findViewById<ImageView>(R.id.ivPhenomenonDay2)
        val tvTemperatureDay2 = contentView.findViewById<TextView>(R.id.tvTemperatureDay2)
        val tvWeekDay2 = contentView.findViewById<TextView>(R.id.tvWeekDay2)
        val ivPhenomenonDay3 = contentView.findViewById<ImageView>(R.id.ivPhenomenonDay3)
        val tvTemperatureDay3 = contentView.findViewById<TextView>(R.id.tvTemperatureDay3)
        val tvWeekDay3 = contentView.findViewById<TextView>(R.id.tvWeekDay3)
        val ivPhenomenonDay4 = contentView.findViewById<ImageView>(R.id.ivPhenomenonDay4)
        val tvTemperatureDay4 = contentView.findViewById<TextView>(R.id.tvTemperatureDay4)
        val tvWeekDay4 = contentView.findViewById<TextView>(R.id.tvWeekDay4)
        val ivPhenomenonDay5 = contentView.findViewById<ImageView>(R.id.ivPhenomenonDay5)
        val tvTemperatureDay5 = contentView.findViewById<TextView>(R.id.tvTemperatureDay5)
        val tvWeekDay5 = contentView.findViewById<TextView>(R.id.tvWeekDay5)
        tvCity.setTextColor(weatherBean.textColor)
        tvTemperature.setTextColor(weatherBean.textColor)
        tvPhenomenon.setTextColor(weatherBean.textColor)
        tvTemperatureDay1.setTextColor(weatherBean.textColor)
        tvWeekDay1.setTextColor(weatherBean.textColor)
        tvTemperatureDay2.setTextColor(weatherBean.textColor)
        tvWeekDay2.setTextColor(weatherBean.textColor)
        tvTemperatureDay3.setTextColor(weatherBean.textColor)
        tvWeekDay3.setTextColor(weatherBean.textColor)
        tvTemperatureDay4.setTextColor(weatherBean.textColor)
        tvWeekDay4.setTextColor(weatherBean.textColor)
        tvTemperatureDay5.setTextColor(weatherBean.textColor)
        tvWeekDay5.setTextColor(weatherBean.textColor)
        tvCity.text = weatherBean.cityName
        if (weatherBean.weatherResult != null) {
            // Same formatting as the dated variant: the temperature followed by a bare degree
            // sign.
            tvTemperature.text = "${weatherBean.weatherResult.realTimeWeather.temperature}°"
            val phenomenon = weatherBean.weatherResult.realTimeWeather.phenomenon
            tvPhenomenon.text = phenomenon
            ivPhenomenon.setImageResource(Utils.getWeatherIcon(phenomenon))
            val forecasts = weatherBean.weatherResult.forecasts
            // Indices 0 to 4 are read, so a list with fewer than five entries goes to
            // bindDefaultFiveDays instead.
            if (forecasts != null && forecasts.size >= 5) {
                // Index 0 again fills slot 1. The guard above ensures that indices up to 4 exist.
                val day1 = forecasts[0]
                val day2 = forecasts[1]
                val day3 = forecasts[2]
                val day4 = forecasts[3]
                val day5 = forecasts[4]
                ivPhenomenonDay1.setImageResource(Utils.getWeatherIconSmall(day1.phenomenonDay))
                tvTemperatureDay1.text = "${day1.highestTemp}/${day1.lowestTemp}°C"
                tvWeekDay1.text = day1.week
                ivPhenomenonDay2.setImageResource(Utils.getWeatherIconSmall(day2.phenomenonDay))
                tvTemperatureDay2.text = "${day2.highestTemp}/${day2.lowestTemp}°C"
                tvWeekDay2.text = day2.week
                ivPhenomenonDay3.setImageResource(Utils.getWeatherIconSmall(day3.phenomenonDay))
                tvTemperatureDay3.text = "${day3.highestTemp}/${day3.lowestTemp}°C"
                tvWeekDay3.text = day3.week
                ivPhenomenonDay4.setImageResource(Utils.getWeatherIconSmall(day4.phenomenonDay))
                tvTemperatureDay4.text = "${day4.highestTemp}/${day4.lowestTemp}°C"
                tvWeekDay4.text = day4.week
                ivPhenomenonDay5.setImageResource(Utils.getWeatherIconSmall(day5.phenomenonDay))
                tvTemperatureDay5.text = "${day5.highestTemp}/${day5.lowestTemp}°C"
                tvWeekDay5.text = day5.week
            } else {
                // This is reached when forecasts is null or has fewer than five entries. Current
                // conditions remain live.
                bindDefaultFiveDays(
                    ivPhenomenonDay1, tvTemperatureDay1, tvWeekDay1,
                    ivPhenomenonDay2, tvTemperatureDay2, tvWeekDay2,
                    ivPhenomenonDay3, tvTemperatureDay3, tvWeekDay3,
                    ivPhenomenonDay4, tvTemperatureDay4, tvWeekDay4,
                    ivPhenomenonDay5, tvTemperatureDay5, tvWeekDay5
                )
            }
        } else {
            // Placeholder branch. There is no humidity line to fill because this layout has no
            // such view.
            tvTemperature.text = "20°"
            tvPhenomenon.text = "晴"
            ivPhenomenon.setImageResource(R.drawable.qingtian)
            bindDefaultFiveDays(
                ivPhenomenonDay1, tvTemperatureDay1, tvWeekDay1,
                ivPhenomenonDay2, tvTemperatureDay2, tvWeekDay2,
                ivPhenomenonDay3, tvTemperatureDay3, tvWeekDay3,
                ivPhenomenonDay4, tvTemperatureDay4, tvWeekDay4,
                ivPhenomenonDay5, tvTemperatureDay5, tvWeekDay5
            )
        }
    }

    /**
     * Binds current conditions only: city, full date, temperature, phenomenon, icon and the
     * humidity and wind line. No forecast views are looked up, so forecasts is never read.
     */
    @JvmStatic
    fun bindWeatherCurrentWithHumidity(contentView: View, weatherBean: WeatherBean, activity: Activity) {
        val ivBack = contentView.findViewById<ImageView>(R.id.ivBack)
        applyPhotoBackground(ivBack, weatherBean.bgColor, weatherBean.size, weatherBean.bgFilePath)
        val tvCity = contentView.findViewById<TextView>(R.id.tvCity)
        val tvDate = contentView.findViewById<TextView>(R.id.tvDate)
        val tvTemperature = contentView.findViewById<TextView>(R.id.tvTemperature)
        val tvPhenomenon = contentView.findViewById<TextView>(R.id.tvPhenomenon)
        val ivPhenomenon = contentView.findViewById<ImageView>(R.id.ivPhenomenon)
        val tvRelativeHumidityWind = contentView.findViewById<TextView>(R.id.tvRelativeHumidityWind)
        tvCity.setTextColor(weatherBean.textColor)
        tvDate.setTextColor(weatherBean.textColor)
        tvTemperature.setTextColor(weatherBean.textColor)
        tvPhenomenon.setTextColor(weatherBean.textColor)
        tvRelativeHumidityWind.setTextColor(weatherBean.textColor)
        tvCity.text = weatherBean.cityName
        // Same two-part date text as bindWeatherWithFiveDaysAndDate: a yyyy-MM-dd date, a space,
        // then the weekday text.
        tvDate.text = "${CalendarUtils.formatMillis("yyyy-MM-dd", System.currentTimeMillis())} ${CalendarUtils.getWeekdayChinese(System.currentTimeMillis())}"
        if (weatherBean.weatherResult != null) {
            val realTimeWeather = weatherBean.weatherResult.realTimeWeather
            tvTemperature.text = "${realTimeWeather.temperature}°"
            val phenomenon = realTimeWeather.phenomenon
            tvPhenomenon.text = phenomenon
            ivPhenomenon.setImageResource(Utils.getWeatherIcon(phenomenon))
            // Unlike bindWeatherWithFiveDaysAndDate, no % is appended after relativeHumidity, so the
            // value shows exactly as it arrives. The placeholder text below does carry the %.
            tvRelativeHumidityWind.text = "湿度：${realTimeWeather.relativeHumidity} ${realTimeWeather.windDirection}：${realTimeWeather.windPower}"
        } else {
            // The placeholder humidity line includes the % sign, while the live branch above
            // prints relativeHumidity without adding one.
            tvTemperature.text = "20°"
            tvPhenomenon.text = "晴"
            tvRelativeHumidityWind.text = "湿度：45% 东北风：2-3级"
            ivPhenomenon.setImageResource(R.drawable.qingtian)
        }
    }

    /**
     * Binds city, full date, temperature, phenomenon text and icon. It goes through the same steps
     * and produces the same output as bindWeatherBasic; only the way realTimeWeather is reached
     * differs.
     */
    @JvmStatic
    fun bindWeatherCurrentCompact(contentView: View, weatherBean: WeatherBean, activity: Activity) {
        val ivBack = contentView.findViewById<ImageView>(R.id.ivBack)
        applyPhotoBackground(ivBack, weatherBean.bgColor, weatherBean.size, weatherBean.bgFilePath)
        val tvCity = contentView.findViewById<TextView>(R.id.tvCity)
        val tvDate = contentView.findViewById<TextView>(R.id.tvDate)
        val tvTemperature = contentView.findViewById<TextView>(R.id.tvTemperature)
        val tvPhenomenon = contentView.findViewById<TextView>(R.id.tvPhenomenon)
        val ivPhenomenon = contentView.findViewById<ImageView>(R.id.ivPhenomenon)
        tvCity.setTextColor(weatherBean.textColor)
        tvDate.setTextColor(weatherBean.textColor)
        tvTemperature.setTextColor(weatherBean.textColor)
        tvPhenomenon.setTextColor(weatherBean.textColor)
        tvCity.text = weatherBean.cityName
        // The full yyyy-MM-dd date is followed by the weekday text.
        tvDate.text = "${CalendarUtils.formatMillis("yyyy-MM-dd", System.currentTimeMillis())} ${CalendarUtils.getWeekdayChinese(System.currentTimeMillis())}"
        if (weatherBean.weatherResult != null) {
            val realTimeWeather = weatherBean.weatherResult.realTimeWeather
            tvTemperature.text = "${realTimeWeather.temperature}°"
            val phenomenon = realTimeWeather.phenomenon
            tvPhenomenon.text = phenomenon
            ivPhenomenon.setImageResource(Utils.getWeatherIcon(phenomenon))
        } else {
            // Placeholder values match the other current-condition methods, so the same fixed
            // "20°" and "晴" appear on every layout when no result is present.
            tvTemperature.text = "20°"
            tvPhenomenon.text = "晴"
            ivPhenomenon.setImageResource(R.drawable.qingtian)
        }
    }

    /**
     * Identical to bindWeatherBasic apart from the shorter date pattern.
     */
    @JvmStatic
    fun bindWeatherShortDate(contentView: View, weatherBean: WeatherBean, activity: Activity) {
        val ivBack = contentView.findViewById<ImageView>(R.id.ivBack)
        applyPhotoBackground(ivBack, weatherBean.bgColor, weatherBean.size, weatherBean.bgFilePath)
        val tvCity = contentView.findViewById<TextView>(R.id.tvCity)
        val tvDate = contentView.findViewById<TextView>(R.id.tvDate)
        val tvTemperature = contentView.findViewById<TextView>(R.id.tvTemperature)
        val tvPhenomenon = contentView.findViewById<TextView>(R.id.tvPhenomenon)
        val ivPhenomenon = contentView.findViewById<ImageView>(R.id.ivPhenomenon)
        tvCity.setTextColor(weatherBean.textColor)
        tvDate.setTextColor(weatherBean.textColor)
        tvTemperature.setTextColor(weatherBean.textColor)
        tvPhenomenon.setTextColor(weatherBean.textColor)
        tvCity.text = weatherBean.cityName
        // The pattern MM/dd keeps only the zero-padded month and day. For example, the seventh of
        // March formats as "03/07", followed by a space and the weekday text.
        tvDate.text = "${CalendarUtils.formatMillis("MM/dd", System.currentTimeMillis())} ${CalendarUtils.getWeekdayChinese(System.currentTimeMillis())}"
        if (weatherBean.weatherResult != null) {
            tvTemperature.text = "${weatherBean.weatherResult.realTimeWeather.temperature}°"
            val phenomenon = weatherBean.weatherResult.realTimeWeather.phenomenon
            tvPhenomenon.text = phenomenon
            ivPhenomenon.setImageResource(Utils.getWeatherIcon(phenomenon))
        } else {
            tvTemperature.text = "20°"
            tvPhenomenon.text = "晴"
            ivPhenomenon.setImageResource(R.drawable.qingtian)
        }
    }

    /**
     * Binds city, full date, current temperature and phenomenon with its icon. With no
     * weatherResult, the fixed sunny placeholder is shown.
     */
    @JvmStatic
    fun bindWeatherBasic(contentView: View, weatherBean: WeatherBean, activity: Activity) {
        val ivBack = contentView.findViewById<ImageView>(R.id.ivBack)
        applyPhotoBackground(ivBack, weatherBean.bgColor, weatherBean.size, weatherBean.bgFilePath)
        val tvCity = contentView.findViewById<TextView>(R.id.tvCity)
        val tvDate = contentView.findViewById<TextView>(R.id.tvDate)
        val tvTemperature = contentView.findViewById<TextView>(R.id.tvTemperature)
        val tvPhenomenon = contentView.findViewById<TextView>(R.id.tvPhenomenon)
        val ivPhenomenon = contentView.findViewById<ImageView>(R.id.ivPhenomenon)
        tvCity.setTextColor(weatherBean.textColor)
        tvDate.setTextColor(weatherBean.textColor)
        tvTemperature.setTextColor(weatherBean.textColor)
        tvPhenomenon.setTextColor(weatherBean.textColor)
        tvCity.text = weatherBean.cityName
        tvDate.text = "${CalendarUtils.formatMillis("yyyy-MM-dd", System.currentTimeMillis())} ${CalendarUtils.getWeekdayChinese(System.currentTimeMillis())}"
        if (weatherBean.weatherResult != null) {
            // realTimeWeather is read straight off weatherResult once weatherResult is known to be
            // non-null.
            tvTemperature.text = "${weatherBean.weatherResult.realTimeWeather.temperature}°"
            val phenomenon = weatherBean.weatherResult.realTimeWeather.phenomenon
            tvPhenomenon.text = phenomenon
            ivPhenomenon.setImageResource(Utils.getWeatherIcon(phenomenon))
        } else {
            tvTemperature.text = "20°"
            tvPhenomenon.text = "晴"
            ivPhenomenon.setImageResource(R.drawable.qingtian)
        }
    }

    /**
     * Binds city, current conditions and a three-slot forecast row. It needs no date view, and it
     * is the only method that separately handles a missing realTimeWeather inside a present
     * weatherResult.
     */
    @JvmStatic
    fun bindWeatherWithThreeDays(contentView: View, weatherBean: WeatherBean, activity: Activity) {
        val ivBack = contentView.findViewById<ImageView>(R.id.ivBack)
        applyPhotoBackground(ivBack, weatherBean.bgColor, weatherBean.size, weatherBean.bgFilePath)
        val tvCity = contentView.findViewById<TextView>(R.id.tvCity)
        val tvTemperature = contentView.findViewById<TextView>(R.id.tvTemperature)
        val tvPhenomenon = contentView.findViewById<TextView>(R.id.tvPhenomenon)
        val ivPhenomenon = contentView.findViewById<ImageView>(R.id.ivPhenomenon)
        val ivPhenomenonDay1 = contentView.findViewById<ImageView>(R.id.ivPhenomenonDay1)
        val tvTemperatureDay1 = contentView.findViewById<TextView>(R.id.tvTemperatureDay1)
        val tvWeekDay1 = contentView.findViewById<TextView>(R.id.tvWeekDay1)
        val ivPhenomenonDay2 = contentView.findViewById<ImageView>(R.id.ivPhenomenonDay2)
        val tvTemperatureDay2 = contentView.findViewById<TextView>(R.id.tvTemperatureDay2)
        val tvWeekDay2 = contentView.findViewById<TextView>(R.id.tvWeekDay2)
        val ivPhenomenonDay3 = contentView.findViewById<ImageView>(R.id.ivPhenomenonDay3)
        val tvTemperatureDay3 = contentView.findViewById<TextView>(R.id.tvTemperatureDay3)
        val tvWeekDay3 = contentView.findViewById<TextView>(R.id.tvWeekDay3)
        tvCity.setTextColor(weatherBean.textColor)
        tvTemperature.setTextColor(weatherBean.textColor)
        tvPhenomenon.setTextColor(weatherBean.textColor)
        tvTemperatureDay1.setTextColor(weatherBean.textColor)
        tvWeekDay1.setTextColor(weatherBean.textColor)
        tvTemperatureDay2.setTextColor(weatherBean.textColor)
        tvWeekDay2.setTextColor(weatherBean.textColor)
        tvTemperatureDay3.setTextColor(weatherBean.textColor)
        tvWeekDay3.setTextColor(weatherBean.textColor)
        tvCity.text = weatherBean.cityName
        if (weatherBean.weatherResult != null) {
            val realTimeWeather = weatherBean.weatherResult.realTimeWeather
            // Here realTimeWeather may be null even when weatherResult is present. In that case
            // only the current block falls back to placeholders, and the forecast row below is
            // still read from the same result.
            if (realTimeWeather != null) {
                tvTemperature.text = "${realTimeWeather.temperature}°"
                val phenomenon = realTimeWeather.phenomenon
                tvPhenomenon.text = phenomenon
                ivPhenomenon.setImageResource(Utils.getWeatherIcon(phenomenon))
            } else {
                tvTemperature.text = "20°"
                tvPhenomenon.text = "晴"
                // The sunny icon is resolved through the same lookup used for live phenomena,
                // while the outer null-result branch below sets R.drawable.qingtian directly.
                ivPhenomenon.setImageResource(Utils.getWeatherIcon("晴"))
            }
            // forecasts is read whatever happened to realTimeWeather above.
            val forecasts = weatherBean.weatherResult.forecasts
            // Index 0 is skipped and indices 1 to 3 are read, so a list with fewer than four
            // entries goes to bindDefaultThreeDays instead.
            if (forecasts != null && forecasts.size >= 4) {
                // The three slots show the days after today
                val day1 = forecasts[1]
                val day2 = forecasts[2]
                val day3 = forecasts[3]
                // Each slot shows a small icon from the day phenomenon, "high/low°C" and the
                // entry's own week text. For example, forecasts[1] with highestTemp 25 and
                // lowestTemp 16 shows "25/16°C" in slot 1.
                ivPhenomenonDay1.setImageResource(Utils.getWeatherIconSmall(day1.phenomenonDay))
                tvTemperatureDay1.text = "${day1.highestTemp}/${day1.lowestTemp}°C"
                tvWeekDay1.text = day1.week
                ivPhenomenonDay2.setImageResource(Utils.getWeatherIconSmall(day2.phenomenonDay))
                tvTemperatureDay2.text = "${day2.highestTemp}/${day2.lowestTemp}°C"
                tvWeekDay2.text = day2.week
                ivPhenomenonDay3.setImageResource(Utils.getWeatherIconSmall(day3.phenomenonDay))
                tvTemperatureDay3.text = "${day3.highestTemp}/${day3.lowestTemp}°C"
                tvWeekDay3.text = day3.week
            } else {
                // This is reached when forecasts is null or has fewer than four entries.
                // bindDefaultThreeDays also begins its labels at tomorrow, so the slots line up
                // with the days the live path would show.
                bindDefaultThreeDays(
                    ivPhenomenonDay1, tvTemperatureDay1, tvWeekDay1,
                    ivPhenomenonDay2, tvTemperatureDay2, tvWeekDay2,
                    ivPhenomenonDay3, tvTemperatureDay3, tvWeekDay3
                )
            }
        } else {
            // With no weatherResult at all, both the current block and all three forecast slots
            // get placeholders.
            tvTemperature.text = "20°"
            tvPhenomenon.text = "晴"
            ivPhenomenon.setImageResource(R.drawable.qingtian)
            bindDefaultThreeDays(
                ivPhenomenonDay1, tvTemperatureDay1, tvWeekDay1,
                ivPhenomenonDay2, tvTemperatureDay2, tvWeekDay2,
                ivPhenomenonDay3, tvTemperatureDay3, tvWeekDay3
            )
        }
    }

    /**
     * Binds city, full date, the current temperature as a bare number, and a low/high pair taken
     * from the first forecast entry. tvCentigrade is only given textColor; its text is never set
     * here, so it keeps whatever the layout supplies.
     */
    @JvmStatic
    fun bindWeatherMaxMinTemperature(contentView: View, weatherBean: WeatherBean, activity: Activity) {
        val ivBack = contentView.findViewById<ImageView>(R.id.ivBack)
        applyPhotoBackground(ivBack, weatherBean.bgColor, weatherBean.size, weatherBean.bgFilePath)
        val tvCity = contentView.findViewById<TextView>(R.id.tvCity)
        val tvDate = contentView.findViewById<TextView>(R.id.tvDate)
        val tvTemperature = contentView.findViewById<TextView>(R.id.tvTemperature)
        val tvCentigrade = contentView.findViewById<TextView>(R.id.tvCentigrade)
        val tvMaxMinTemperature = contentView.findViewById<TextView>(R.id.tvMaxMinTemperature)
        tvCity.setTextColor(weatherBean.textColor)
        tvDate.setTextColor(weatherBean.textColor)
        tvTemperature.setTextColor(weatherBean.textColor)
        tvCentigrade.setTextColor(weatherBean.textColor)
        tvMaxMinTemperature.setTextColor(weatherBean.textColor)
        tvCity.text = weatherBean.cityName
        tvDate.text = "${CalendarUtils.formatMillis("yyyy-MM-dd", System.currentTimeMillis())} ${CalendarUtils.getWeekdayChinese(System.currentTimeMillis())}"
        if (weatherBean.weatherResult != null) {
            // Unlike the other methods, no degree sign is appended. For example, 26 shows as "26".
            tvTemperature.text = weatherBean.weatherResult.realTimeWeather.temperature.toString()
            // Only index 0 is read, so a non-empty list is enough here, unlike the five- and
            // four-entry checks elsewhere.
            if (weatherBean.weatherResult.forecasts != null && weatherBean.weatherResult.forecasts.isNotEmpty()) {
                val forecastsBean = weatherBean.weatherResult.forecasts[0]
                // The order is lowest then highest with a bare degree sign. For example,
                // lowestTemp 19 and highestTemp 28 give "19/28°". The fallback text "20/0°C" puts
                // the larger number first and carries °C.
                tvMaxMinTemperature.text = "${forecastsBean.lowestTemp}/${forecastsBean.highestTemp}°"
            } else {
                // A result with no forecast entries keeps the live temperature but shows the
                // placeholder range.
                tvMaxMinTemperature.text = "20/0°C"
            }
        } else {
            // The placeholder temperature is "20" without a degree sign, matching the bare number
            // format of the live branch.
            tvTemperature.text = "20"
            tvMaxMinTemperature.text = "20/0°C"
        }
    }

    // Placeholder forecast for five days starting today
    @JvmStatic
    fun bindDefaultFiveDays(
        ivPhenomenonDay1: ImageView, tvTemperatureDay1: TextView, tvWeekDay1: TextView,
        ivPhenomenonDay2: ImageView, tvTemperatureDay2: TextView, tvWeekDay2: TextView,
        ivPhenomenonDay3: ImageView, tvTemperatureDay3: TextView, tvWeekDay3: TextView,
        ivPhenomenonDay4: ImageView, tvTemperatureDay4: TextView, tvWeekDay4: TextView,
        ivPhenomenonDay5: ImageView, tvTemperatureDay5: TextView, tvWeekDay5: TextView
    ) {
        // Calendar.getInstance holds the current time in the default time zone. Slot 1 reads
        // DAY_OF_WEEK before any add, so it labels today, and each later slot moves one day
        // forward. For example, a Friday start (DAY_OF_WEEK 6) passes 6, 7, 1, 2, 3 to
        // getWeekdayLabel, wrapping from Saturday to Sunday.
        val calendar = Calendar.getInstance()
        // Every placeholder slot uses the same small sunny drawable and "20/0°C", whatever the
        // day.
        ivPhenomenonDay1.setImageResource(R.drawable.qingtian_small)
        tvTemperatureDay1.text = "20/0°C"
        tvWeekDay1.text = CalendarUtils.getWeekdayLabel(calendar[Calendar.DAY_OF_WEEK])
        // Calendar.add on DAY_OF_MONTH carries over into month and year, so slots that cross the
        // end of a month or year still get the right following weekday.
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        ivPhenomenonDay2.setImageResource(R.drawable.qingtian_small)
        tvTemperatureDay2.text = "20/0°C"
        tvWeekDay2.text = CalendarUtils.getWeekdayLabel(calendar[Calendar.DAY_OF_WEEK])
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        ivPhenomenonDay3.setImageResource(R.drawable.qingtian_small)
        tvTemperatureDay3.text = "20/0°C"
        tvWeekDay3.text = CalendarUtils.getWeekdayLabel(calendar[Calendar.DAY_OF_WEEK])
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        ivPhenomenonDay4.setImageResource(R.drawable.qingtian_small)
        tvTemperatureDay4.text = "20/0°C"
        tvWeekDay4.text = CalendarUtils.getWeekdayLabel(calendar[Calendar.DAY_OF_WEEK])
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        ivPhenomenonDay5.setImageResource(R.drawable.qingtian_small)
        tvTemperatureDay5.text = "20/0°C"
        tvWeekDay5.text = CalendarUtils.getWeekdayLabel(calendar[Calendar.DAY_OF_WEEK])
    }

    // Placeholder forecast for the three days after today
    @JvmStatic
    fun bindDefaultThreeDays(
        ivPhenomenonDay1: ImageView, tvTemperatureDay1: TextView, tvWeekDay1: TextView,
        ivPhenomenonDay2: ImageView, tvTemperatureDay2: TextView, tvWeekDay2: TextView,
        ivPhenomenonDay3: ImageView, tvTemperatureDay3: TextView, tvWeekDay3: TextView
    ) {
        // Adding one day before slot 1 makes the labels start at tomorrow, matching the
        // forecasts[1] to forecasts[3] indexing in bindWeatherWithThreeDays. For example, a
        // Saturday start (DAY_OF_WEEK 7) passes 1, 2, 3 to getWeekdayLabel.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        // Every slot gets the same small sunny icon and "20/0°C". Only the weekday label changes
        // from slot to slot.
        ivPhenomenonDay1.setImageResource(R.drawable.qingtian_small)
        tvTemperatureDay1.text = "20/0°C"
        tvWeekDay1.text = CalendarUtils.getWeekdayLabel(calendar[Calendar.DAY_OF_WEEK])
        // Each add moves the calendar one day forward, carrying into the next month or year where
        // needed, before the next slot's weekday is read.
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        ivPhenomenonDay2.setImageResource(R.drawable.qingtian_small)
        tvTemperatureDay2.text = "20/0°C"
        tvWeekDay2.text = CalendarUtils.getWeekdayLabel(calendar[Calendar.DAY_OF_WEEK])
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        ivPhenomenonDay3.setImageResource(R.drawable.qingtian_small)
        tvTemperatureDay3.text = "20/0°C"
        tvWeekDay3.text = CalendarUtils.getWeekdayLabel(calendar[Calendar.DAY_OF_WEEK])
    }
}
