// Stands in for the Baidu map search SDK enum com.baidu.mapapi.search.weather.WeatherServerType (not served by the registry).
package com.baidu.mapapi.search.weather;

public enum WeatherServerType {
    WEATHER_SERVER_TYPE_DEFAULT
}
