package app.model2;

import android.graphics.Color;

/**
 * One calendar widget: style number (1-2 small, 3-4 middle, 5-6 large), size, colours,
 * background image and the home-screen widget id it is bound to.
 */
public class CalendarBean extends WidgetStyleBean {
    private int id;

    public CalendarBean() {
        super(Color.BLACK, Color.WHITE);
    }

    public int getRadius() { return getSize(); }
    public int getCalendarSize() { return getSize(); }
    public int getHighlightToday() { return getSize(); }
    public int getSelectedDay() { return getSize(); }

    public int getMonthIndex() { return getTextColor(); }
    public int getDays() { return getTextColor(); }

    public int getAlpha() { return getBgColor(); }
    public int getBackgroundColor() { return getBgColor(); }
    public void setBackgroundColor(int backgroundColor) { setBgColor(backgroundColor); }

    public String getImagePath() { return getBgFilePath(); }
    public void setImagePath(String imagePath) { setBgFilePath(imagePath); }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
}
