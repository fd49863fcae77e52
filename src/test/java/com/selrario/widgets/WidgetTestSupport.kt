package com.selrario.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.util.KeyValueStore
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAppWidgetManager

/** Shared steps of the widgets tests: a placed home widget, its drawn text, waiting for async work. */
object WidgetTestSupport {
    val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    fun widgets(): ShadowAppWidgetManager = shadowOf(AppWidgetManager.getInstance(context)).apply {
        setAlwaysRecreateViewsDuringUpdate(true)
    }

    fun place(provider: Class<out AppWidgetProvider>, layout: Int): Int {
        KeyValueStore.init(context)
        return widgets().createWidget(provider, layout)
    }

    fun view(id: Int): View = widgets().getViewFor(id)

    fun text(id: Int, viewId: Int): String = view(id).findViewById<TextView>(viewId).text.toString()

    /** Runs the main looper until [done] holds (IO work runs on its own threads meanwhile). */
    fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("condition not reached in ${timeoutMs}ms")
            Thread.sleep(20)
        }
    }
}
