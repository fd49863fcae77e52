// Stands in for the Baidu map search SDK class com.baidu.mapapi.search.weather.WeatherSearchOption (not served by the registry).
package com.baidu.mapapi.search.weather;

public class WeatherSearchOption {

    String districtID;

    public WeatherSearchOption weatherDataType(WeatherDataType type) {
        return this;
    }

    public WeatherSearchOption districtID(String districtID) {
        this.districtID = districtID;
        return this;
    }

    public WeatherSearchOption languageType(LanguageType type) {
        return this;
    }

    public WeatherSearchOption serverType(WeatherServerType type) {
        return this;
    }
}
