/*
 * Fills home-screen widget RemoteViews for calendar, weather, clock and photo layouts, and arms
 * their refreshes. Each apply method paints a background, either through
 * applyRemoteViewsBackground or a cropped bitmap, then sets text colors and texts from the bean it
 * receives. Every calendar method ends by arming a daily AlarmManager broadcast to AlarmReceiver,
 * and every weather method ends by arming an hourly one; both are keyed by the widget id, while
 * the clock methods only set text. Photo widgets rotate through their picture paths using a
 * per-widget index kept in KeyValueStore, which also holds each calendar widget's size and text
 * color. Other helpers build the default bean lists for each widget kind and the month-grid items,
 * show a color picker dialog, start or stop the widget service, and enqueue a WorkManager periodic
 * job.
 */
package com.selrario.widgets.utils

import android.app.ActivityManager
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.RemoteViews
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.multiprocess.RemoteWorkManager
import androidx.work.workDataOf
import com.alvin.colorpicker.ColorPickerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selrario.app.BaseApp
import com.selrario.app.common.clickNoRepeat
import com.selrario.app.utils.Utils
import com.selrario.app.widget.XAdapterViewFlipper
import com.selrario.widgets.R
import com.selrario.widgets.adapter.applyRemoteViewsBackground
import com.selrario.widgets.beans.WidgetUpdateEvent
import com.selrario.widgets.factory.CalendarWidgetService
import com.selrario.widgets.large.LargeWidget
import com.selrario.widgets.middle.MiddleWidget
import com.selrario.widgets.service.AlarmReceiver
import com.selrario.widgets.service.PaperWidgetService
import com.selrario.widgets.small.SmallWidget
import com.selrario.widgets.work.WidgetsRepeatWorker
import app.util.BitmapFillet
import app.util.CalendarUtils
import app.util.DensityUtil
import app.util.KeyValueStore
import app.util.ResourceHelper
import app.model2.CalendarBean
import app.model2.CalendarItem
import app.model2.ClockBean
import app.model2.PhotoBean
import app.model2.WeatherBean
import app.widget.config.createConfigIntent
import log.Logger
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object WidgetsUtil {
    /**
     * Returns the object itself, so WidgetsUtil.instance.foo() and WidgetsUtil.foo() reach the
     * same singleton and share no separate state.
     */
    val instance get() = this

    /**
     * 解码资源图片，按指定宽高与圆角处理后设置到 ImageView
     */
    private fun setResourceImageBitmap(
        context: Context,
        width: Int,
        height: Int,
        contentView: RemoteViews,
        viewId: Int,
        imgResId: Int,
        round: Boolean,
        radius: Int = 10
    ) {
        // Decodes the drawable resource into a bitmap, then hands it to Utils.cropBitmap with the
        // target width and height in pixels and the radius converted to Float, so the placeholder
        // fits the same box as a user photo would. The result replaces whatever bitmap the view
        // held in this RemoteViews.
        val bitmap = BitmapFactory.decodeResource(
            context.resources,
            imgResId
        )
        contentView.setImageViewBitmap(
            viewId,
            Utils.cropBitmap(width, height, bitmap, round, radius.toFloat())
        )
    }

    /**
     * Builds a bottom-anchored, full-width dialog around a ColorPickerView. Every color the picker
     * reports updates the swatch and the hex label, and goes straight to subscribeColor, so the
     * caller receives each intermediate color rather than one final choice when the dialog closes.
     */
    fun showColorPickerDialog(context: Context, subscribeColor: (Int) -> Unit) {
        val alertDialog = AlertDialog.Builder(ContextThemeWrapper(context, R.style.MyDialog)).create()
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_color_picker, null)
        val colorIndicator = view.findViewById<View>(R.id.colorIndicator)
        val colorHex = view.findViewById<TextView>(R.id.colorHex)
        val ivClose = view.findViewById<ImageView>(R.id.ivClose)
        val colorPickerView = view.findViewById<ColorPickerView>(R.id.colorPickerView)
        // The picker starts at 0xFFFF8000; passed through formatArgbHex, that color would read
        // "0xFFFF8000", with alpha FF, red FF, green 80 and blue 00.
        colorPickerView.setInitialColor(0xFFFF8000.toInt())
        // The callback runs for each color the picker publishes. It keeps the indicator, the hex
        // text and the caller's lambda in step, in that order.
        colorPickerView.subscribe {
            colorIndicator.setBackgroundColor(it)
            val colorStr = formatArgbHex(it)
            colorHex.text = colorStr
            subscribeColor.invoke(it)
        }
        // clickNoRepeat wraps the listener so rapid repeated taps on the close icon do not stack
        // dismiss calls; dismissing only hides the dialog and sends no color.
        ivClose.clickNoRepeat {
            alertDialog.dismiss()
        }
        // show() runs before setContentView and the window calls, so the inflated view replaces
        // the content of a dialog whose window already exists, and the gravity and layout are
        // applied to that live window.
        alertDialog.show()
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.setCancelable(true)
        alertDialog.setContentView(view)
        // Gravity BOTTOM together with MATCH_PARENT width and WRAP_CONTENT height makes the picker
        // sit as a sheet along the bottom edge; window is nullable, hence the safe calls.
        alertDialog.window?.setGravity(Gravity.BOTTOM)
        alertDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Arms a repeating broadcast to AlarmReceiver that carries the widget id and size, first
     * firing one second after the next local midnight and then once a day. Every calendar apply
     * method calls it on each render, so repeated renders re-arm the same alarm rather than adding
     * new ones.
     */
    private fun scheduleDailyUpdate(context: Context, appWidgetId: Int, widgetSize: Int) {
        val alarmIntent = Intent(context, AlarmReceiver::class.java)
        alarmIntent.action = "appwidget.action.updateWidgetByAlarm"
        alarmIntent.putExtra("appWidgetId", appWidgetId)
        alarmIntent.putExtra("widgetsSize", widgetSize)
        // The request code is the widget id, and the intent's class and action are the same for
        // every widget. Extras do not count in PendingIntent matching, so each widget id maps to
        // one PendingIntent: FLAG_UPDATE_CURRENT refreshes its extras and setRepeating replaces
        // the earlier alarm. Because scheduleHourlyUpdate builds the identical intent, a widget id
        // holds at most one of the two schedules, and the later call wins.
        val pendingIntent =
            PendingIntent.getBroadcast(context, appWidgetId, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // Example: at 15:20 the calendar is first set to today 00:00:01; that moment has passed,
        // so one day is added and the first alarm lands at 00:00:01 tomorrow. Only a call made
        // within the first second after midnight keeps today's date.
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(System.currentTimeMillis())
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 1)
        calendar.set(Calendar.MILLISECOND, 0)
        if (System.currentTimeMillis() > calendar.getTimeInMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC alarms use wall-clock time and do not wake a sleeping device, so the update is
        // delivered when the device next wakes. Repeating alarms are inexact on modern Android, so
        // the firing time can drift from 00:00:01.
        alarmManager.setRepeating(
            AlarmManager.RTC,
            calendar.getTimeInMillis(),
            AlarmManager.INTERVAL_DAY,
            pendingIntent
        )
    }

    /**
     * Arms the same AlarmReceiver broadcast as the daily version, with the same extras and request
     * code, but first fires at the next whole hour and repeats every hour. All weather apply
     * methods use it.
     */
    private fun scheduleHourlyUpdate(context: Context, appWidgetId: Int, widgetSize: Int) {
        val alarmIntent = Intent(context, AlarmReceiver::class.java)
        alarmIntent.action = "appwidget.action.updateWidgetByAlarm"
        alarmIntent.putExtra("appWidgetId", appWidgetId)
        alarmIntent.putExtra("widgetsSize", widgetSize)
        val pendingIntent =
            PendingIntent.getBroadcast(context, appWidgetId, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // Example: at 14:37:12 the hour advances to 15 and minutes and seconds are zeroed, so the
        // first alarm is 15:00:00. The millisecond field is not cleared and keeps the fraction of
        // the current second.
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(System.currentTimeMillis())
        calendar.add(Calendar.HOUR_OF_DAY, 1)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        if (System.currentTimeMillis() > calendar.getTimeInMillis()) {
            calendar.add(Calendar.HOUR_OF_DAY, 1)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
        }
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // INTERVAL_HOUR is 3,600,000 ms; as with the daily alarm, RTC means no wake-up and the
        // system may batch deliveries.
        alarmManager.setRepeating(
            AlarmManager.RTC,
            calendar.getTimeInMillis(),
            AlarmManager.INTERVAL_HOUR,
            pendingIntent
        )
    }

    /**
     * Splits the packed color into its four channels and prints each as two uppercase hex digits
     * behind "0x". Example: opaque pure blue, alpha 255, red 0, green 0 and blue 255, gives
     * "0xFF0000FF".
     */
    private fun formatArgbHex(color: Int): String {
        val a = Color.alpha(color)
        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)
        return String.format(Locale.getDefault(), "0x%02X%02X%02X%02X", a, r, g, b)
    }


    /**
     * Stops PaperWidgetService through the application context held by BaseApp.helper, so it can
     * be called without an Activity; this is the counterpart of ensureWidgetServiceRunning.
     */
    fun stopPaperWidgetService() {
        with(BaseApp.helper) {
            context.stopService(Intent(context, PaperWidgetService::class.java))
        }
    }

    /**
     * Reads the rotation position for one photo widget. The key embeds the widget id, so widgets
     * rotate independently, and a widget that has never stored a position starts at 0.
     */
    private fun getPhotoPathIndex(appWidgetId: Int): Int {
        return KeyValueStore.instance.getStore()
            .decodeInt("sfWidgetsPhotoPathIndex_${appWidgetId}", 0)
    }

    /**
     * Stores the position the next photo render will show. The photo apply methods call it before
     * the current image is drawn, so the value saved is always the following slot, not the one on
     * screen.
     */
    fun savePhotoPathIndex(appWidgetId: Int, index: Int) {
        KeyValueStore.instance.getStore()
            .encode("sfWidgetsPhotoPathIndex_${appWidgetId}", index)
    }

    /**
     * Fills the month-grid calendar layout and wires its grid to CalendarWidgetService as a remote
     * collection adapter. After colors and the year, month and day texts are set, it installs the
     * click template, attaches the adapter, posts a refresh signal on the widget's event channel,
     * and re-arms the daily midnight alarm.
     */
    fun applyCalendarMonthView(
        contentView: RemoteViews,
        calendarBean: CalendarBean,
        appWidgetId: Int,
        context: Context,
        config: String
    ) {
        // The background view, the bean's color, its size and its optional image path all go to
        // applyRemoteViewsBackground, which every non-photo apply method also uses for
        // R.id.ivBack.
        applyRemoteViewsBackground(contentView, 
            R.id.ivBack, calendarBean.bgColor, calendarBean.size,
            calendarBean.bgFilePath
        )
        contentView.setTextColor(R.id.tvMonth, calendarBean.textColor)
        contentView.setTextColor(R.id.tvDay, calendarBean.textColor)
        contentView.setTextColor(R.id.tvSunday, calendarBean.textColor)
        contentView.setTextColor(R.id.tvMonday, calendarBean.textColor)
        contentView.setTextColor(R.id.tvTuesday, calendarBean.textColor)
        contentView.setTextColor(R.id.tvWednesday, calendarBean.textColor)
        contentView.setTextColor(R.id.tvThursday, calendarBean.textColor)
        contentView.setTextColor(R.id.tvFriday, calendarBean.textColor)
        contentView.setTextColor(R.id.tvSaturday, calendarBean.textColor)
        // Year, month name and day number come from CalendarUtils at render time; nothing here
        // updates them later, which is why the daily alarm at the end is needed for the text to
        // roll over.
        contentView.setTextViewText(R.id.tvYear, CalendarUtils.getCurrentYear().toString())

        contentView.setTextViewText(R.id.tvMonth, CalendarUtils.getFullMonthName())
        contentView.setTextViewText(R.id.tvDay, CalendarUtils.getDayOfMonth().toString())
        // Grid items only supply fill-in intents; this template from createConfigIntent is the
        // base they merge into. Its arguments carry the widget id, the config string, the bean's
        // size and index, plus the literal 4 passed as is.
        contentView.setPendingIntentTemplate(
            R.id.gridMonth,
            createConfigIntent(
                context, appWidgetId, config, 4,
                calendarBean.size, calendarBean.index
            )
        )

        // The action embeds the widget id because extras do not take part in Intent equality.
        // Without a per-widget action, two calendar widgets would present equal intents, and the
        // collection service could treat them as one adapter, so one widget might show another's
        // text color.
        val intent = Intent(context, CalendarWidgetService::class.java)
        intent.action = "widgetsIntentFilter_" + appWidgetId
        intent.putExtra("widgetCalendarTextColor", calendarBean.textColor)
        intent.putExtra("widgetsSize", calendarBean.size)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)

        // setRemoteAdapter binds the grid to the service intent built above; the text color and
        // size extras reach the factory through that intent.
        contentView.setRemoteAdapter(R.id.gridMonth, intent)
        // Posts the grid view id on a channel named for this widget, so only listeners for this
        // appWidgetId react, for example by asking the grid data to reload.
        LiveEventBus.get<Int>("calendarWidgetUpdateEvent_${appWidgetId}")
            .post(R.id.gridMonth)
        // Re-arms the daily alarm on each render; the PendingIntent matching in
        // scheduleDailyUpdate keeps this at one alarm per widget id.
        scheduleDailyUpdate(context, appWidgetId, calendarBean.size)
    }

    /**
     * Same flow as applyCalendarMonthView — background, colors, texts, click template, per-widget
     * adapter intent, event post and daily alarm — with an additional tvLunar line filled from
     * getLunarDateText(false, true, true).
     */
    fun applyCalendarLunarView(
        contentView: RemoteViews,
        calendarBean: CalendarBean,
        appWidgetId: Int,
        context: Context,
        config: String
    ) {
        applyRemoteViewsBackground(contentView, 
            R.id.ivBack, calendarBean.bgColor, calendarBean.size,
            calendarBean.bgFilePath
        )
        contentView.setTextColor(R.id.tvLunar, calendarBean.textColor)
        contentView.setTextColor(R.id.tvDay, calendarBean.textColor)
        contentView.setTextColor(R.id.tvMonth, calendarBean.textColor)
        contentView.setTextColor(R.id.tvSunday, calendarBean.textColor)
        contentView.setTextColor(R.id.tvMonday, calendarBean.textColor)
        contentView.setTextColor(R.id.tvTuesday, calendarBean.textColor)
        contentView.setTextColor(R.id.tvWednesday, calendarBean.textColor)
        contentView.setTextColor(R.id.tvThursday, calendarBean.textColor)
        contentView.setTextColor(R.id.tvFriday, calendarBean.textColor)
        contentView.setTextColor(R.id.tvSaturday, calendarBean.textColor)
        contentView.setTextViewText(R.id.tvYear, CalendarUtils.getCurrentYear().toString())
        // The three flags are passed to CalendarUtils as they stand; the year and compact views
        // call the same method with different flags.
        contentView.setTextViewText(
            R.id.tvLunar,
            CalendarUtils.getLunarDateText(false, true, true)
        )
        contentView.setTextViewText(R.id.tvDay, CalendarUtils.getDayOfMonth().toString())
        contentView.setTextViewText(R.id.tvMonth, CalendarUtils.getFullMonthName())
        contentView.setPendingIntentTemplate(
            R.id.gridMonth,
            createConfigIntent(
                context, appWidgetId, config, 4,
                calendarBean.size, calendarBean.index
            )
        )

        val intent = Intent(context, CalendarWidgetService::class.java)
        intent.action = "widgetsIntentFilter_" + appWidgetId
        intent.putExtra("widgetCalendarTextColor", calendarBean.textColor)
        intent.putExtra("widgetsSize", calendarBean.size)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)

        contentView.setRemoteAdapter(R.id.gridMonth, intent)
        LiveEventBus.get<Int>("calendarWidgetUpdateEvent_${appWidgetId}")
            .post(R.id.gridMonth)
        scheduleDailyUpdate(context, appWidgetId, calendarBean.size)
    }

    /**
     * Week-strip variant of the grid calendar: it shows the short month name instead of the full
     * one and no year, fills tvLunar with getLunarDateText(false, false, false), and otherwise
     * wires the grid, event post and daily alarm exactly like the month view.
     */
    fun applyCalendarWeekView(
        contentView: RemoteViews,
        calendarBean: CalendarBean,
        appWidgetId: Int,
        context: Context,
        config: String
    ) {
        applyRemoteViewsBackground(contentView, 
            R.id.ivBack, calendarBean.bgColor, calendarBean.size,
            calendarBean.bgFilePath
        )
        contentView.setTextColor(R.id.tvDay, calendarBean.textColor)
        contentView.setTextColor(R.id.tvLunar, calendarBean.textColor)
        contentView.setTextColor(R.id.tvSunday, calendarBean.textColor)
        contentView.setTextColor(R.id.tvMonday, calendarBean.textColor)
        contentView.setTextColor(R.id.tvTuesday, calendarBean.textColor)
        contentView.setTextColor(R.id.tvWednesday, calendarBean.textColor)
        contentView.setTextColor(R.id.tvThursday, calendarBean.textColor)
        contentView.setTextColor(R.id.tvFriday, calendarBean.textColor)
        contentView.setTextColor(R.id.tvSaturday, calendarBean.textColor)
        // tvMonth gets no text color in this method, unlike tvDay and tvLunar, so it keeps the
        // color defined in the layout.
        contentView.setTextViewText(R.id.tvMonth, CalendarUtils.getShortMonthName())
        contentView.setTextViewText(R.id.tvDay, CalendarUtils.getDayOfMonth().toString())
        contentView.setTextViewText(
            R.id.tvLunar,
            CalendarUtils.getLunarDateText(false, false, false)
        )

        contentView.setPendingIntentTemplate(
            R.id.gridMonth,
            createConfigIntent(
                context, appWidgetId, config, 4,
                calendarBean.size, calendarBean.index
            )
        )

        // Same per-widget action scheme as the month view, so a widget that switches between grid
        // layouts keeps one adapter identity.
        val intent = Intent(context, CalendarWidgetService::class.java)
        intent.action = "widgetsIntentFilter_" + appWidgetId
        intent.putExtra("widgetCalendarTextColor", calendarBean.textColor)
        intent.putExtra("widgetsSize", calendarBean.size)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)

        contentView.setRemoteAdapter(R.id.gridMonth, intent)
        LiveEventBus.get<Int>("calendarWidgetUpdateEvent_${appWidgetId}")
            .post(R.id.gridMonth)
        scheduleDailyUpdate(context, appWidgetId, calendarBean.size)
    }

    /**
     * Text-only calendar: it has no grid, so no click template, adapter or event post is set, only
     * the background, the day and lunar texts with their colors, and the short month name. The
     * daily alarm is still armed so the date rolls over at midnight.
     */
    fun applyCalendarCompactView(
        contentView: RemoteViews,
        calendarBean: CalendarBean,
        appWidgetId: Int,
        context: Context
    ) {
        applyRemoteViewsBackground(contentView, 
            R.id.ivBack, calendarBean.bgColor, calendarBean.size,
            calendarBean.bgFilePath
        )
        contentView.setTextColor(R.id.tvDay, calendarBean.textColor)
        contentView.setTextColor(R.id.tvLunar, calendarBean.textColor)
        contentView.setTextViewText(R.id.tvMonth, CalendarUtils.getShortMonthName())
        contentView.setTextViewText(R.id.tvDay, CalendarUtils.getDayOfMonth().toString())
        contentView.setTextViewText(
            R.id.tvLunar,
            CalendarUtils.getLunarDateText(false, false, false)
        )
        scheduleDailyUpdate(context, appWidgetId, calendarBean.size)
    }

    /**
     * Text-only calendar showing year, full month name, day number and lunar text from
     * getLunarDateText(true, false, false). tvYear is given text but no color here, so it keeps
     * its layout color.
     */
    fun applyCalendarYearView(
        contentView: RemoteViews,
        calendarBean: CalendarBean,
        appWidgetId: Int,
        context: Context
    ) {
        applyRemoteViewsBackground(contentView, 
            R.id.ivBack, calendarBean.bgColor, calendarBean.size,
            calendarBean.bgFilePath
        )
        contentView.setTextColor(R.id.tvDay, calendarBean.textColor)
        contentView.setTextColor(R.id.tvMonth, calendarBean.textColor)
        contentView.setTextColor(R.id.tvLunar, calendarBean.textColor)
        contentView.setTextViewText(R.id.tvYear, CalendarUtils.getCurrentYear().toString())
        contentView.setTextViewText(R.id.tvDay, CalendarUtils.getDayOfMonth().toString())
        contentView.setTextViewText(
            R.id.tvMonth,
            CalendarUtils.getFullMonthName()
        )
        contentView.setTextViewText(
            R.id.tvLunar,
            CalendarUtils.getLunarDateText(true, false, false)
        )
        scheduleDailyUpdate(context, appWidgetId, calendarBean.size)
    }


    /**
     * Full weather layout: city and today's date, current conditions, and five forecast slots.
     * With no weather result, everything falls back to fixed placeholder text and a default icon;
     * with a result but too few forecasts, only the five slots fall back to defaults labeled from
     * today.
     */
    fun applyWeatherFullWidget(
        contentView: RemoteViews,
        weatherBean: WeatherBean,
        appWidgetId: Int,
        context: Context
    ) {
        applyRemoteViewsBackground(contentView, 
            R.id.ivBack, weatherBean.bgColor, weatherBean.size,
            weatherBean.bgFilePath
        )
        contentView.setTextColor(R.id.tvCity, weatherBean.textColor)
        contentView.setTextColor(R.id.tvDate, weatherBean.textColor)
        contentView.setTextColor(R.id.tvTemperature, weatherBean.textColor)
        contentView.setTextColor(R.id.tvPhenomenon, weatherBean.textColor)
        contentView.setTextColor(R.id.tvRelativeHumidityWind, weatherBean.textColor)
        contentView.setTextColor(R.id.tvTemperatureDay1, weatherBean.textColor)
        contentView.setTextColor(R.id.tvWeekDay1, weatherBean.textColor)
        contentView.setTextColor(R.id.tvTemperatureDay2, weatherBean.textColor)
        contentView.setTextColor(R.id.tvWeekDay2, weatherBean.textColor)
        contentView.setTextColor(R.id.tvTemperatureDay3, weatherBean.textColor)
        contentView.setTextColor(R.id.tvWeekDay3, weatherBean.textColor)
        contentView.setTextColor(R.id.tvTemperatureDay4, weatherBean.textColor)
        contentView.setTextColor(R.id.tvWeekDay4, weatherBean.textColor)
        contentView.setTextColor(R.id.tvTemperatureDay5, weatherBean.textColor)
        contentView.setTextColor(R.id.tvWeekDay5, weatherBean.textColor)

        contentView.setTextViewText(R.id.tvCity, weatherBean.city)
        // The date line is the current time formatted as four-digit year, month and day joined by
        // dashes, then a space, then the weekday text returned by CalendarUtils.getWeekdayChinese.
        contentView.setTextViewText(
            R.id.tvDate, CalendarUtils.formatMillis("yyyy-MM-dd", System.currentTimeMillis())
                    + " " + CalendarUtils.getWeekdayChinese(System.currentTimeMillis())
        )
        // run on a null weatherResult yields null, so the elvis branch below handles the no-data
        // case. When the result exists, its run block returns a non-null value, so the two
        // branches never both run.
        weatherBean.weatherResult?.run {
            realTimeWeather.run {
                // The temperature is printed with only a degree sign, for example 23 gives "23°";
                // the humidity line adds a percent sign after relativeHumidity and then direction
                // and power from the same realtime object.
                contentView.setTextViewText(R.id.tvTemperature, "$temperature°")
                contentView.setTextViewText(
                    R.id.tvRelativeHumidityWind,
                    "湿度：${relativeHumidity}% $windDirection：$windPower"
                )
                contentView.setTextViewText(R.id.tvPhenomenon, phenomenon)
                contentView.setImageViewResource(
                    R.id.ivPhenomenon,
                    Utils.getWeatherIcon(phenomenon)
                )
            }
            val forecasts = forecasts
            // Positions 0 to 4 are read, so a list with fewer than five entries gets the defaults.
            if (forecasts == null || forecasts.size < 5) {
                fillDefaultForecastFromToday(contentView)
            } else {
                // Forecast entry 0 goes into slot 1, so this widget treats the first entry as
                // today, unlike the forecast widget further down, which starts at entry 1.
                val forecastsDay1 = forecasts[0]
                val forecastsDay2 = forecasts[1]
                val forecastsDay3 = forecasts[2]
                val forecastsDay4 = forecasts[3]
                val forecastsDay5 = forecasts[4]
                contentView.setImageViewResource(
                    R.id.ivPhenomenonDay1,
                    Utils.getWeatherIconSmall(forecastsDay1.phenomenonDay)
                )
                // Each slot reads "high/low°C"; for example highestTemp 12 and lowestTemp 3 give
                // "12/3°C", and the slot's small icon comes from that day's phenomenonDay.
                contentView.setTextViewText(
                    R.id.tvTemperatureDay1,
                    "${forecastsDay1.highestTemp}/${forecastsDay1.lowestTemp}°C"
                )
                contentView.setTextViewText(
                    R.id.tvWeekDay1,
                    forecastsDay1.week
                )
                contentView.setImageViewResource(
                    R.id.ivPhenomenonDay2,
                    Utils.getWeatherIconSmall(forecastsDay2.phenomenonDay)
                )
                contentView.setTextViewText(
                    R.id.tvTemperatureDay2,
                    "${forecastsDay2.highestTemp}/${forecastsDay2.lowestTemp}°C"
                )
                contentView.setTextViewText(
                    R.id.tvWeekDay2,
                    forecastsDay2.week
                )
                contentView.setImageViewResource(
                    R.id.ivPhenomenonDay3,
                    Utils.getWeatherIconSmall(forecastsDay3.phenomenonDay)
                )
                contentView.setTextViewText(
                    R.id.tvTemperatureDay3,
                    "${forecastsDay3.highestTemp}/${forecastsDay3.lowestTemp}°C"
                )
                contentView.setTextViewText(
                    R.id.tvWeekDay3,
                    forecastsDay3.week
                )
                contentView.setImageViewResource(
                    R.id.ivPhenomenonDay4,
                    Utils.getWeatherIconSmall(forecastsDay4.phenomenonDay)
                )
                contentView.setTextViewText(
                    R.id.tvTemperatureDay4,
                    "${forecastsDay4.highestTemp}/${forecastsDay4.lowestTemp}°C"
                )
                contentView.setTextViewText(
                    R.id.tvWeekDay4,
                    forecastsDay4.week
                )
                contentView.setImageViewResource(
                    R.id.ivPhenomenonDay5,
                    Utils.getWeatherIconSmall(forecastsDay5.phenomenonDay)
                )
                contentView.setTextViewText(
                    R.id.tvTemperatureDay5,
                    "${forecastsDay5.highestTemp}/${forecastsDay5.lowestTemp}°C"
                )
                contentView.setTextViewText(
                    R.id.tvWeekDay5,
                    forecastsDay5.week
                )
            }
        } ?: run {
            // Placeholder used only when no weather result exists: a fixed 20°, fixed phenomenon
            // and humidity/wind text, the drawable qingtian icon, and then five default forecast
            // slots.
            contentView.setTextViewText(R.id.tvTemperature, "20°")
            contentView.setTextViewText(R.id.tvPhenomenon, "晴")
            contentView.setTextViewText(
                R.id.tvRelativeHumidityWind,
                "湿度：45% 东北风：2-3级"
            )
            contentView.setImageViewResource(R.id.ivPhenomenon, R.drawable.qingtian)
            fillDefaultForecastFromToday(contentView)
        }
        // Hourly refresh so the current conditions are redrawn every hour; it replaces any daily
        // alarm this widget id held.
        scheduleHourlyUpdate(context, appWidgetId, weatherBean.size)
    }

    /**
     * Compact weather layout: city, current temperature, phenomenon and icon, plus five forecast
     * slots filled by the same rule as the full widget, but with no date line and no humidity
     * line.
     */
    fun applyWeatherCompactWidget(
        contentView: RemoteViews,
        weatherBean: WeatherBean,
        appWidgetId: Int,
        context: Context
    ) {
        applyRemoteViewsBackground(contentView, 
            R.id.ivBack, weatherBean.bgColor, weatherBean.size,
            weatherBean.bgFilePath
        )
        contentView.setTextColor(R.id.tvCity, weatherBean.textColor)
        contentView.setTextColor(R.id.tvTemperature, weatherBean.textColor)
        contentView.setTextColor(R.id.tvPhenomenon, weatherBean.textColor)
        contentView.setTextColor(R.id.tvTemperatureDay1, weatherBean.textColor)
        contentView.setTextColor(R.id.tvWeekDay1, weatherBean.textColor)
        contentView.setTextColor(R.id.tvTemperatureDay2, weatherBean.textColor)
        contentView.setTextColor(R.id.tvWeekDay2, weatherBean.textColor)
        contentView.setTextColor(R.id.tvTemperatureDay3, weatherBean.textColor)
        contentView.setTextColor(R.id.tvWeekDay3, weatherBean.textColor)
        contentView.setTextColor(R.id.tvTemperatureDay4, weatherBean.textColor)
        contentView.setTextColor(R.id.tvWeekDay4, weatherBean.textColor)
        contentView.setTextColor(R.id.tvTemperatureDay5, weatherBean.textColor)
        contentView.setTextColor(R.id.tvWeekDay5, weatherBean.textColor)

        contentView.setTextViewText(R.id.tvCity, weatherBean.city)
        // The real-time values are assumed present whenever weatherResult is non-null; only the
        // forecast list is checked for null and length.
        weatherBean.weatherResult?.run {
            realTimeWeather.run {
                contentView.setTextViewText(R.id.tvTemperature, "$temperature°")
                contentView.setTextViewText(R.id.tvPhenomenon, phenomenon)
                contentView.setImageViewResource(
                    R.id.ivPhenomenon,
                    Utils.getWeatherIcon(phenomenon)
                )
            }
            val forecasts = forecasts
            // Same rule as the full widget: positions 0 to 4 are read directly.
            if (forecasts == null || forecasts.size < 5) {
                fillDefaultForecastFromToday(contentView)
            } else {
                val forecastsDay1 = forecasts[0]
                val forecastsDay2 = forecasts[1]
                val forecastsDay3 = forecasts[2]
                val forecastsDay4 = forecasts[3]
                val forecastsDay5 = forecasts[4]
                contentView.setImageViewResource(
                    R.id.ivPhenomenonDay1,
                    Utils.getWeatherIconSmall(forecastsDay1.phenomenonDay)
                )
                // Same "high/low°C" text as the full widget, for example highestTemp 12 and
                // lowestTemp 3 give "12/3°C".
                contentView.setTextViewText(
                    R.id.tvTemperatureDay1,
                    "${forecastsDay1.highestTemp}/${forecastsDay1.lowestTemp}°C"
                )
                contentView.setTextViewText(
                    R.id.tvWeekDay1,
                    forecastsDay1.week
                )
                contentView.setImageViewResource(
                    R.id.ivPhenomenonDay2,
                    Utils.getWeatherIconSmall(forecastsDay2.phenomenonDay)
                )
                contentView.setTextViewText(
                    R.id.tvTemperatureDay2,
                    "${forecastsDay2.highestTemp}/${forecastsDay2.lowestTemp}°C"
                )
                contentView.setTextViewText(
                    R.id.tvWeekDay2,
                    forecastsDay2.week
                )
                contentView.setImageViewResource(
                    R.id.ivPhenomenonDay3,
                    Utils.getWeatherIconSmall(forecastsDay3.phenomenonDay)
                )
                contentView.setTextViewText(
                    R.id.tvTemperatureDay3,
                    "${forecastsDay3.highestTemp}/${forecastsDay3.lowestTemp}°C"
                )
                contentView.setTextViewText(
                    R.id.tvWeekDay3,
                    forecastsDay3.week
                )
                contentView.setImageViewResource(
                    R.id.ivPhenomenonDay4,
                    Utils.getWeatherIconSmall(forecastsDay4.phenomenonDay)
                )
                contentView.setTextViewText(
                    R.id.tvTemperatureDay4,
                    "${forecastsDay4.highestTemp}/${forecastsDay4.lowestTemp}°C"
                )
                contentView.setTextViewText(
                    R.id.tvWeekDay4,
                    forecastsDay4.week
                )
                contentView.setImageViewResource(
                    R.id.ivPhenomenonDay5,
                    Utils.getWeatherIconSmall(forecastsDay5.phenomenonDay)
                )
                contentView.setTextViewText(
                    R.id.tvTemperatureDay5,
                    "${forecastsDay5.highestTemp}/${forecastsDay5.lowestTemp}°C"
                )
                contentView.setTextViewText(
                    R.id.tvWeekDay5,
                    forecastsDay5.week
                )
            }
        } ?: run {
            // With no weather result, only the forecast slots get placeholders; tvTemperature,
            // tvPhenomenon and ivPhenomenon are not set here and keep their layout defaults.
            fillDefaultForecastFromToday(contentView)
        }
        scheduleHourlyUpdate(context, appWidgetId, weatherBean.size)
    }

    /**
     * 天气组件：无预报数据时填充五天的默认预报（从今天起逐日）
     */
    private fun fillDefaultForecastFromToday(contentView: RemoteViews) {
        // The calendar moves one day per slot, so the five slots carry today's and the next four
        // weekday labels with the fixed "20/0°C" placeholder.
        val calendar = Calendar.getInstance()
        // Slot labels come from Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for
        // Saturday. Calendar.add handles month and year rollover, so starting on the 30th of a
        // 30-day month, slot 2 is labeled with the weekday of the 1st of the next month.
        contentView.setImageViewResource(R.id.ivPhenomenonDay1, R.drawable.qingtian_small)
        contentView.setTextViewText(R.id.tvTemperatureDay1, "20/0°C")
        contentView.setTextViewText(
            R.id.tvWeekDay1,
            CalendarUtils.getWeekdayLabel(calendar.get(Calendar.DAY_OF_WEEK))
        )
        // Each add moves the same Calendar one day forward, so the five slots end up labeled with
        // today's weekday and the four that follow, for example Friday through Tuesday.
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        contentView.setImageViewResource(R.id.ivPhenomenonDay2, R.drawable.qingtian_small)
        contentView.setTextViewText(R.id.tvTemperatureDay2, "20/0°C")
        contentView.setTextViewText(
            R.id.tvWeekDay2,
            CalendarUtils.getWeekdayLabel(calendar.get(Calendar.DAY_OF_WEEK))
        )
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        contentView.setImageViewResource(R.id.ivPhenomenonDay3, R.drawable.qingtian_small)
        contentView.setTextViewText(R.id.tvTemperatureDay3, "20/0°C")
        contentView.setTextViewText(
            R.id.tvWeekDay3,
            CalendarUtils.getWeekdayLabel(calendar.get(Calendar.DAY_OF_WEEK))
        )
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        contentView.setImageViewResource(R.id.ivPhenomenonDay4, R.drawable.qingtian_small)
        contentView.setTextViewText(R.id.tvTemperatureDay4, "20/0°C")
        contentView.setTextViewText(
            R.id.tvWeekDay4,
            CalendarUtils.getWeekdayLabel(calendar.get(Calendar.DAY_OF_WEEK))
        )
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        contentView.setImageViewResource(R.id.ivPhenomenonDay5, R.drawable.qingtian_small)
        contentView.setTextViewText(R.id.tvTemperatureDay5, "20/0°C")
        contentView.setTextViewText(
            R.id.tvWeekDay5,
            CalendarUtils.getWeekdayLabel(calendar.get(Calendar.DAY_OF_WEEK))
        )
    }

    /**
     * 天气组件：无预报数据时填充三天的默认预报（从明天起逐日）
     */
    private fun fillDefaultForecastFromTomorrow(contentView: RemoteViews) {
        // Starts at tomorrow and moves one day per slot.
        val calendar = Calendar.getInstance()
        // Moving one day forward before the first slot makes the three labels tomorrow and the two
        // days after it, matching the forecast widget, which also skips the first forecast entry.
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        contentView.setImageViewResource(R.id.ivPhenomenonDay1, R.drawable.qingtian_small)
        contentView.setTextViewText(R.id.tvTemperatureDay1, "20/0°C")
        contentView.setTextViewText(
            R.id.tvWeekDay1,
            CalendarUtils.getWeekdayLabel(calendar.get(Calendar.DAY_OF_WEEK))
        )
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        contentView.setImageViewResource(R.id.ivPhenomenonDay2, R.drawable.qingtian_small)
        contentView.setTextViewText(R.id.tvTemperatureDay2, "20/0°C")
        contentView.setTextViewText(
            R.id.tvWeekDay2,
            CalendarUtils.getWeekdayLabel(calendar.get(Calendar.DAY_OF_WEEK))
        )
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        contentView.setImageViewResource(R.id.ivPhenomenonDay3, R.drawable.qingtian_small)
        contentView.setTextViewText(R.id.tvTemperatureDay3, "20/0°C")
        contentView.setTextViewText(
            R.id.tvWeekDay3,
            CalendarUtils.getWeekdayLabel(calendar.get(Calendar.DAY_OF_WEEK))
        )
    }

    /**
     * Simple weather layout: city, today's date, current temperature, phenomenon, humidity/wind
     * line and icon, with no forecast slots. Missing weather falls back to the same placeholder
     * text and icon as the full widget.
     */
    fun applyWeatherSimpleWidget(
        contentView: RemoteViews,
        weatherBean: WeatherBean,
        appWidgetId: Int,
        context: Context
    ) {
        applyRemoteViewsBackground(contentView, 
            R.id.ivBack, weatherBean.bgColor, weatherBean.size,
            weatherBean.bgFilePath
        )
        contentView.setTextColor(R.id.tvCity, weatherBean.textColor)
        contentView.setTextColor(R.id.tvDate, weatherBean.textColor)
        contentView.setTextColor(R.id.tvTemperature, weatherBean.textColor)
        contentView.setTextColor(R.id.tvPhenomenon, weatherBean.textColor)
        contentView.setTextColor(R.id.tvRelativeHumidityWind, weatherBean.textColor)
        contentView.setTextViewText(R.id.tvCity, weatherBean.city)
        contentView.setTextViewText(
            R.id.tvDate, CalendarUtils.formatMillis("yyyy-MM-dd", System.currentTimeMillis())
                    + " " + CalendarUtils.getWeekdayChinese(System.currentTimeMillis())
        )
        weatherBean.weatherResult?.run {
            realTimeWeather.run {
                contentView.setTextViewText(R.id.tvTemperature, "$temperature°")
                contentView.setTextViewText(R.id.tvPhenomenon, phenomenon)
                // relativeHumidity is inserted here without a trailing percent sign, while the
                // full widget's line adds "%" after it; the fallback text below carries its own
                // percent sign.
                contentView.setTextViewText(
                    R.id.tvRelativeHumidityWind,
                    "湿度：$relativeHumidity $windDirection：$windPower"
                )
                contentView.setImageViewResource(
                    R.id.ivPhenomenon,
                    Utils.getWeatherIcon(phenomenon)
                )
            }
        } ?: run {
            contentView.setTextViewText(R.id.tvTemperature, "20°")
            contentView.setTextViewText(R.id.tvPhenomenon, "晴")
            contentView.setTextViewText(
                R.id.tvRelativeHumidityWind,
                "湿度：45% 东北风：2-3级"
            )
            contentView.setImageViewResource(R.id.ivPhenomenon, R.drawable.qingtian)
        }
        scheduleHourlyUpdate(context, appWidgetId, weatherBean.size)
    }

    /**
     * Minimal weather layout: city, date line, current temperature, phenomenon and icon, with no
     * humidity line and no forecasts; missing weather shows the fixed 20° placeholder.
     */
    fun applyWeatherMinimalWidget(
        contentView: RemoteViews,
        weatherBean: WeatherBean,
        appWidgetId: Int,
        context: Context
    ) {
        applyRemoteViewsBackground(contentView, 
            R.id.ivBack, weatherBean.bgColor, weatherBean.size,
            weatherBean.bgFilePath
        )
        contentView.setTextColor(R.id.tvCity, weatherBean.textColor)
        contentView.setTextColor(R.id.tvDate, weatherBean.textColor)
        contentView.setTextColor(R.id.tvTemperature, weatherBean.textColor)
        contentView.setTextColor(R.id.tvPhenomenon, weatherBean.textColor)

        contentView.setTextViewText(R.id.tvCity, weatherBean.city)
        contentView.setTextViewText(
            R.id.tvDate, CalendarUtils.formatMillis("yyyy-MM-dd", System.currentTimeMillis())
                    + " " + CalendarUtils.getWeekdayChinese(System.currentTimeMillis())
        )
        weatherBean.weatherResult?.run {
            realTimeWeather.run {
                contentView.setTextViewText(R.id.tvTemperature, "$temperature°")
                contentView.setTextViewText(R.id.tvPhenomenon, phenomenon)
                contentView.setImageViewResource(
                    R.id.ivPhenomenon,
                    Utils.getWeatherIcon(phenomenon)
                )
            }
        } ?: run {
            contentView.setTextViewText(R.id.tvTemperature, "20°")
            contentView.setTextViewText(R.id.tvPhenomenon, "晴")
            contentView.setImageViewResource(R.id.ivPhenomenon, R.drawable.qingtian)
        }
        scheduleHourlyUpdate(context, appWidgetId, weatherBean.size)
    }

    /**
     * Same content as the minimal layout, but the date uses the two-digit month and day separated
     * by a slash, without the year, before the weekday text.
     */
    fun applyWeatherDateSlashWidget(
        contentView: RemoteViews,
        weatherBean: WeatherBean,
        appWidgetId: Int,
        context: Context
    ) {
        applyRemoteViewsBackground(contentView, 
            R.id.ivBack, weatherBean.bgColor, weatherBean.size,
            weatherBean.bgFilePath
        )
        contentView.setTextColor(R.id.tvCity, weatherBean.textColor)
        contentView.setTextColor(R.id.tvDate, weatherBean.textColor)
        contentView.setTextColor(R.id.tvTemperature, weatherBean.textColor)
        contentView.setTextColor(R.id.tvPhenomenon, weatherBean.textColor)

        contentView.setTextViewText(R.id.tvCity, weatherBean.city)
        contentView.setTextViewText(
            R.id.tvDate, CalendarUtils.formatMillis("MM/dd", System.currentTimeMillis())
                    + " " + CalendarUtils.getWeekdayChinese(System.currentTimeMillis())
        )
        weatherBean.weatherResult?.run {
            realTimeWeather.run {
                contentView.setTextViewText(R.id.tvTemperature, "$temperature°")
                contentView.setTextViewText(R.id.tvPhenomenon, phenomenon)
                contentView.setImageViewResource(
                    R.id.ivPhenomenon,
                    Utils.getWeatherIcon(phenomenon)
                )
            }
        } ?: run {
            contentView.setTextViewText(R.id.tvTemperature, "20°")
            contentView.setTextViewText(R.id.tvPhenomenon, "晴")

            contentView.setImageViewResource(R.id.ivPhenomenon, R.drawable.qingtian)
        }
        scheduleHourlyUpdate(context, appWidgetId, weatherBean.size)
    }

    /**
     * Sets the same views, texts and fallbacks as applyWeatherMinimalWidget; the two differ only
     * in the layout they are applied to.
     */
    fun applyWeatherStandardWidget(
        contentView: RemoteViews,
        weatherBean: WeatherBean,
        appWidgetId: Int,
        context: Context
    ) {
        applyRemoteViewsBackground(contentView, 
            R.id.ivBack, weatherBean.bgColor, weatherBean.size,
            weatherBean.bgFilePath
        )
        contentView.setTextColor(R.id.tvCity, weatherBean.textColor)
        contentView.setTextColor(R.id.tvDate, weatherBean.textColor)
        contentView.setTextColor(R.id.tvTemperature, weatherBean.textColor)
        contentView.setTextColor(R.id.tvPhenomenon, weatherBean.textColor)

        contentView.setTextViewText(R.id.tvCity, weatherBean.city)
        contentView.setTextViewText(
            R.id.tvDate, CalendarUtils.formatMillis("yyyy-MM-dd", System.currentTimeMillis())
                    + " " + CalendarUtils.getWeekdayChinese(System.currentTimeMillis())
        )
        weatherBean.weatherResult?.run {
            realTimeWeather.run {
                contentView.setTextViewText(R.id.tvTemperature, "$temperature°")
                contentView.setTextViewText(R.id.tvPhenomenon, phenomenon)
                contentView.setImageViewResource(
                    R.id.ivPhenomenon,
                    Utils.getWeatherIcon(phenomenon)
                )
            }
        } ?: run {
            contentView.setTextViewText(R.id.tvTemperature, "20°")
            contentView.setTextViewText(R.id.tvPhenomenon, "晴")
            contentView.setImageViewResource(R.id.ivPhenomenon, R.drawable.qingtian)
        }
        scheduleHourlyUpdate(context, appWidgetId, weatherBean.size)
    }

    /**
     * Current conditions plus three forecast slots taken from entries 1 to 3. Unlike the other
     * weather methods, a missing realTimeWeather is tolerated on its own, and the fallback slots
     * are labeled from tomorrow so they line up with the skipped first entry.
     */
    fun applyWeatherForecastWidget(
        contentView: RemoteViews,
        weatherBean: WeatherBean,
        appWidgetId: Int,
        context: Context
    ) {
        applyRemoteViewsBackground(contentView, 
            R.id.ivBack, weatherBean.bgColor, weatherBean.size,
            weatherBean.bgFilePath
        )
        contentView.setTextColor(R.id.tvCity, weatherBean.textColor)
        contentView.setTextColor(R.id.tvTemperature, weatherBean.textColor)
        contentView.setTextColor(R.id.tvPhenomenon, weatherBean.textColor)
        contentView.setTextColor(R.id.tvTemperatureDay1, weatherBean.textColor)
        contentView.setTextColor(R.id.tvWeekDay1, weatherBean.textColor)
        contentView.setTextColor(R.id.tvTemperatureDay2, weatherBean.textColor)
        contentView.setTextColor(R.id.tvWeekDay2, weatherBean.textColor)
        contentView.setTextColor(R.id.tvTemperatureDay3, weatherBean.textColor)
        contentView.setTextColor(R.id.tvWeekDay3, weatherBean.textColor)

        contentView.setTextViewText(R.id.tvCity, weatherBean.city)
        weatherBean.weatherResult?.run {
            // The safe call lets a result that has forecasts but no real-time block still render;
            // in that case the elvis branch sets the placeholder temperature and phenomenon, and
            // the forecast part still runs.
            realTimeWeather?.run {
                contentView.setTextViewText(R.id.tvTemperature, "$temperature°")
                contentView.setTextViewText(R.id.tvPhenomenon, phenomenon)
                contentView.setImageViewResource(
                    R.id.ivPhenomenon,
                    Utils.getWeatherIcon(phenomenon)
                )
            } ?: run {
                contentView.setTextViewText(R.id.tvTemperature, "20°")
                contentView.setTextViewText(R.id.tvPhenomenon, "晴")
                // The fallback icon is looked up through Utils.getWeatherIcon with the same
                // placeholder phenomenon text, while the no-result branch below sets
                // R.drawable.qingtian directly.
                contentView.setImageViewResource(R.id.ivPhenomenon, Utils.getWeatherIcon("晴"))
            }
            val forecasts = forecasts
            // Entry 0 is skipped and entries 1 to 3 fill the three slots, so a list with fewer
            // than four entries gets the fallback, which labels its days from tomorrow.
            if (forecasts == null || forecasts.size < 4) {
                fillDefaultForecastFromTomorrow(contentView)
            } else {
                val forecastsDay1 = forecasts[1]
                val forecastsDay2 = forecasts[2]
                val forecastsDay3 = forecasts[3]
                contentView.setImageViewResource(
                    R.id.ivPhenomenonDay1,
                    Utils.getWeatherIconSmall(forecastsDay1.phenomenonDay)
                )
                // Slot text is "high/low°C" for entry 1, the second forecast entry; for example 15
                // and 6 give "15/6°C".
                contentView.setTextViewText(
                    R.id.tvTemperatureDay1,
                    "${forecastsDay1.highestTemp}/${forecastsDay1.lowestTemp}°C"
                )
                contentView.setTextViewText(
                    R.id.tvWeekDay1,
                    forecastsDay1.week
                )
                contentView.setImageViewResource(
                    R.id.ivPhenomenonDay2,
                    Utils.getWeatherIconSmall(forecastsDay2.phenomenonDay)
                )
                contentView.setTextViewText(
                    R.id.tvTemperatureDay2,
                    "${forecastsDay2.highestTemp}/${forecastsDay2.lowestTemp}°C"
                )
                contentView.setTextViewText(
                    R.id.tvWeekDay2,
                    forecastsDay2.week
                )
                contentView.setImageViewResource(
                    R.id.ivPhenomenonDay3,
                    Utils.getWeatherIconSmall(forecastsDay3.phenomenonDay)
                )
                contentView.setTextViewText(
                    R.id.tvTemperatureDay3,
                    "${forecastsDay3.highestTemp}/${forecastsDay3.lowestTemp}°C"
                )
                contentView.setTextViewText(
                    R.id.tvWeekDay3,
                    forecastsDay3.week
                )
            }
        } ?: run {
            // With no result at all, the current conditions get the placeholder values and the
            // three slots get tomorrow-based defaults.
            contentView.setTextViewText(R.id.tvTemperature, "20°")
            contentView.setTextViewText(R.id.tvPhenomenon, "晴")
            contentView.setImageViewResource(R.id.ivPhenomenon, R.drawable.qingtian)
            fillDefaultForecastFromTomorrow(contentView)
        }
        // Same hourly re-arm as the other weather layouts.
        scheduleHourlyUpdate(context, appWidgetId, weatherBean.size)
    }


    /**
     * Sets the clock background, then the time and date texts once from the current moment. No
     * alarm is armed here, so the displayed minute only changes when a caller renders the widget
     * again.
     */
    fun applyClockDateView(
        context: Context,
        contentView: RemoteViews,
        clockBean: ClockBean,
        appWidgetId: Int
    ) {
        applyRemoteViewsBackground(contentView, 
            R.id.ivBack, clockBean.bgColor, clockBean.size,
            clockBean.bgFilePath
        )
        contentView.setTextColor(R.id.tvTime, clockBean.textColor)
        contentView.setTextColor(R.id.tvDate, clockBean.textColor)
        // "HH" is the 24-hour field and "aa" the English AM/PM marker, so 14:05 renders as "14:05
        // PM" and 09:30 as "09:30 AM". The date is day, month and four-digit year separated by
        // slashes.
        contentView.setTextViewText(R.id.tvTime, CalendarUtils.formatDateWithLocale("HH:mm aa", Locale.ENGLISH, Date()))
        contentView.setTextViewText(R.id.tvDate, CalendarUtils.formatDate("dd/MM/yyyy", Date()))

    }


    /**
     * Splits the time into separate hour and minute views plus an AM/PM view. Hour and minute come
     * from new Date() calls, while the marker comes from a Calendar taken just before them.
     */
    fun applyClockHourMinuteView(
        context: Context,
        contentView: RemoteViews,
        clockBean: ClockBean,
        appWidgetId: Int
    ) {
        applyRemoteViewsBackground(contentView, 
            R.id.ivBack, clockBean.bgColor, clockBean.size,
            clockBean.bgFilePath
        )
        contentView.setTextColor(R.id.tvHour, clockBean.textColor)
        contentView.setTextColor(R.id.tvMinute, clockBean.textColor)
        contentView.setTextColor(R.id.tvDate, clockBean.textColor)
        contentView.setTextColor(R.id.tvAMPM, clockBean.textColor)

        val calendar = Calendar.getInstance()

        // "HH" keeps the 24-hour hour, so 14:05 shows "14" and "05" with "PM", not "02".
        contentView.setTextViewText(
            R.id.tvHour,
            CalendarUtils.formatDate("HH", Date())
        )
        contentView.setTextViewText(
            R.id.tvMinute,
            CalendarUtils.formatDate("mm", Date())
        )
        // The date pattern places the month number, a literal character, the day, a dot and the
        // year, all in CalendarUtils.formatDate's default handling of the pattern.
        contentView.setTextViewText(R.id.tvDate, CalendarUtils.formatDate("MM月dd.yyyy", Date()))
        // Calendar.AM_PM is AM from 00:00 to 11:59 and PM from 12:00 on, so noon shows "PM".
        contentView.setTextViewText(
            R.id.tvAMPM,
            if (calendar.get(Calendar.AM_PM) == Calendar.AM) "AM" else "PM"
        )

    }


    /**
     * Year, month-day, full English weekday name and a seconds-precision time, all read from the
     * current moment when this runs.
     */
    fun applyClockYearWeekView(
        context: Context,
        contentView: RemoteViews,
        clockBean: ClockBean,
        appWidgetId: Int
    ) {
        applyRemoteViewsBackground(contentView, 
            R.id.ivBack, clockBean.bgColor, clockBean.size,
            clockBean.bgFilePath
        )
        contentView.setTextColor(R.id.tvYear, clockBean.textColor)
        contentView.setTextColor(R.id.tvDate, clockBean.textColor)
        contentView.setTextColor(R.id.tvWeek, clockBean.textColor)
        contentView.setTextColor(R.id.tvTime, clockBean.textColor)

        val calendar = Calendar.getInstance()
        // The year comes from Calendar directly, while the other three texts use CalendarUtils
        // with new Date() or the current millis.
        contentView.setTextViewText(R.id.tvYear, calendar.get(Calendar.YEAR).toString())
        contentView.setTextViewText(R.id.tvDate, CalendarUtils.formatDate("MM-dd", Date()))
        contentView.setTextViewText(R.id.tvWeek, CalendarUtils.getFullEnglishWeekday(System.currentTimeMillis()))
        // Seconds are included, but this method arms no refresh, so the seconds shown are those at
        // render time.
        contentView.setTextViewText(R.id.tvTime, CalendarUtils.formatMillis("HH:mm:ss", System.currentTimeMillis()))
    }

    /**
     * 24-hour "HH:mm" time with a separate AM/PM marker and the same month/day/year date text as
     * the hour-minute view.
     */
    fun applyClockTimeAmPmView(
        context: Context,
        contentView: RemoteViews,
        clockBean: ClockBean,
        appWidgetId: Int
    ) {
        applyRemoteViewsBackground(contentView, 
            R.id.ivBack, clockBean.bgColor, clockBean.size,
            clockBean.bgFilePath
        )
        contentView.setTextColor(R.id.tvTime, clockBean.textColor)

        contentView.setTextColor(R.id.tvDate, clockBean.textColor)
        contentView.setTextColor(R.id.tvAMPM, clockBean.textColor)

        val calendar = Calendar.getInstance()
        contentView.setTextViewText(R.id.tvTime, CalendarUtils.formatMillis("HH:mm", System.currentTimeMillis()))
        contentView.setTextViewText(R.id.tvDate, CalendarUtils.formatDate("MM月dd.yyyy", Date()))
        contentView.setTextViewText(
            R.id.tvAMPM,
            if (calendar.get(Calendar.AM_PM) == Calendar.AM) "AM" else "PM"
        )


    }

    /**
     * Same as applyClockTimeAmPmView but the time pattern is "HH:mm:ss"; the value is fixed at
     * render time like every other clock text here.
     */
    fun applyClockSecondsView(
        context: Context,
        contentView: RemoteViews,
        clockBean: ClockBean,
        appWidgetId: Int
    ) {
        applyRemoteViewsBackground(contentView, 
            R.id.ivBack, clockBean.bgColor, clockBean.size,
            clockBean.bgFilePath
        )
        contentView.setTextColor(R.id.tvTime, clockBean.textColor)
        contentView.setTextColor(R.id.tvDate, clockBean.textColor)
        contentView.setTextColor(R.id.tvAMPM, clockBean.textColor)


        val calendar = Calendar.getInstance()
        contentView.setTextViewText(R.id.tvTime, CalendarUtils.formatMillis("HH:mm:ss", System.currentTimeMillis()))
        contentView.setTextViewText(R.id.tvDate, CalendarUtils.formatDate("MM月dd.yyyy", Date()))
        contentView.setTextViewText(
            R.id.tvAMPM,
            if (calendar.get(Calendar.AM_PM) == Calendar.AM) "AM" else "PM"
        )

    }

    /**
     * Shows one photo and its dates. With no picture paths, a size-specific placeholder drawable
     * is shown and the offset text is "0"; otherwise one path is chosen by the per-widget rotation
     * index and drawn with a 20 dp corner radius.
     */
    fun applyPhotoWidget(context: Context, photoBean: PhotoBean, contentView: RemoteViews, appWidgetId: Int) {
        contentView.setTextColor(R.id.tvPhotoDesc, photoBean.textColor)
        contentView.setTextColor(R.id.tvDay, photoBean.textColor)
        contentView.setTextColor(R.id.tvPhotoCreateTime, photoBean.textColor)
        contentView.setTextColor(R.id.tvPhotoCreateOffsetTime, photoBean.textColor)

        // Widget sizes come from dimension resources in pixels; toInt() truncates the fraction, so
        // 180.75 px becomes 180.
        val smallWidgetSize = context.resources.getDimension(R.dimen.small_widget_size)
            .toInt()
        val middleWidgetWidth = context.resources.getDimension(R.dimen.middle_widget_width)
            .toInt()
        val middleWidgetHeight = context.resources.getDimension(R.dimen.middle_widget_height)
            .toInt()
        val largeWidgetWidth = context.resources.getDimension(R.dimen.large_widget_width)
            .toInt()
        val largeWidgetHeight = context.resources.getDimension(R.dimen.large_widget_height)
            .toInt()

        if (photoBean.picPaths.isEmpty()) {
            // With no photos, the offset is the literal "0" and the creation date is today,
            // formatted as year-month-day.
            contentView.setTextViewText(R.id.tvPhotoCreateOffsetTime, "0")
            contentView.setTextViewText(
                R.id.tvPhotoCreateTime,
                CalendarUtils.formatMillis("yyyy-MM-dd", System.currentTimeMillis())
            )
            // size 2 uses the middle dimensions, size 3 the large ones, and any other value,
            // including 1 or 0, falls through to the square small size.
            if (photoBean.size == 2) {
                setResourceImageBitmap(
                    context,
                    middleWidgetWidth,
                    middleWidgetHeight,
                    contentView, R.id.ivPhoto,
                    R.drawable.bg_widget_photo_middle, true,
                    DensityUtil.dpToPx(20f)
                )
            } else if (photoBean.size == 3) {
                setResourceImageBitmap(
                    context,
                    largeWidgetWidth,
                    largeWidgetHeight,
                    contentView, R.id.ivPhoto,
                    R.drawable.bg_widget_photo_large, true,
                    DensityUtil.dpToPx(20f)
                )
            } else {
                setResourceImageBitmap(
                    context,
                    smallWidgetSize,
                    smallWidgetSize,
                    contentView, R.id.ivPhoto,
                    R.drawable.bg_widget_photo_small_01, true,
                    DensityUtil.dpToPx(20f)
                )
            }
        } else {
            // Rotation: a single path always shows index 0 and stores nothing. With several paths,
            // the stored index is shown and the next one is saved, wrapping after the last.
            // Example with three paths: stored 2 shows path 2 and saves 0; stored 5, left over
            // after the list shrank, is reset, so path 0 is shown and 0 saved.
            var index = 0
            if (photoBean.picPaths.size > 1) {
                index = getPhotoPathIndex(appWidgetId)
                if (index < photoBean.picPaths.size) {
                    if (index == photoBean.picPaths.size - 1) {
                        savePhotoPathIndex(appWidgetId, 0)
                    } else {
                        savePhotoPathIndex(appWidgetId, index + 1)
                    }
                } else {
                    index = 0
                    savePhotoPathIndex(appWidgetId, 0)
                }
            } else {
                index = 0
            }
            // index is now within 0 until picPaths.size, because an out-of-range stored value was
            // reset to 0 above.
            val picPath = photoBean.picPaths[index]
            // The age is the current time minus the file's lastModified, and the first element of
            // CalendarUtils.splitDuration's result is shown. File.lastModified returns 0 for a
            // missing file, which would make the age the whole time since the epoch.
            contentView.setTextViewText(
                R.id.tvPhotoCreateOffsetTime,
                CalendarUtils.splitDuration(System.currentTimeMillis() - picPath.lastModified()).get(0).toString()
            )
            contentView.setTextViewText(
                R.id.tvPhotoCreateTime,
                CalendarUtils.formatMillis("yyyy-MM-dd", picPath.lastModified())
            )
            // setImageFromFileOrDefault falls back to the same placeholder used for the no-photo
            // case when the file cannot be decoded.
            if (photoBean.size == 2) {
                setImageFromFileOrDefault(
                    context, picPath.absolutePath,
                    middleWidgetWidth, middleWidgetHeight, contentView,
                    R.id.ivPhoto, R.drawable.bg_widget_photo_middle, true,
                    DensityUtil.dpToPx(20f)
                )
            } else if (photoBean.size == 3) {
                setImageFromFileOrDefault(
                    context, picPath.absolutePath,
                    largeWidgetWidth, largeWidgetHeight, contentView,
                    R.id.ivPhoto, R.drawable.bg_widget_photo_large, true,
                    DensityUtil.dpToPx(20f)
                )
            } else {
                setImageFromFileOrDefault(
                    context, picPath.absolutePath,
                    smallWidgetSize, smallWidgetSize, contentView,
                    R.id.ivPhoto, R.drawable.bg_widget_photo_small_01, true,
                    DensityUtil.dpToPx(20f)
                )
            }
        }
    }

    /**
     * Photo layout with a rounded background image in ivBg and a photo occupying half the widget
     * height with an 8 dp radius. The background is the bean's image file when it exists and
     * decodes, otherwise a solid bgColor bitmap at the widget's size; the photo rotation works the
     * same way as in applyPhotoWidget.
     */
    fun applyPhotoWidgetWithBackground(
        context: Context,
        photoBean: PhotoBean,
        contentView: RemoteViews,
        appWidgetId: Int
    ) {
        contentView.setTextColor(R.id.tvPhotoDesc, photoBean.textColor)
        contentView.setTextColor(R.id.tvPhotoCreateTime, photoBean.textColor)

        val smallWidgetSize = context.resources.getDimension(R.dimen.small_widget_size)
            .toInt()
        val middleWidgetWidth = context.resources.getDimension(R.dimen.middle_widget_width)
            .toInt()
        val middleWidgetHeight = context.resources.getDimension(R.dimen.middle_widget_height)
            .toInt()
        val largeWidgetWidth = context.resources.getDimension(R.dimen.large_widget_width)
            .toInt()
        val largeWidgetHeight = context.resources.getDimension(R.dimen.large_widget_height)
            .toInt()

        // An empty bgFilePath skips decoding and builds a solid bitmap; size again selects middle,
        // large or the square small dimensions.
        val finalBitmap: Bitmap = if (photoBean.bgFilePath.isEmpty()) {
            if (photoBean.size == 2) {
                createSolidBitmap(photoBean.bgColor, middleWidgetWidth, middleWidgetHeight)
            } else if (photoBean.size == 3) {
                createSolidBitmap(photoBean.bgColor, largeWidgetWidth, largeWidgetHeight)
            } else {
                createSolidBitmap(photoBean.bgColor, smallWidgetSize, smallWidgetSize)
            }
        } else {
            // A non-empty path whose file cannot be decoded gives null, and the elvis falls back
            // to the same solid bitmap as the empty-path case, so finalBitmap is never null.
            Utils.decodeBitmapFile(photoBean.bgFilePath)
                ?: if (photoBean.size == 2) {
                    createSolidBitmap(photoBean.bgColor, middleWidgetWidth, middleWidgetHeight)
                } else if (photoBean.size == 3) {
                    createSolidBitmap(photoBean.bgColor, largeWidgetWidth, largeWidgetHeight)
                } else {
                    createSolidBitmap(photoBean.bgColor, smallWidgetSize, smallWidgetSize)
                }
        }
        // The chosen background is cropped to the full widget box with a 20 dp radius; a decoded
        // user image of another size is fitted by cropBitmap rather than drawn at its own size.
        if (photoBean.size == 2) {
            contentView.setImageViewBitmap(
                R.id.ivBg,
                Utils
                    .cropBitmap(
                        middleWidgetWidth,
                        middleWidgetHeight,
                        finalBitmap,
                        true,
                        DensityUtil.dpToPx(20f).toFloat()
                    )
            )
        } else if (photoBean.size == 3) {
            contentView.setImageViewBitmap(
                R.id.ivBg,
                Utils
                    .cropBitmap(
                        largeWidgetWidth,
                        largeWidgetHeight,
                        finalBitmap,
                        true,
                        DensityUtil.dpToPx(20f).toFloat()
                    )
            )
        } else {
            contentView.setImageViewBitmap(
                R.id.ivBg,
                Utils
                    .cropBitmap(
                        smallWidgetSize,
                        smallWidgetSize,
                        finalBitmap,
                        true,
                        DensityUtil.dpToPx(20f).toFloat()
                    )
            )
        }

        if (photoBean.picPaths.isEmpty()) {
            contentView.setTextViewText(
                R.id.tvPhotoCreateTime,
                CalendarUtils.formatMillis("yyyy-MM-dd", System.currentTimeMillis())
            )
            if (photoBean.size == 2) {
                // The photo box is the widget width by half its height; for example a 360 × 200 px
                // middle widget gets a 360 × 100 px image with 8 dp corners.
                setResourceImageBitmap(
                    context,
                    middleWidgetWidth,
                    middleWidgetHeight / 2,
                    contentView,
                    R.id.ivPhoto,
                    R.drawable.bg_widget_photo_middle, true,
                    DensityUtil.dpToPx(8f)
                )
            } else if (photoBean.size == 3) {
                setResourceImageBitmap(
                    context,
                    largeWidgetWidth,
                    largeWidgetHeight / 2,
                    contentView,
                    R.id.ivPhoto,
                    R.drawable.bg_widget_photo_large_02, true,
                    DensityUtil.dpToPx(8f)
                )
            } else {
                setResourceImageBitmap(
                    context,
                    smallWidgetSize,
                    smallWidgetSize / 2,
                    contentView,
                    R.id.ivPhoto,
                    R.drawable.bg_widget_photo_small_02, true,
                    DensityUtil.dpToPx(8f)
                )
            }
        } else {
            // Same wrap-around rotation as applyPhotoWidget, sharing the same stored key, so both
            // layouts advance the same index for a given widget id.
            var index = 0
            if (photoBean.picPaths.size > 1) {
                index = getPhotoPathIndex(appWidgetId)
                if (index < photoBean.picPaths.size) {
                    if (index == photoBean.picPaths.size - 1) {
                        savePhotoPathIndex(appWidgetId, 0)
                    } else {
                        savePhotoPathIndex(appWidgetId, index + 1)
                    }
                } else {
                    index = 0
                    savePhotoPathIndex(appWidgetId, 0)
                }
            } else {
                index = 0
            }

            val picPath = photoBean.picPaths[index]
            // Only the creation date is shown in this layout; there is no offset text here.
            contentView.setTextViewText(
                R.id.tvPhotoCreateTime,
                CalendarUtils.formatMillis("yyyy-MM-dd", picPath.lastModified())
            )
            if (photoBean.size == 2) {
                setImageFromFileOrDefault(
                    context,
                    picPath.absolutePath,
                    middleWidgetWidth,
                    middleWidgetHeight / 2,
                    contentView,
                    R.id.ivPhoto,
                    R.drawable.bg_widget_photo_middle, true,
                    DensityUtil.dpToPx(8f)
                )
            } else if (photoBean.size == 3) {
                setImageFromFileOrDefault(
                    context,
                    picPath.absolutePath,
                    largeWidgetWidth,
                    largeWidgetHeight / 2,
                    contentView,
                    R.id.ivPhoto,
                    R.drawable.bg_widget_photo_large_02, true,
                    DensityUtil.dpToPx(8f)
                )
            } else {
                setImageFromFileOrDefault(
                    context,
                    picPath.absolutePath,
                    smallWidgetSize,
                    smallWidgetSize / 2,
                    contentView,
                    R.id.ivPhoto,
                    R.drawable.bg_widget_photo_small_02, true,
                    DensityUtil.dpToPx(8f)
                )
            }
        }
    }

    /**
     * Creates a width × height ARGB_8888 bitmap and fills every pixel with bgColor.
     * Bitmap.createBitmap throws IllegalArgumentException when either dimension is 0 or negative,
     * for example if a dimension resource truncates to 0.
     */
    fun createSolidBitmap(
        @ColorInt bgColor: Int, width: Int,
        height: Int
    ): Bitmap {
        val bitmap = Bitmap.createBitmap(
            width,
            height, Bitmap.Config.ARGB_8888
        )
        Canvas(bitmap).drawColor(bgColor)
        return bitmap
    }

    /**
     * Two-photo layout: a rounded background in ivBack, built like
     * applyPhotoWidgetWithBackground's, then the first two picture paths in ivPhoto and ivPhoto2,
     * each at half the widget height with 8 dp corners. It uses no rotation index, so paths beyond
     * the second are never shown and no position is stored.
     */
    fun applyPhotoDoubleWidget(context: Context, photoBean: PhotoBean, contentView: RemoteViews, appWidgetId: Int) {
        val smallWidgetSize = context.resources.getDimension(R.dimen.small_widget_size)
            .toInt()
        val middleWidgetWidth = context.resources.getDimension(R.dimen.middle_widget_width)
            .toInt()
        val middleWidgetHeight = context.resources.getDimension(R.dimen.middle_widget_height)
            .toInt()
        val largeWidgetWidth = context.resources.getDimension(R.dimen.large_widget_width)
            .toInt()
        val largeWidgetHeight = context.resources.getDimension(R.dimen.large_widget_height)
            .toInt()

        val finalBitmap: Bitmap = if (photoBean.bgFilePath.isEmpty()) {
            if (photoBean.size == 2) {
                createSolidBitmap(photoBean.bgColor, middleWidgetWidth, middleWidgetHeight)
            } else if (photoBean.size == 3) {
                createSolidBitmap(photoBean.bgColor, largeWidgetWidth, largeWidgetHeight)
            } else {
                createSolidBitmap(photoBean.bgColor, smallWidgetSize, smallWidgetSize)
            }
        } else {
            Utils.decodeBitmapFile(photoBean.bgFilePath)
                ?: if (photoBean.size == 2) {
                    createSolidBitmap(photoBean.bgColor, middleWidgetWidth, middleWidgetHeight)
                } else if (photoBean.size == 3) {
                    createSolidBitmap(photoBean.bgColor, largeWidgetWidth, largeWidgetHeight)
                } else {
                    createSolidBitmap(photoBean.bgColor, smallWidgetSize, smallWidgetSize)
                }
        }
        // The background goes to R.id.ivBack here, not R.id.ivBg as in the single-photo background
        // layout, so the two layouts expect different view ids.
        if (photoBean.size == 2) {
            contentView.setImageViewBitmap(
                R.id.ivBack,
                Utils
                    .cropBitmap(
                        middleWidgetWidth,
                        middleWidgetHeight,
                        finalBitmap,
                        true,
                        DensityUtil.dpToPx(20f).toFloat()
                    )
            )
        } else if (photoBean.size == 3) {
            contentView.setImageViewBitmap(
                R.id.ivBack,
                Utils
                    .cropBitmap(
                        largeWidgetWidth,
                        largeWidgetHeight,
                        finalBitmap,
                        true,
                        DensityUtil.dpToPx(20f).toFloat()
                    )
            )
        } else {
            contentView.setImageViewBitmap(
                R.id.ivBack,
                Utils
                    .cropBitmap(
                        smallWidgetSize,
                        smallWidgetSize,
                        finalBitmap,
                        true,
                        DensityUtil.dpToPx(20f).toFloat()
                    )
            )
        }

        // With no paths, both slots get their size-specific pair of placeholder drawables.
        if (photoBean.picPaths.isEmpty()) {
            if (photoBean.size == 2) {
                setResourceImageBitmap(
                    context,
                    middleWidgetWidth,
                    middleWidgetHeight / 2,
                    contentView,
                    R.id.ivPhoto,
                    R.drawable.bg_widget_photo_middle_03_1, true,
                    DensityUtil.dpToPx(8f)
                )
                setResourceImageBitmap(
                    context,
                    middleWidgetWidth,
                    middleWidgetHeight / 2,
                    contentView,
                    R.id.ivPhoto2,
                    R.drawable.bg_widget_photo_middle_03_2, true,
                    DensityUtil.dpToPx(8f)
                )
            } else if (photoBean.size == 3) {
                setResourceImageBitmap(
                    context,
                    largeWidgetWidth,
                    largeWidgetHeight / 2,
                    contentView,
                    R.id.ivPhoto,
                    R.drawable.bg_widget_photo_large_03_1, true,
                    DensityUtil.dpToPx(8f)
                )
                setResourceImageBitmap(
                    context,
                    largeWidgetWidth,
                    largeWidgetHeight / 2,
                    contentView,
                    R.id.ivPhoto2,
                    R.drawable.bg_widget_photo_large_03_2, true,
                    DensityUtil.dpToPx(8f)
                )
            } else {
                setResourceImageBitmap(
                    context,
                    smallWidgetSize,
                    smallWidgetSize / 2,
                    contentView,
                    R.id.ivPhoto,
                    R.drawable.bg_widget_photo_small_03_1, true,
                    DensityUtil.dpToPx(8f)
                )
                setResourceImageBitmap(
                    context,
                    smallWidgetSize,
                    smallWidgetSize / 2,
                    contentView,
                    R.id.ivPhoto2,
                    R.drawable.bg_widget_photo_small_03_2, true,
                    DensityUtil.dpToPx(8f)
                )
            }
        } else {
            if (photoBean.size == 2) {
                // The first path always fills ivPhoto; if it fails to decode, its slot shows the
                // first placeholder.
                setImageFromFileOrDefault(
                    context, photoBean.picPaths[0].absolutePath,
                    middleWidgetWidth, middleWidgetHeight / 2,
                    contentView, R.id.ivPhoto,
                    R.drawable.bg_widget_photo_middle_03_1, true,
                    DensityUtil.dpToPx(8f)
                )
                // A single path leaves the second slot on its placeholder; with two or more, path
                // 1 is drawn there, falling back to the placeholder if it does not decode.
                if (photoBean.picPaths.size == 1) {
                    setResourceImageBitmap(
                        context,
                        middleWidgetWidth,
                        middleWidgetHeight / 2,
                        contentView, R.id.ivPhoto2,
                        R.drawable.bg_widget_photo_middle_03_2, true,
                        DensityUtil.dpToPx(8f)
                    )
                } else {
                    setImageFromFileOrDefault(
                        context, photoBean.picPaths[1].absolutePath,
                        middleWidgetWidth, middleWidgetHeight / 2,
                        contentView, R.id.ivPhoto2,
                        R.drawable.bg_widget_photo_middle_03_2, true,
                        DensityUtil.dpToPx(8f)
                    )
                }
            } else if (photoBean.size == 3) {
                setImageFromFileOrDefault(
                    context, photoBean.picPaths[0].absolutePath,
                    largeWidgetWidth, largeWidgetHeight / 2,
                    contentView, R.id.ivPhoto,
                    R.drawable.bg_widget_photo_large_03_1, true,
                    DensityUtil.dpToPx(8f)
                )
                if (photoBean.picPaths.size == 1) {
                    setResourceImageBitmap(
                        context,
                        largeWidgetWidth,
                        largeWidgetHeight / 2,
                        contentView, R.id.ivPhoto2,
                        R.drawable.bg_widget_photo_large_03_2, true,
                        DensityUtil.dpToPx(8f)
                    )
                } else {
                    setImageFromFileOrDefault(
                        context, photoBean.picPaths[1].absolutePath,
                        largeWidgetWidth, largeWidgetHeight / 2,
                        contentView, R.id.ivPhoto2,
                        R.drawable.bg_widget_photo_large_03_2, true,
                        DensityUtil.dpToPx(8f)
                    )
                }
            } else {
                setImageFromFileOrDefault(
                    context, photoBean.picPaths[0].absolutePath,
                    smallWidgetSize, smallWidgetSize / 2, contentView,
                    R.id.ivPhoto, R.drawable.bg_widget_photo_small_03_1, true,
                    DensityUtil.dpToPx(8f)
                )
                if (photoBean.picPaths.size == 1) {
                    setResourceImageBitmap(
                        context,
                        smallWidgetSize,
                        smallWidgetSize / 2,
                        contentView, R.id.ivPhoto2,
                        R.drawable.bg_widget_photo_small_03_2, true,
                        DensityUtil.dpToPx(8f)
                    )
                } else {
                    setImageFromFileOrDefault(
                        context, photoBean.picPaths[1].absolutePath,
                        smallWidgetSize, smallWidgetSize / 2, contentView,
                        R.id.ivPhoto2, R.drawable.bg_widget_photo_small_03_2, true,
                        DensityUtil.dpToPx(8f)
                    )
                }
            }
        }
    }

    /**
     * Decodes the file; on success the bitmap is cropped to the given box with the given rounding,
     * and on a null result the resource placeholder is cropped to the same box instead, so the
     * view always receives an image of the requested size.
     */
    private fun setImageFromFileOrDefault(
        context: Context, filePath: String,
        middleWidgetWidth: Int, middleWidgetHeight: Int,
        contentView: RemoteViews, viewId: Int, emptyImgResId: Int,
        round: Boolean, radius: Int = 10
    ) {
        val bit = Utils.decodeBitmapFile(filePath)
        if (bit != null) {
            contentView.setImageViewBitmap(
                viewId,
                Utils.cropBitmap(middleWidgetWidth, middleWidgetHeight, bit, round, radius.toFloat())
            )
        } else {
            setResourceImageBitmap(
                context, middleWidgetWidth, middleWidgetHeight, contentView,
                viewId, emptyImgResId, round, radius
            )
        }
    }

    /**
     * Starts PaperWidgetService when no running service reports the expected process name;
     * otherwise it broadcasts the update-all action, so every call either launches the service or
     * asks it to refresh.
     */
    fun ensureWidgetServiceRunning() {
        val activityManager =
            BaseApp.helper.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // getRunningServices is deprecated, and since Android 8 it returns only the caller's own
        // services, so the check only sees this app's processes.
        val services = activityManager.getRunningServices(Integer.MAX_VALUE)
        // A null list is treated as not running, since the comparison with true is false for null.
        val isServiceRunning = services?.any { it.process == "com.zz.android.wallpaper:widgetService" } == true
        if (!isServiceRunning) {
            with(BaseApp.helper) {
                val intent = Intent(context, PaperWidgetService::class.java)
                // From Android 8 a background start must go through startForegroundService, and
                // the started service must then call startForeground within a short time or the
                // system stops it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    context.startForegroundService(intent)
                else context.startService(intent)
            }
        } else {
            // The broadcast has only an action, with no component or package set, so only
            // receivers that accept this action receive it.
            BaseApp.helper.context.sendBroadcast(Intent().apply {
                action = "appwidget.action.widgetService.updateAll"
            })
        }
    }

    /**
     * City, date line, current temperature without a unit, a separately colored unit view, and
     * today's low/high range from the first forecast entry. Missing data shows "20" with the range
     * "0°/20°".
     */
    fun applyWeatherTempRangeWidget(
        contentView: RemoteViews,
        weatherBean: WeatherBean,
        appWidgetId: Int,
        context: Context
    ) {
        applyRemoteViewsBackground(contentView, 
            R.id.ivBack, weatherBean.bgColor, weatherBean.size,
            weatherBean.bgFilePath
        )
        contentView.setTextColor(R.id.tvCity, weatherBean.textColor)
        contentView.setTextColor(R.id.tvDate, weatherBean.textColor)
        contentView.setTextColor(R.id.tvTemperature, weatherBean.textColor)
        contentView.setTextColor(R.id.tvCentigrade, weatherBean.textColor)
        contentView.setTextColor(R.id.tvMaxMinTemperature, weatherBean.textColor)

        contentView.setTextViewText(R.id.tvCity, weatherBean.city)
        contentView.setTextViewText(
            R.id.tvDate, CalendarUtils.formatMillis("yyyy-MM-dd", System.currentTimeMillis())
                    + " " + CalendarUtils.getWeekdayChinese(System.currentTimeMillis())
        )
        weatherBean.weatherResult?.run {
            realTimeWeather.run {
                // The temperature goes in as the bare number, for example 23 gives "23"; the unit
                // is carried by tvCentigrade, whose text is not set here.
                contentView.setTextViewText(R.id.tvTemperature, temperature.toString())
            }

            // The range from forecasts[0] goes next to the real-time temperature. Example: lowest
            // 3 and highest 12 give "3°/12°".
            if (!forecasts.isNullOrEmpty()) {
                forecasts[0].run {
                    contentView.setTextViewText(
                        R.id.tvMaxMinTemperature,
                        "${lowestTemp}°/${highestTemp}°"
                    )
                }
            } else {
                // Placeholder range when the result has no forecasts; the real-time temperature
                // set above is kept.
                contentView.setTextViewText(R.id.tvMaxMinTemperature, "0°/20°")
            }
        } ?: run {
            contentView.setTextViewText(R.id.tvTemperature, "20")
            contentView.setTextViewText(R.id.tvMaxMinTemperature, "0°/20°")
        }
        scheduleHourlyUpdate(context, appWidgetId, weatherBean.size)
    }


    /**
     * Builds a solid bgColor bitmap and rounds all four corners by 20 dp with BitmapFillet,
     * returning the rounded bitmap for callers that need a finished background.
     */
    fun createFilletBitmap(@ColorInt bgColor: Int, middleWidgetWidth: Int, middleWidgetHeight: Int): Bitmap {
        val colorBitmap = createSolidBitmap(bgColor, middleWidgetWidth, middleWidgetHeight)
        return BitmapFillet.fillet(colorBitmap, DensityUtil.dpToPx(20f), BitmapFillet.CORNER_ALL)
    }


    /**
     * Creates a flipper sized to fill its parent. The layout params are RelativeLayout's type, so
     * they fit a RelativeLayout parent; the caller still has to add the view and set its adapter.
     */
    fun createWidgetFlipper(
        context: Context
    ): XAdapterViewFlipper {
        val adapterViewFlipper = XAdapterViewFlipper(context, null)
        adapterViewFlipper.layoutParams =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
        return adapterViewFlipper
    }


    /**
     * 将时间字符串转为毫秒。<br/>
     * 支持格式："N秒" / "N分钟" / "N小时"，其他格式返回 0
     */
    fun parseTimeToMillis(time: String): Int {
        // Only the three suffixes are recognized; anything else, including an empty string,
        // returns 0. The prefix must be a plain integer, or toInt() throws NumberFormatException,
        // for example for "1.5" followed by the hour suffix.
        var seconds = 0
        if (time.endsWith("秒")) {
            // Example: "5" followed by the minutes suffix drops the two suffix characters, gives 5
            // × 60 = 300 seconds and returns 300000. The seconds suffix is one character, hence
            // length - 1 here.
            seconds = time.substring(0, time.length - 1).toInt()
        } else if (time.endsWith("分钟")) {
            seconds = time.substring(0, time.length - 2).toInt() * 60
        } else if (time.endsWith("小时")) {
            seconds = time.substring(0, time.length - 2).toInt() * 60 * 60
        }
        // The product is an Int: 596 hours is 2,145,600,000 ms and still fits, while 597 hours
        // exceeds Int.MAX_VALUE and wraps.
        return seconds * 1000
    }

    /**
     * Returns two default calendar beans for a widget size with white and black resource colors.
     * index depends only on size: size 2 gives 3 and 4, size 3 gives 5 and 6, and any other size
     * gives 1 and 2.
     */
    fun createCalendarBeans(size: Int): MutableList<CalendarBean> {
        val beans = mutableListOf<CalendarBean>()
        CalendarBean().apply {
            this.size = size
            index = when (size) {
                2 -> 3
                3 -> 5
                else -> 1
            }
            bgColor = ResourceHelper.getColor(BaseApp.helper.context, R.color.color_ffffff)
            textColor = ResourceHelper.getColor(BaseApp.helper.context, R.color.color_000000)
        }.run { beans.add(this) }
        CalendarBean().apply {
            this.size = size
            index = when (size) {
                2 -> 4
                3 -> 6
                else -> 2
            }
            bgColor = ResourceHelper.getColor(BaseApp.helper.context, R.color.color_ffffff)
            textColor = ResourceHelper.getColor(BaseApp.helper.context, R.color.color_000000)
        }.run { beans.add(this) }
        return beans
    }

    /**
     * Returns five default clock beans, each with its own background and text color resource.
     * index by size: 2 gives 7 to 11, 3 gives 13 to 17, and anything else gives 1 to 5, in list
     * order.
     */
    fun createClockBeans(size: Int): MutableList<ClockBean> {
        val beans = mutableListOf<ClockBean>()
        ClockBean().apply {
            this.size = size
            this.index = when (size) {
                2 -> 7
                3 -> 13
                else -> 1
            }
            bgColor = ResourceHelper.getColor(BaseApp.helper.context, R.color.color_8BBC27)
            textColor = ResourceHelper.getColor(BaseApp.helper.context, R.color.color_031500)
        }.run { beans.add(this) }
        ClockBean().apply {
            this.size = size
            index = when (size) {
                2 -> 8
                3 -> 14
                else -> 2
            }
            bgColor = ResourceHelper.getColor(BaseApp.helper.context, R.color.color_000000)
            textColor = ResourceHelper.getColor(BaseApp.helper.context, R.color.color_B8B9B9)
        }.run { beans.add(this) }
        ClockBean().apply {
            this.size = size
            index = when (size) {
                2 -> 9
                3 -> 15
                else -> 3
            }
            bgColor = ResourceHelper.getColor(BaseApp.helper.context, R.color.color_009098)
            textColor = ResourceHelper.getColor(BaseApp.helper.context, R.color.color_B8B9B9)
        }.run { beans.add(this) }
        ClockBean().apply {
            this.size = size
            index = when (size) {
                2 -> 10
                3 -> 16
                else -> 4
            }
            bgColor = ResourceHelper.getColor(BaseApp.helper.context, R.color.color_006A98)
            textColor = ResourceHelper.getColor(BaseApp.helper.context, R.color.color_ffffff)
        }.run { beans.add(this) }
        ClockBean().apply {
            this.size = size
            index = when (size) {
                2 -> 11
                3 -> 17
                else -> 5
            }
            bgColor = ResourceHelper.getColor(BaseApp.helper.context, R.color.color_BD1E1E)
            textColor = ResourceHelper.getColor(BaseApp.helper.context, R.color.color_ffffff)
        }.run { beans.add(this) }
        return beans
    }

    /**
     * Returns three default photo beans. The first sets no bgColor and keeps PhotoBean's default;
     * the other two take their background color from resources. index by size: 2 gives 4 to 6, 3
     * gives 7 to 9, and anything else gives 1 to 3.
     */
    fun createPhotoBeans(size: Int): MutableList<PhotoBean> {
        val beans = mutableListOf<PhotoBean>()
        PhotoBean().apply {
            this.size = size
            index = when (size) {
                2 -> 4
                3 -> 7
                else -> 1
            }
        }.run { beans.add(this) }
        PhotoBean().apply {
            this.size = size
            index = when (size) {
                2 -> 5
                3 -> 8
                else -> 2
            }
            bgColor = ResourceHelper.getColor(BaseApp.helper.context, R.color.color_241135)
        }.run { beans.add(this) }
        PhotoBean().apply {
            this.size = size
            index = when (size) {
                2 -> 6
                3 -> 9
                else -> 3
            }
            bgColor = ResourceHelper.getColor(BaseApp.helper.context, R.color.color_FFCECE)
        }.run { beans.add(this) }
        return beans
    }

    /**
     * Builds the month grid for the current month: leading blank cells up to the weekday of the
     * 1st, then one item per day with its weekday and a flag on today. Example: a 30-day month
     * whose 1st falls on a Wednesday yields 3 blanks plus 30 days, 33 items.
     */
    fun buildCalendarDays(@ColorInt textColor: Int): List<CalendarItem> {
        val days = mutableListOf<CalendarItem>()
        val calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so one is added before storing it in each item.
        val currentMonth = calendar.get(Calendar.MONTH) + 1 // 1..12

        // 获取本月实际天数
        val daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        val currentDate = calendar.get(Calendar.DATE)
        // The day count and today's date are read before the calendar is moved to the 1st; reading
        // them afterwards would report today as the 1st.
        calendar.set(Calendar.DATE, 1)
        // 计算 1 号是星期几 (SUNDAY=1, MONDAY=2 ... SATURDAY=7)
        val firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)

        // 在第一天之前填充空的 CalendarItem
        val blankCount = firstDayOfWeek - 1
        // Blank cells have day 0, empty text, the given color and weekday values 1 to blankCount,
        // filling the columns before the 1st. A month starting on Sunday, where DAY_OF_WEEK is 1,
        // gets none.
        if (firstDayOfWeek > 1) {
            for (i in 0 until blankCount) {
                days.add(
                    CalendarItem(
                        currentMonth,
                        0,
                        i + 1,
                        "",
                        textColor,
                        false
                    )
                )
            }
        }
        // Each day re-positions the same calendar to read its weekday, logs the day, weekday and
        // today values, and marks only the item equal to today's date.
        for (day in 1..daysInMonth) {
            calendar.set(Calendar.DATE, day)
            val currentWeek = calendar.get(Calendar.DAY_OF_WEEK)
            Logger.tag("APS").d("---day:${day},week:${currentWeek},current:${currentDate}")
            val calendarItem = CalendarItem(
                currentMonth,
                day,
                currentWeek,
                "",
                textColor,
                day == currentDate
            )
            days.add(calendarItem)
        }
        return days
    }

    /**
     * Maps 1, 2 and 3 to the photo, clock and weather string resources; every other value,
     * including 0 and negatives, gets the calendar string.
     */
    fun getWidgetTypeName(widgetType: Int): String {
        val context = BaseApp.helper.context
        return when (widgetType) {
            1 -> ResourceHelper.getString(context, R.string.photo)
            2 -> ResourceHelper.getString(context, R.string.clock)
            3 -> ResourceHelper.getString(context, R.string.weather)
            else -> ResourceHelper.getString(context, R.string.calendar)
        }
    }

    /**
     * True if at least one widget of any of the three provider classes is placed; each lookup asks
     * AppWidgetManager separately for that provider's ids.
     */
    fun hasWidgets(): Boolean {
        val context = BaseApp.helper.context
        val smallWidgets = AppWidgetManager.getInstance(context)
            .getAppWidgetIds(ComponentName(context, SmallWidget::class.java))
        val middleWidgets = AppWidgetManager.getInstance(context)
            .getAppWidgetIds(ComponentName(context, MiddleWidget::class.java))
        val largeWidgets = AppWidgetManager.getInstance(context)
            .getAppWidgetIds(ComponentName(context, LargeWidget::class.java))
        return smallWidgets.isNotEmpty() || middleWidgets.isNotEmpty() || largeWidgets.isNotEmpty()
    }

    /**
     * Returns four default weather beans sharing fixed city and adcode strings and white text,
     * each with its own background color resource. index by size: 2 gives 5 to 8, 3 gives 9 to 12,
     * and anything else gives 1 to 4.
     */
    fun createWeatherBeans(widgetSize: Int): MutableList<WeatherBean> {
        val beans = mutableListOf<WeatherBean>()
        val weatherBean = WeatherBean().apply {
            size = widgetSize
            index = when (widgetSize) {
                2 -> 5
                3 -> 9
                else -> 1
            }
            bgColor = ResourceHelper.getColor(BaseApp.helper.context, R.color.color_006A98)
            textColor = ResourceHelper.getColor(BaseApp.helper.context, R.color.color_ffffff)
            city = "北京"
            adcode = "110101"
        }
        beans.add(weatherBean)
        val weatherBean2 = WeatherBean().apply {
            size = widgetSize
            index = when (widgetSize) {
                2 -> 6
                3 -> 10
                else -> 2
            }
            bgColor = ResourceHelper.getColor(BaseApp.helper.context, R.color.color_30303D)
            textColor = ResourceHelper.getColor(BaseApp.helper.context, R.color.color_ffffff)
            city = "北京"
            adcode = "110101"
        }
        beans.add(weatherBean2)
        val weatherBean3 = WeatherBean().apply {
            size = widgetSize
            index = when (widgetSize) {
                2 -> 7
                3 -> 11
                else -> 3
            }
            bgColor = ResourceHelper.getColor(BaseApp.helper.context, R.color.color_1B4A9C)
            textColor = ResourceHelper.getColor(BaseApp.helper.context, R.color.color_ffffff)
            city = "北京"
            adcode = "110101"
        }
        beans.add(weatherBean3)
        val weatherBean4 = WeatherBean().apply {
            size = widgetSize
            index = when (widgetSize) {
                2 -> 8
                3 -> 12
                else -> 4
            }
            bgColor = ResourceHelper.getColor(BaseApp.helper.context, R.color.color_000000)
            textColor = ResourceHelper.getColor(BaseApp.helper.context, R.color.color_ffffff)
            city = "北京"
            adcode = "110101"
        }
        beans.add(weatherBean4)
        return beans
    }

    /**
     * Reads an asset line by line and joins the lines with no separator, since readLine strips
     * line endings. Any exception, including a missing asset, returns an empty string and drops
     * whatever was read.
     */
    fun readAssetText(fname: String, res: Resources): String {
        val result = StringBuilder()
        try {
            val am = res.assets
            val isr = am.open(fname)
            val br = InputStreamReader(isr)
            val r = BufferedReader(br)
            while (true) {
                val s = r.readLine() ?: break
                result.append(s)
            }
            r.close()
            br.close()
            isr.close()
        } catch (e: Exception) {
            return ""
        }
        return result.toString().replace("\\r\\n".toRegex(), "\n")
    }

    /**
     * Per-widget calendar size from KeyValueStore, defaulting to 1 when none was saved.
     */
    fun getCalendarSize(appWidgetId: Int): Int {
        return KeyValueStore.instance.getStore()
            .decodeInt("sfWidgetsCalendarSize_${appWidgetId}", 1)
    }

    /**
     * Per-widget calendar text color, defaulting to opaque black when none was saved.
     */
    fun getCalendarTextColor(appWidgetId: Int): Int {
        return KeyValueStore.instance.getStore()
            .decodeInt("sfWidgetsCalendarTextColor_${appWidgetId}", Color.BLACK)
    }

    /**
     * The value comes first and the widget id second; swapping the two arguments would silently
     * store under the wrong key.
     */
    fun saveCalendarSize(widgetSize: Int, appWidgetId: Int) {
        KeyValueStore.instance.getStore()
            .encode("sfWidgetsCalendarSize_${appWidgetId}", widgetSize)
    }

    /**
     * Stores the ARGB color under the widget's key; getCalendarTextColor reads the same key.
     */
    fun saveCalendarTextColor(@ColorInt color: Int, appWidgetId: Int) {
        KeyValueStore.instance.getStore()
            .encode("sfWidgetsCalendarTextColor_${appWidgetId}", color)
    }

    /**
     * Sends the event as the widgetUpdateEvent extra on the service broadcast action; the intent
     * has no component or package, so any receiver that accepts this action gets it.
     */
    fun sendWidgetUpdateBroadcast(context: Context, updateEvent: WidgetUpdateEvent) {
        val intent = Intent().apply {
            putExtra("widgetUpdateEvent", updateEvent)
            action = "appwidget.action.widgetServiceBroadcast"
        }
        context.sendBroadcast(intent)
    }

    /**
     * 通过 WorkManager 安排定时更新任务
     */
    fun enqueueWidgetWork(context: Context, appWidgetId: Int, appWidgetSize: Int, time: Long, timeUnit: TimeUnit, requiredNetworkType: NetworkType) {
        // The only constraint is the network type; with NetworkType.NOT_REQUIRED the work runs
        // regardless of connectivity.
        val constraints = Constraints.Builder().setRequiredNetworkType(requiredNetworkType)
            .build()
        // Periodic work repeats at the given interval; WorkManager enforces a 15-minute minimum,
        // so shorter values run at that minimum. The input data carries the widget id and size for
        // WidgetsRepeatWorker, and the id string is also added as a tag.
        val workRequest = PeriodicWorkRequest.Builder(
            WidgetsRepeatWorker::class.java,
            time,
            timeUnit,
        )
            .addTag(appWidgetId.toString())
            .setConstraints(constraints)
            .setInputData(
                workDataOf(
                    "appWidgetId" to appWidgetId,
                    "widgetsSize" to appWidgetSize
                )
            )
            .build()
        // The unique name is the widget id. With KEEP, an existing unfinished periodic job for
        // that id stays as it is and this request is dropped, so changing the interval or network
        // type has no effect until that work is cancelled. RemoteWorkManager lets a process other
        // than the main one enqueue the work.
        RemoteWorkManager.getInstance(context).enqueueUniquePeriodicWork(
            appWidgetId.toString(),
            ExistingPeriodicWorkPolicy.KEEP,
            workRequest
        )
    }
}
