package app.model2;

import android.graphics.Color;

import com.baidu.mapapi.search.weather.WeatherResult;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One weather widget: style number (1-4 small, 5-8 middle, 9-12 large), size, colours,
 * background image, the district (name and adcode) and the last weather answer for it.
 */
public class WeatherBean implements MultiItemEntity {
    private int index = 1;
    private int size = 1;
    private int textColor = Color.WHITE;
    private int bgColor = Color.BLACK;
    private String bgFilePath = "";
    private String city = "";
    private String adcode = "";
    private int appWidgetId;
    private WeatherResult weatherResult;

    public int getIndex() { return index; }
    public void setIndex(int index) { this.index = index; }
    public int getLayoutType() { return index; }
    public void setLayoutType(int layoutType) { index = layoutType; }
    public int getStyle() { return index; }
    public int getLayoutStyle() { return index; }
    public int getType() { return index; }
    @Override
    public int getItemType() { return index; }

    public int getSize() { return size; }
    public void setSize(int size) { this.size = size; }

    public int getTextColor() { return textColor; }
    public void setTextColor(int textColor) { this.textColor = textColor; }
    public int getFontColor() { return textColor; }
    public void setFontColor(int fontColor) { textColor = fontColor; }

    public int getBgColor() { return bgColor; }
    public void setBgColor(int bgColor) { this.bgColor = bgColor; }
    public int getColor() { return bgColor; }

    public String getBgFilePath() { return bgFilePath == null ? "" : bgFilePath; }
    public void setBgFilePath(String bgFilePath) { this.bgFilePath = bgFilePath; }
    public String getBgImage() { return getBgFilePath(); }
    public void setBgImage(String bgImage) { bgFilePath = bgImage; }

    public String getCity() { return city == null ? "" : city; }
    public void setCity(String city) { this.city = city; }
    public String getCityName() { return getCity(); }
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
