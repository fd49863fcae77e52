/*
 * Logs one debug line under tag "APS" when a broadcast arrives with the one fixed action string; a
 * null intent, an empty action or any other action does nothing.
 */
package com.selrario.app.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import logging.Logger

class AppReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action?.isNotEmpty() == true) {
            intent.action?.let { it ->
                when (it) {
                    "com.selrario.android.wallpaper.APP_RECEIVER" -> {
                        Logger.tag("APS").d("-----appReceiver!!!!---------")
                    }
                }
            }
        }
    }
}
