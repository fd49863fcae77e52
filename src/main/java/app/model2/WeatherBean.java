/*
 * Weather widget data over the shared style bean, white text on black by default. City and adcode
 * each have two getter/setter pairs over one field, and both getters turn a stored null into an
 * empty string, so callers get "" rather than null even after a null was set.
 */
package app.model2;

import android.graphics.Color;

import com.baidu.mapapi.search.weather.WeatherResult;
/**
 * One weather widget: style number (1-4 small, 5-8 middle, 9-12 large), size, colours,
 * background image, the district (name and adcode) and the last weather answer for it.
 */
public class WeatherBean extends WidgetStyleBean {
    private String city = "";
    private String adcode = "";
    /**
     * Home-screen widget this weather data is bound to; 0 until set.
     */
    private int appWidgetId;
    /**
     * Last weather answer stored for the widget; null until set.
     */
    private WeatherResult weatherResult;

    public WeatherBean() {
        super(Color.WHITE, Color.BLACK);
    }

    public String getBgImage() { return getBgFilePath(); }
    public void setBgImage(String bgImage) { setBgFilePath(bgImage); }

    public String getCity() { return city == null ? "" : city; }
    public void setCity(String city) { this.city = city; }
    public String getCityName() { return getCity(); }
    /**
     * Writes the same field as setCity, so both getters see it.
     */
    public void setCityName(String cityName) { city = cityName; }

    public String getAdcode() { return adcode == null ? "" : adcode; }
    public void setAdcode(String adcode) { this.adcode = adcode; }
    public String getDistrictID() { return getAdcode(); }
    public void setDistrictID(String districtID) { adcode = districtID; }

    public int getAppWidgetId() { return appWidgetId; }
    public void setAppWidgetId(int appWidgetId) { this.appWidgetId = appWidgetId; }

    public WeatherResult getWeatherResult() { return weatherResult; }
    public void setWeatherResult(WeatherResult weatherResult) { this.weatherResult = weatherResult; }
}
