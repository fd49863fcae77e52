/*
 * Shared style state of the four widget beans. Each field has several accessor names, and every
 * alias reads or writes that same field, so a value set through one name shows through all the
 * others. getItemType returns the style number, which the list adapter uses as the item's view
 * type. The constructor takes the default text and background colours.
 */
package app.model2;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * What the four widget beans share: the style number (the list item type and layout), the size,
 * the text and background colours and the background image.
 */
public class WidgetStyleBean implements MultiItemEntity {
    /**
     * Starts at 1, the first small style in each subclass's range.
     */
    private int index = 1;
    private int size = 1;
    private int textColor;
    private int bgColor;
    private String bgFilePath = "";

    /**
     * Protected, so only subclasses construct it, each with its own default colour pair.
     */
    protected WidgetStyleBean(int textColor, int bgColor) {
        this.textColor = textColor;
        this.bgColor = bgColor;
    }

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

    /**
     * A null stored here is read back as an empty string.
     */
    public String getBgFilePath() { return bgFilePath == null ? "" : bgFilePath; }
    public void setBgFilePath(String bgFilePath) { this.bgFilePath = bgFilePath; }
}
