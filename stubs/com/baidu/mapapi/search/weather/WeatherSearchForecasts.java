// Stands in for the Baidu map search SDK class com.baidu.mapapi.search.weather.WeatherSearchForecasts (not served by the registry).
package com.baidu.mapapi.search.weather;

public class WeatherSearchForecasts {

    private String week;
    private int highestTemp;
    private int lowestTemp;
    private String phenomenonDay;

    public String getWeek() {
        return week;
    }

    public int getHighestTemp() {
        return highestTemp;
    }

    public int getLowestTemp() {
        return lowestTemp;
    }

    public String getPhenomenonDay() {
        return phenomenonDay;
    }
}
