package com.selrario.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.util.KeyValueStore
import app.widget.config.removeConfigInfo
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAppWidgetManager

/** Shared steps of the widgets tests: a placed home widget, its drawn text, waiting for async work. */
object WidgetTestSupport {
    val context: android.app.Application get() = RuntimeEnvironment.getApplication()

    fun widgets(): ShadowAppWidgetManager = shadowOf(AppWidgetManager.getInstance(context)).apply {
        setAlwaysRecreateViewsDuringUpdate(true)
    }

    /** A new home widget of [provider], drawn unconfigured (ids restart in every test). */
    fun place(provider: Class<out AppWidgetProvider>, layout: Int): Int {
        KeyValueStore.init(context)
        val id = widgets().createWidget(provider, layout)
        removeConfigInfo(id)
        widgets().getAppWidgetProviderFor(id).onUpdate(context, AppWidgetManager.getInstance(context), intArrayOf(id))
        return id
    }

    fun click(view: View) = testsupport.tapPastDebounce(view)

    fun view(id: Int): View = widgets().getViewFor(id)

    fun text(id: Int, viewId: Int): String = view(id).findViewById<TextView>(viewId).text.toString()

    fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) = testsupport.waitUntil(timeoutMs, done)
}
