package app.model2;

import android.graphics.Color;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One clock widget: style number (1-5 small, 7-11 middle, 13-17 large), size, colours and
 * background image.
 */
public class ClockBean implements MultiItemEntity {
    private int index = 1;
    private int size = 1;
    private int textColor = Color.WHITE;
    private int bgColor = Color.BLACK;
    private String bgFilePath = "";
    private int widgetId;

    public int getIndex() { return index; }
    public void setIndex(int index) { this.index = index; }
    public int getLayoutType() { return index; }
    public void setLayoutType(int layoutType) { index = layoutType; }
    public int getClockType() { return index; }
    public int getStyle() { return index; }
    public int getLayoutStyle() { return index; }
    public int getType() { return index; }
    @Override
    public int getItemType() { return index; }

    public int getSize() { return size; }
    public void setSize(int size) { this.size = size; }
    public int getRadius() { return size; }

    public int getTextColor() { return textColor; }
    public void setTextColor(int textColor) { this.textColor = textColor; }
    public int getFontColor() { return textColor; }
    public void setFontColor(int fontColor) { textColor = fontColor; }

    public int getBgColor() { return bgColor; }
    public void setBgColor(int bgColor) { this.bgColor = bgColor; }
    public int getColor() { return bgColor; }
    public int getAlpha() { return bgColor; }

    public String getBgFilePath() { return bgFilePath == null ? "" : bgFilePath; }
    public void setBgFilePath(String bgFilePath) { this.bgFilePath = bgFilePath; }
    public String getBgImage() { return getBgFilePath(); }
    public void setBgImage(String bgImage) { bgFilePath = bgImage; }

    public int getWidgetId() { return widgetId; }
    public void setWidgetId(int widgetId) { this.widgetId = widgetId; }
}
