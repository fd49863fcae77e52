// Stands in for the Baidu map search SDK interface com.baidu.mapapi.search.weather.OnGetWeatherResultListener (not served by the registry).
package com.baidu.mapapi.search.weather;

public interface OnGetWeatherResultListener {
    void onGetWeatherResultListener(WeatherResult result);
}
