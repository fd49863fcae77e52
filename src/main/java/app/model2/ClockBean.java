/*
 * Clock widget data over the shared style bean, white text on black by default; its clock-specific
 * getters only rename the shared style number, size, background colour and image.
 */
package app.model2;

import android.graphics.Color;

/**
 * One clock widget: style number (1-5 small, 7-11 middle, 13-17 large), size, colours and
 * background image.
 */
public class ClockBean extends WidgetStyleBean {
    /**
     * Home-screen widget id; 0 until set.
     */
    private int widgetId;

    public ClockBean() {
        super(Color.WHITE, Color.BLACK);
    }

    public int getClockType() { return getIndex(); }

    public int getRadius() { return getSize(); }

    public int getAlpha() { return getBgColor(); }

    public String getBgImage() { return getBgFilePath(); }
    public void setBgImage(String bgImage) { setBgFilePath(bgImage); }

    public int getWidgetId() { return widgetId; }
    public void setWidgetId(int widgetId) { this.widgetId = widgetId; }
}
