/*
 * Applies a location fix on the UI thread: shows the city, routes weather results back to the
 * activity, then requests weather for the fix's adCode.
 */
package com.selrario.main.ui.main

import com.baidu.location.BDLocation
import com.selrario.app.utils.Utils

class LocationResultTask(
    private val location: BDLocation,
    private val activity: LockScreenPaperActivity
) : Runnable {

    override fun run() {
        activity.lockScreenView?.updateCity(location.city)
        activity.weatherSearch?.setWeatherSearchResultListener(activity)
        activity.weatherSearch?.request(Utils.createWeatherSearchOption(location.adCode))
    }
}
