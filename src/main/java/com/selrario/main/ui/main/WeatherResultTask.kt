/*
 * Delivers a successful weather result to the activity's lock-screen view, doing nothing if that
 * view was never inflated.
 */
package com.selrario.main.ui.main

import com.baidu.mapapi.search.weather.WeatherResult

class WeatherResultTask(
    private val result: WeatherResult,
    private val activity: LockScreenPaperActivity
) : Runnable {

    override fun run() {
        activity.lockScreenView?.run {
            updateWeather(result)
        }
    }
}
