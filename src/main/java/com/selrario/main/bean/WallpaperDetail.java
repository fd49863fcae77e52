/*
 * Describes one wallpaper's detail as parsed by Gson: the author, pay and integral fields, label
 * and file lists, counters, and like and attention flags. Identity is the id alone, used by both
 * equals and hashCode, so instances with the same id are interchangeable in collections.
 * getItemType maps the server type to a view type for a multi-item adapter. Two comparators sort
 * by view count descending or by id ascending. getCoverUrl returns smallPic, and getSearLabel
 * returns the same list as getSearchLabels.
 */
package com.selrario.main.bean;

import com.google.gson.annotations.SerializedName;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class WallpaperDetail implements Serializable, MultiItemEntity {

    @SerializedName("attention")
    private boolean attention;
    @SerializedName("author")
    private Author author;
    /**
     * The JSON key is "authorid" in lower case, while the Java field name differs only in case.
     */
    @SerializedName("authorid")
    private String authorId;
    @SerializedName("fileStrList")
    private List<String> fileStrList;
    @SerializedName("id")
    private long id;
    @SerializedName("integral")
    private int integral;
    @SerializedName("likeWallpaper")
    private boolean likeWallpaper;
    /**
     * name and smallPic start as empty strings, so a response missing those keys leaves them
     * non-null. author, fileStrList and searchLabels have no default and stay null when their keys
     * are absent.
     */
    @SerializedName("name")
    private String name = "";
    @SerializedName("payType")
    private int payType;
    /**
     * The JSON key is spelled "searLabel"; changing the annotation would stop Gson from filling
     * this list.
     */
    @SerializedName("searLabel")
    private List<String> searchLabels;
    @SerializedName("shareNum")
    private long shareNum;
    @SerializedName("smallPic")
    private String smallPic = "";
    @SerializedName("type")
    private int type;
    @SerializedName("uploadNum")
    private long uploadNum;
    @SerializedName("zanNum")
    private long zanNum;

    private long viewNum;

    public void setName(String name) {
        this.name = name;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setSearchLabels(List<String> searchLabels) {
        this.searchLabels = searchLabels;
    }

    public void setShareNum(long shareNum) {
        this.shareNum = shareNum;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUploadNum(long uploadNum) {
        this.uploadNum = uploadNum;
    }

    public void setZanNum(long zanNum) {
        this.zanNum = zanNum;
    }

    public Author getAuthor() {
        return author;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public String getCoverUrl() {
        return smallPic;
    }

    public List<String> getFileStrList() {
        return fileStrList;
    }

    public long getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WallpaperDetail that = (WallpaperDetail) o;
        return id == that.id;
    }

    public int getIntegral() {
        return integral;
    }

    public long getViewNum() {
        return viewNum;
    }

    @Override
    public int getItemType() {
        // Type 4 gives view type 2 and type 5 gives 3; every other value, including the default 0,
        // gives 1.
        if (type == 4) {
            return 2;
        } else if (type == 5) {
            return 3;
        }
        return 1;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public int getPayType() {
        return payType;
    }

    public List<String> getSearchLabels() {
        return searchLabels;
    }

    public List<String> getSearLabel() {
        return searchLabels;
    }

    public long getShareNum() {
        return shareNum;
    }

    public long getUploadNum() {
        return uploadNum;
    }

    public long getZanNum() {
        return zanNum;
    }

    public boolean isAttention() {
        return attention;
    }

    public boolean isLikeWallpaper() {
        return likeWallpaper;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public void setFileStrList(List<String> fileStrList) {
        this.fileStrList = fileStrList;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setViewNum(long viewNum) {
        this.viewNum = viewNum;
    }

    public void setLikeWallpaper(boolean likeWallpaper) {
        this.likeWallpaper = likeWallpaper;
    }

    public static class WallpaperDetailViewNumDescComparator implements Comparator<WallpaperDetail> {
        @Override
        public int compare(WallpaperDetail o1, WallpaperDetail o2) {
            // Sorts in descending order: views of 120 and 80 return -1, placing 120 first. Equal
            // counts return 0, so a stable sort such as Collections.sort keeps their earlier
            // order.
            if (o1.getViewNum() > o2.getViewNum()) return -1;
            return o1.getViewNum() < o2.getViewNum() ? 1 : 0;
        }
    }

    public static class WallpaperDetailIdAscComparator implements Comparator<WallpaperDetail> {
        @Override
        public int compare(WallpaperDetail o1, WallpaperDetail o2) {
            // Sorts ascending by id using explicit comparisons, so large long ids cannot overflow
            // as a subtraction could.
            if (o1.getId() < o2.getId()) return -1;
            return o1.getId() > o2.getId() ? 1 : 0;
        }
    }
}
