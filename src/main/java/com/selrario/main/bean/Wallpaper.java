/*
 * Represents one wallpaper list item parsed by Gson and identified by its id. equals and hashCode
 * both use only the id, so two instances with the same id match in sets, maps and list lookups
 * even when their other fields differ. getItemType turns the server type into a view type for a
 * multi-item list adapter. The two comparators order lists by download count or by id.
 * getSmallPic, getCoverUrl and getCover all return the same string.
 */
package com.selrario.main.bean;

import com.google.gson.annotations.SerializedName;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Objects;

public class Wallpaper implements Serializable, MultiItemEntity {
    // 顺序相关
    private long downloadNum;
    /**
     * A free-form slot set through setExtra; it is typed as Object, so callers must cast whatever
     * they read back.
     */
    private Object extra;
    // 壁纸相关
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("smallPic")
    private String smallPic = "";
    @SerializedName("type")
    private int type;
    @SerializedName("zanNum")
    private long zanNum;

    public Object getExtra() {
        return extra;
    }

    public String getSmallPic() {
        return smallPic;
    }
    public String getCoverUrl() {
        return smallPic;
    }
    public String getCover() {
        return smallPic;
    }

    public long getId() {
        return id;
    }

    public long getDownloadNum() {
        return downloadNum;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Wallpaper model = (Wallpaper) o;
        return id == model.id;
    }

    public long getZanNum() {
        return zanNum;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    @Override
    public int getItemType() {
        // Type 4 maps to view type 2, type 5 to 3 and type 6 to 4; any other value, including the
        // default 0, yields 1.
        if (type == 4) {
            return 2;
        } else if (type == 5) {
            return 3;
        } else if (type == 6) {
            return 4;
        }

        return 1;
    }

    public int getType() {
        return type;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    @Override
    public int hashCode() {
        // Hashes only the id so that it stays consistent with equals.
        return Objects.hash(id);
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setDownloadNum(long downloadNum) {
        this.downloadNum = downloadNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 按下载量降序
     */
    public static class WallpaperDownloadNumDescComparator implements Comparator<Wallpaper> {
        /**
         * Returns -1 when o1 has more downloads, 1 when it has fewer, and 0 when equal.
         */
        @Override
        public int compare(Wallpaper o1, Wallpaper o2) {
            // Explicit comparisons are used instead of subtraction, so long counts cannot overflow
            // the int result.
            if (o1.getDownloadNum() > o2.getDownloadNum()) return -1;
            if (o1.getDownloadNum() < o2.getDownloadNum()) return 1;
            return 0;
        }
    }

    public void setZanNum(long zanNum) {
        this.zanNum = zanNum;
    }

    /**
     * 按id升序
     */
    public static class WallpaperIdAscComparator implements Comparator<Wallpaper> {
        /**
         * Returns -1 when o1 has the smaller id, 1 when it has the larger, and 0 when equal.
         */
        @Override
        public int compare(Wallpaper o1, Wallpaper o2) {
            if (o1.getId() < o2.getId()) return -1;
            if (o1.getId() > o2.getId()) return 1;
            return 0;
        }
    }
}
