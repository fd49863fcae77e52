/*
 * Asks a widget provider to refresh one widget instance by sending it an explicit broadcast. The
 * size code picks both the receiver and the action: 1 is the small widget, 2 the middle and 3 the
 * large. Any other code sends nothing. The widget id travels in the "appWidgetId" extra.
 */
package app.widget.update

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.selrario.widgets.large.LargeWidget
import com.selrario.widgets.middle.MiddleWidget
import com.selrario.widgets.small.SmallWidget

object WidgetUpdater {
    fun sendUpdateBroadcast(
        widgetSize: Int,
        appWidgetId: Int,
        context: Context,
    ) {
        // Each branch sets the component explicitly, so the broadcast goes only to that one
        // provider class, with an action string naming the size being updated.
        when (widgetSize) {
            2 -> {
                val intent = Intent()
                intent.action = "appwidget.action.updateMiddleWidget"
                intent.putExtra("appWidgetId", appWidgetId)
                val provider = ComponentName(context, MiddleWidget::class.java)
                intent.component = provider
                context.sendBroadcast(intent)
            }

            3 -> {
                val intent = Intent()
                intent.action = "appwidget.action.updateLargeWidget"
                intent.putExtra("appWidgetId", appWidgetId)
                val provider = ComponentName(context, LargeWidget::class.java)
                intent.component = provider
                context.sendBroadcast(intent)
            }

            1 -> {
                //small form
                val intent = Intent()
                intent.action = "appwidget.action.updateSmallWidget"
                intent.putExtra("appWidgetId", appWidgetId)
                val provider = ComponentName(context, SmallWidget::class.java)
                intent.component = provider
                context.sendBroadcast(intent)
            }

            else -> {}
        }
    }

}
