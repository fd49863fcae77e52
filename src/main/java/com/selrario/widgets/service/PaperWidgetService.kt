/*
 * Keeps the app's widgets refreshed from a foreground service. It finds every placed small, middle
 * and large widget and sends an update event for each. Events that arrive on its dynamic receiver
 * under the service action are then handled by widget type. Clock and photo-clock widgets redraw
 * through a main-thread Handler loop, while weather widgets also run a weather search and store
 * the result before redrawing. The screenOn flag, driven by screen broadcasts, gates the redraw
 * scheduling but not the weather query, and updateAllWidgets clears every pending loop before
 * sending fresh events.
 */
package com.selrario.widgets.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import androidx.work.NetworkType
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.weather.OnGetWeatherResultListener
import com.baidu.mapapi.search.weather.WeatherResult
import com.baidu.mapapi.search.weather.WeatherSearch
import com.google.gson.Gson
import com.selrario.app.utils.Utils
import com.selrario.widgets.R
import com.selrario.widgets.beans.WidgetUpdateEvent
import com.selrario.widgets.large.LargeWidget
import com.selrario.widgets.middle.MiddleWidget
import com.selrario.widgets.small.SmallWidget
import com.selrario.widgets.utils.WidgetsUtil
import logging.Logger
import java.util.concurrent.TimeUnit
import app.model2.PhotoBean
import app.model2.WeatherBean
import app.widget.update.WidgetUpdater
import app.widget.config.getConfigBean
import app.widget.config.getConfigInfo
import app.widget.config.saveConfigBean
import app.widget.config.saveConfigInfo
import app.widget.config.cancelWork

class PaperWidgetService : Service() {

    companion object {
        private const val CHANNEL_ID = "clockServiceChannel"
    }

    /**
     * Set false on screen-off and true only on USER_PRESENT, which arrives after unlock, so a
     * screen that is on but still locked keeps it false and events arriving then schedule no
     * redraws.
     */
    private var screenOn = true // 初始状态设为true

    // 处理计时
    private val handler = object : Handler(Looper.getMainLooper()) {
        // Each message carries the WidgetUpdateEvent it was posted with: what 1 is the photo-clock
        // loop and what 2 is the clock loop. Each branch redraws and posts a copy of itself, so a
        // loop keeps running after screen-off until removeCallbacksAndMessages clears the queue in
        // updateAllWidgets or onDestroy.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val event = msg.obj as WidgetUpdateEvent
            Logger.tag("APS")
                .debug("-------widgetService---Handler-${event.appWidgetId}----")
            when (msg.what) {
                1 -> {
                    // A zero or negative offsetTime ends this loop with no redraw; for example, an
                    // offsetTime of 60000 redraws once a minute.
                    if (event.offsetTime > 0) {
                        WidgetUpdater.sendUpdateBroadcast(event.appWidgetSize,event.appWidgetId,this@PaperWidgetService)
                        // A fresh Message is built because the Looper recycles the one being
                        // handled once handleMessage returns, so it cannot be posted again.
                        val tempMsg = Message()
                        tempMsg.what = 1
                        tempMsg.obj = event
                        sendMessageDelayed(tempMsg, event.offsetTime)
                    }
                }

                2 -> {
                    WidgetUpdater.sendUpdateBroadcast(event.appWidgetSize,event.appWidgetId,this@PaperWidgetService)
                    val tempMsg = Message()
                    tempMsg.what = 2
                    tempMsg.obj = event
                    // The clock uses a fixed one-second period, independent of the widget's
                    // config.
                    sendMessageDelayed(tempMsg, TimeUnit.SECONDS.toMillis(1))
                }

            }
        }
    }

    /**
     * The service is only started, never bound; returning null refuses any bind request.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // Before Android O this posts no notification, and the service stays an ordinary
        // background service.
        startForegroundChannel()
        // The receiver exists before the first updates go out.
        registerReceivers()
        // Every placed widget gets an event as soon as the service starts.
        updateAllWidgets(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with registerReceivers in onCreate; a receiver left registered would outlive
        // the destroyed service.
        unregisterReceiver(screenReceiver)
        // 移除所有回调和消息
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Registered without a Handler, it runs on the main thread, the same thread as handler, so
     * screenOn and the message queue are only touched from one thread.
     */
    private val screenReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            Logger.tag("APS").debug("-------widgetService----${action}----")
            when (action) {
                Intent.ACTION_SCREEN_OFF -> {
                    screenOn = false
                }

                Intent.ACTION_USER_PRESENT -> {
                    screenOn = true
                    // Unlocking clears every loop and resends all events, so widgets whose events
                    // arrived while locked and scheduled nothing start redrawing again.
                    updateAllWidgets(context)
                }

                "appwidget.action.widgetServiceBroadcast" -> {
                    // A null extra is skipped; anything else must be a WidgetUpdateEvent for the
                    // cast below to succeed.
                    val event = intent.getSerializableExtra("widgetUpdateEvent")
                    if (event != null) {
                        processWidgetUpdate(event as WidgetUpdateEvent)
                    }
                }
                "appwidget.action.widgetService.updateAll" ->{
                    updateAllWidgets(this@PaperWidgetService)
                }
            }
        }
    }

    private fun registerReceivers() {
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_USER_PRESENT)
            addAction("appwidget.action.widgetServiceBroadcast")
            addAction("appwidget.action.widgetService.updateAll")
        }
        // Not exported, so the two custom actions are accepted only from this app. The system
        // screen broadcasts still arrive.
        // Before Android 13 the flag is ignored, so a permission only this app holds keeps
        // other apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(screenReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        else registerReceiver(screenReceiver, filter, "$packageName.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null)
    }

    /**
     * The channel and the foreground notification, with id 1 and only a small icon, exist only
     * from Android O, where notification channels were introduced.
     */
    private fun startForegroundChannel() {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID, getString(R.string.app_label), NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
            val notification = Notification.Builder(applicationContext, CHANNEL_ID)
                .setSmallIcon(R.drawable.icon_widget_service).build()
            startForeground(1, notification)
        }
    }

    /**
     * Pending loops are cleared first so that resending events does not stack a second loop on a
     * widget. For example, a clock widget updated twice without this would redraw twice every
     * second.
     */
    private fun updateAllWidgets(context: Context) {
        handler.removeCallbacksAndMessages(null)
        // Each provider class is paired with a size code for getConfigBean: 1 for small, 2 for
        // middle and 3 for large.
        val smallIds = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, SmallWidget::class.java))
        val mediumIds = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, MiddleWidget::class.java))
        val largeIds = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, LargeWidget::class.java))
        smallIds.forEach {
            val configBean = getConfigBean(it, 1)
            // The event takes the size stored in the widget's config rather than the one implied
            // by its provider class.
            WidgetsUtil.instance.sendWidgetUpdateBroadcast(context, WidgetUpdateEvent(it,configBean.widgetSize))
        }
        mediumIds.forEach {
            val configBean = getConfigBean(it, 2)
            WidgetsUtil.instance.sendWidgetUpdateBroadcast(context, WidgetUpdateEvent(it,configBean.widgetSize))
        }
        largeIds.forEach {
            val configBean = getConfigBean(it, 3)
            WidgetsUtil.instance.sendWidgetUpdateBroadcast(context, WidgetUpdateEvent(it,configBean.widgetSize))
        }
    }

    private fun processWidgetUpdate(event: WidgetUpdateEvent) {
        val appWidgetId = event.appWidgetId
        // The widgetType read from this bean picks the branch below; configInfo is the stored JSON
        // that is parsed as a PhotoBean or a WeatherBean.
        val configBean = getConfigBean(appWidgetId, 1)
        val configInfo = getConfigInfo(event.appWidgetId)
        // 有配置信息时
        if (configInfo.isNotEmpty()) {
            // 亮屏时
            if (screenOn) {
                // Types 4 and 3 get a single update, 2 is the clock and 1 is the photo clock.
                when (configBean.widgetType) {
                    4, 3 -> { // 天气先按已存配置绘制，查询结果回来后再刷新
                        WidgetUpdater.sendUpdateBroadcast(event.appWidgetSize,event.appWidgetId,this)
                    }
                    2 -> { // 时钟
                        val tempMsg = Message()
                        tempMsg.what = 2
                        tempMsg.obj = event
                        // The first tick comes one second after the event, and handleMessage then
                        // repeats it every second.
                        handler.sendMessageDelayed(tempMsg, TimeUnit.SECONDS.toMillis(1))
                    }
                    1 -> { // 照片时钟
                        val photoBean = Gson().fromJson(configInfo, PhotoBean::class.java)
                        val offsetTime = photoBean.refreshInterval
                        // 刷新时间大于0且小于15分钟时
                        if (offsetTime > 0 && offsetTime < TimeUnit.MINUTES.toMillis(15)) {
                            // The handler loop replaces any job cancelWork removes for this
                            // widget, so two schedulers do not both redraw it. For example, 300000
                            // ms (5 minutes) takes this path, while 1800000 ms goes to
                            // enqueueWidgetWork.
                            cancelWork(appWidgetId, this)
                            // Storing the interval on the event is what keeps the what-1 loop
                            // alive past its first tick.
                            event.offsetTime = offsetTime
                            val tempMsg = Message()
                            tempMsg.what = 1
                            tempMsg.obj = event
                            handler.sendMessageDelayed(tempMsg, offsetTime)
                        } else {
                            // Intervals of 15 minutes or more, and zero or negative ones, go to
                            // enqueueWidgetWork in milliseconds with no network requirement.
                            WidgetsUtil.instance.enqueueWidgetWork(this, appWidgetId, event.appWidgetSize,offsetTime, TimeUnit.MILLISECONDS, NetworkType.NOT_REQUIRED)
                        }
                        // Redraws once now on both paths, since the first scheduled tick comes
                        // only after a full interval.
                        WidgetUpdater.sendUpdateBroadcast(event.appWidgetSize,event.appWidgetId,this)
                    }
                }
            }
            // 天气类型不判断亮屏，每次都查询
            if (configBean.widgetType == 3) {
                Logger.tag("APS")
                    .debug("-------PaperWidgetService----event----appWidgetId:(${event.appWidgetId})---查询天气---")
                // The weather config supplies districtID for the query and later takes the result.
                val weatherBean = Gson().fromJson(configInfo, WeatherBean::class.java)
                // Each query has its own search and listener, released once its answer arrives.
                val weatherSearch = WeatherSearch.newInstance()
                weatherSearch.setWeatherSearchResultListener(object :
                    OnGetWeatherResultListener{
                    override fun onGetWeatherResultListener(p0: WeatherResult?) {
                        // Called before any check, so the early returns below also release the
                        // search.
                        weatherSearch.destroy()
                        if (p0 != null) {
                            if (p0.error != SearchResult.ERRORNO.NO_ERROR) {
                                Logger.tag("APS")
                                    .error("-------PaperWidgetService----event----appWidgetId:(${event.appWidgetId})---查询天气----失败-${p0.error}")
                                return
                            }
                            Logger.tag("APS")
                                .debug("-------PaperWidgetService----event----appWidgetId:(${event.appWidgetId})---查询天气----成功-${p0.error}")
                            if (p0.realTimeWeather != null) {
                                val forecasts = p0.forecasts
                                // Real-time data without forecasts counts as no result, and
                                // nothing is stored.
                                if (forecasts.isEmpty()) {
                                    Logger.tag("APS").error("-----天气未查询到----${p0.error}")
                                    return
                                }
                                // Config is rewritten only after a full result, so a failed query
                                // leaves the previously stored weather in place.
                                weatherBean.setWeatherResult(p0)
                                saveConfigBean(event.appWidgetId, 3, event.appWidgetSize)
                                //保存配置信息
                                val json = Utils.instance.createGson().toJson(weatherBean)
                                Logger.tag("APS").debug("-----天气----${json}")
                                saveConfigInfo(event.appWidgetId, json)
                                WidgetUpdater.sendUpdateBroadcast(event.appWidgetSize,event.appWidgetId,this@PaperWidgetService)
                            } else {
                                Logger.tag("APS").error("-----天气未查询到----${p0.error}")
                            }
                        } else {
                            Logger.tag("APS")
                                .error("-------PaperWidgetService----event----appWidgetId:(${event.appWidgetId})---查询天气----失败-")
                        }
                    }
                })
                // The listener is set before the request, so no result can arrive without a
                // handler attached.
                weatherSearch.request(
                    Utils.instance.createWeatherSearchOption(weatherBean.districtID)
                )
            }
        }
    }
}
