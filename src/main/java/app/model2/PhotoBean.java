package app.model2;

import android.graphics.Color;

import java.io.File;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * One photo widget: style number (1-3 small, 4-6 middle, 7-9 large), size, colours, background
 * image, photo files and the rotation interval in milliseconds. The photos are stored as path
 * strings and handed out as a live list of files.
 */
public class PhotoBean extends WidgetStyleBean {
    private int interval = 5000;
    private int widgetId;
    private List<String> picPaths = new ArrayList<>();

    public PhotoBean() {
        super(Color.WHITE, Color.BLACK);
    }

    public int getWidgetSize() { return getSize(); }
    public void setWidgetSize(int widgetSize) { setSize(widgetSize); }

    public void setColor(int color) { setBgColor(color); }

    public String getBgImage() { return getBgFilePath(); }
    public void setBgImage(String bgImage) { setBgFilePath(bgImage); }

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
