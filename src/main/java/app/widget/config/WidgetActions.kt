package app.widget.config

import android.app.PendingIntent
import android.content.Context
import androidx.work.multiprocess.RemoteWorkManager
import app.model2.CalendarBean
import app.model2.WidgetConfigBean
import app.util.KeyValueStore
import com.google.gson.Gson
import com.selrario.widgets.beans.WidgetUpdateEvent
import com.selrario.widgets.proxy.RouterProxyActivity
import com.selrario.widgets.utils.WidgetsUtil
import com.xiaojinzi.component.impl.Router

/**
 * Type and size are stored before the config string (and a calendar's text colour and grid size
 * under the widget id), then the broadcast tells the widget to redraw; the event carries the id
 * and the size.
 */
fun saveWidget(context: Context, widgetId: Int, widgetType: Int, widgetSize: Int, config: String) {
    saveConfigBean(widgetId, widgetType, widgetSize)
    saveConfigInfo(widgetId,config)
    if (widgetType == 4) Gson().fromJson(config, CalendarBean::class.java).let {
        WidgetsUtil.saveCalendarTextColor(it.textColor, widgetId)
        WidgetsUtil.saveCalendarSize(it.calendarSize, widgetId)
    }
    WidgetsUtil.sendWidgetUpdateBroadcast(
        context,
        WidgetUpdateEvent(widgetId, widgetSize)
    )
}

fun saveConfigBean(appWidgetId: Int, widgetType: Int, widgetSize: Int) {
    KeyValueStore.mmkv.encode("sfWidgetConfig_$appWidgetId", Gson().toJson(
        WidgetConfigBean(widgetType = widgetType, widgetSize = widgetSize)))
}

/**
 * A missing entry yields a bean with only the default size; malformed JSON makes Gson throw.
 */
fun getConfigBean(appWidgetId: Int, defaultSize: Int): WidgetConfigBean = (KeyValueStore.mmkv.decodeString("sfWidgetConfig_$appWidgetId","") ?: "").run {
    if (isNotEmpty()) Gson().fromJson(this, WidgetConfigBean::class.java) else WidgetConfigBean(widgetSize = defaultSize)
}

fun saveConfigInfo(appWidgetId: Int, config: String) {
    KeyValueStore.mmkv.encode("sfWidgetConfigInfo_$appWidgetId",config)
}

fun getConfigInfo(appWidgetId: Int) = KeyValueStore.mmkv.decodeString("sfWidgetConfigInfo_$appWidgetId","") ?: ""

fun createConfigIntent(context: Context, appWidgetId: Int, config: String, widgetType: Int, widgetSize: Int,layoutType: Int): PendingIntent {
    // The widget id is also the request code, so each widget gets its own PendingIntent;
    // FLAG_UPDATE_CURRENT swaps in the new extras for that id. It is mutable because the calendar
    // grid uses it as the template its cells fill in.
    return PendingIntent.getActivity(context, appWidgetId, Router.newProxyIntentBuilder()
        .host("appHost")
        .path("pIntent")
        .proxyActivity(RouterProxyActivity::class.java)
        .putInt("appWidgetId", appWidgetId)
        .putInt("widgetType", widgetType)
        .putInt("widgetsSize", widgetSize)
        .putInt("widgetLayoutType", layoutType)
        .putString("widgetConfig", config)
        .buildProxyIntent(), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
}

/**
 * Removes only the config string; the sfWidgetConfig_ bean entry stays.
 */
fun removeConfigInfo(appWidgetId: Int){
    KeyValueStore.mmkv.removeValueForKey("sfWidgetConfigInfo_$appWidgetId")
}

fun cancelWork(appWidgetId: Int, context: Context){
    // Cancels every job tagged with the widget id as text.
    RemoteWorkManager.getInstance(context).cancelAllWorkByTag(appWidgetId.toString())
}
