// Stands in for the Baidu map search SDK class com.baidu.mapapi.search.weather.WeatherSearchRealTime (not served by the registry).
package com.baidu.mapapi.search.weather;

public class WeatherSearchRealTime {

    private int temperature;
    private int sensoryTemp;
    private int relativeHumidity;
    private String phenomenon;
    private String windDirection;
    private String windPower;

    public int getTemperature() {
        return temperature;
    }

    public int getSensoryTemp() {
        return sensoryTemp;
    }

    public int getRelativeHumidity() {
        return relativeHumidity;
    }

    public String getPhenomenon() {
        return phenomenon;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public String getWindPower() {
        return windPower;
    }
}
