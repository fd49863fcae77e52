package app.model2;

import android.graphics.Color;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * One photo widget: style number (1-3 small, 4-6 middle, 7-9 large), size, colours, background
 * image, photo files and the rotation interval in milliseconds. The photos are stored as path
 * strings and handed out as a live list of files.
 */
public class PhotoBean implements MultiItemEntity {
    private int index = 1;
    private int size = 1;
    private int textColor = Color.WHITE;
    private int bgColor = Color.BLACK;
    private String bgFilePath = "";
    private int interval = 5000;
    private int widgetId;
    private List<String> picPaths = new ArrayList<>();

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
    public int getWidgetSize() { return size; }
    public void setWidgetSize(int widgetSize) { size = widgetSize; }

    public int getTextColor() { return textColor; }
    public void setTextColor(int textColor) { this.textColor = textColor; }
    public int getFontColor() { return textColor; }
    public void setFontColor(int fontColor) { textColor = fontColor; }

    public int getBgColor() { return bgColor; }
    public void setBgColor(int bgColor) { this.bgColor = bgColor; }
    public int getColor() { return bgColor; }
    public void setColor(int color) { bgColor = color; }

    public String getBgFilePath() { return bgFilePath == null ? "" : bgFilePath; }
    public void setBgFilePath(String bgFilePath) { this.bgFilePath = bgFilePath; }
    public String getBgImage() { return getBgFilePath(); }
    public void setBgImage(String bgImage) { bgFilePath = bgImage; }

    public int getInterval() { return interval; }
    public void setInterval(int interval) { this.interval = interval; }
    public long getRefreshInterval() { return interval; }
    public int getFlipInterval() { return interval; }

    public int getWidgetId() { return widgetId; }
    public void setWidgetId(int widgetId) { this.widgetId = widgetId; }

    public List<File> getPicPaths() {
        if (picPaths == null) picPaths = new ArrayList<>();
        final List<String> paths = picPaths;
        return new AbstractList<File>() {
            @Override public File get(int i) { return new File(paths.get(i)); }
            @Override public int size() { return paths.size(); }
            @Override public File set(int i, File f) { return new File(paths.set(i, f.getPath())); }
            @Override public void add(int i, File f) { paths.add(i, f.getPath()); }
            @Override public File remove(int i) { return new File(paths.remove(i)); }
        };
    }
}
