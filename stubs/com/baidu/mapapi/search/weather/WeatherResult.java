// Stands in for the Baidu map search SDK class com.baidu.mapapi.search.weather.WeatherResult (not served by the registry).
package com.baidu.mapapi.search.weather;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class WeatherResult extends SearchResult {

    private WeatherSearchRealTime realTimeWeather;
    private List<WeatherSearchForecasts> forecasts;

    public WeatherSearchRealTime getRealTimeWeather() {
        return realTimeWeather;
    }

    public List<WeatherSearchForecasts> getForecasts() {
        return forecasts;
    }
}
