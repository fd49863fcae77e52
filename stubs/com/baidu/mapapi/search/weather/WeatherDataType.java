// Stands in for the Baidu map search SDK enum com.baidu.mapapi.search.weather.WeatherDataType (not served by the registry).
package com.baidu.mapapi.search.weather;

public enum WeatherDataType {
    WEATHER_DATA_TYPE_ALL
}
