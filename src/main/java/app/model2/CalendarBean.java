package app.model2;

import android.graphics.Color;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One calendar widget: style number (1-2 small, 3-4 middle, 5-6 large), size, colours,
 * background image and the home-screen widget id it is bound to.
 */
public class CalendarBean implements MultiItemEntity {
    private int index = 1;
    private int size = 1;
    private int textColor = Color.BLACK;
    private int bgColor = Color.WHITE;
    private String bgFilePath = "";
    private int id;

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
    public int getRadius() { return size; }
    public int getCalendarSize() { return size; }
    public int getHighlightToday() { return size; }
    public int getSelectedDay() { return size; }

    public int getTextColor() { return textColor; }
    public void setTextColor(int textColor) { this.textColor = textColor; }
    public int getFontColor() { return textColor; }
    public void setFontColor(int fontColor) { textColor = fontColor; }
    public int getMonthIndex() { return textColor; }
    public int getDays() { return textColor; }

    public int getBgColor() { return bgColor; }
    public void setBgColor(int bgColor) { this.bgColor = bgColor; }
    public int getColor() { return bgColor; }
    public int getAlpha() { return bgColor; }
    public int getBackgroundColor() { return bgColor; }
    public void setBackgroundColor(int backgroundColor) { bgColor = backgroundColor; }

    public String getBgFilePath() { return bgFilePath == null ? "" : bgFilePath; }
    public void setBgFilePath(String bgFilePath) { this.bgFilePath = bgFilePath; }
    public String getImagePath() { return getBgFilePath(); }
    public void setImagePath(String imagePath) { bgFilePath = imagePath; }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
}
