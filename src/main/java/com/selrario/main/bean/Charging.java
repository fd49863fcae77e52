/*
 * Carries one item parsed by Gson from JSON: a thumbnail string, a list of file strings, and size
 * and count figures. It also holds local selection, order and title fields that no @SerializedName
 * maps. getCoverUrl and getResourceUrl return the same thumbnail and list as the plain getters.
 * The two nested comparators sort lists of these items by order descending or by id ascending.
 */
package com.selrario.main.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Charging implements Serializable {

    @SerializedName("allFileSize")
    private double allFileSize;
    @SerializedName("backLockScreenId")
    private long backLockScreenId;
    /**
     * Starts as an empty string, and the list below starts as an empty list, so the getters return
     * empty values rather than null when the JSON omits the key; a key sent as an explicit null
     * still overwrites them.
     */
    @SerializedName("backLockScreenThum")
    private String backLockScreenThumb = "";
    @SerializedName("clickNum")
    private long clickNum;
    @SerializedName("fileStrList")
    private List<String> fileStrList = new ArrayList<>();
    @SerializedName("uploadNum")
    private long uploadNum;

    private boolean selected;
    private long order;
    private String title;

    public double getAllFileSize() {
        return allFileSize;
    }

    public long getClickNum() {
        return clickNum;
    }

    public String getBackLockScreenThumb() {
        return backLockScreenThumb;
    }

    public long getBackLockScreenId() {
        return backLockScreenId;
    }

    public long getOrder() {
        return order;
    }

    public String getTitle() {
        return this.title;
    }

    public List<String> getFileStrList() {
        return fileStrList;
    }

    public long getUploadNum() {
        return uploadNum;
    }

    public String getCoverUrl() {
        return backLockScreenThumb;
    }

    public List<String> getResourceUrl() {
        return fileStrList;
    }

    public boolean getSelected() {
        return selected;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setAllFileSize(double allFileSize) {
        this.allFileSize = allFileSize;
    }

    public void setClickNum(long clickNum) {
        this.clickNum = clickNum;
    }

    public void setBackLockScreenThumb(String backLockScreenThumb) {
        this.backLockScreenThumb = backLockScreenThumb;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setBackLockScreenId(long backLockScreenId) {
        this.backLockScreenId = backLockScreenId;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFileStrList(List<String> fileStrList) {
        this.fileStrList = fileStrList;
    }

    public void setUploadNum(long uploadNum) {
        this.uploadNum = uploadNum;
    }

    /**
     * Orders items by descending order value; equal orders compare as 0.
     */
    public static class ChargingOrderDescComparator implements Comparator<Charging> {
        @Override
        public int compare(Charging o1, Charging o2) {
            // The arguments are swapped to get descending order: orders 9 and 5 give
            // Long.compare(5, 9) = -1, so the 9 sorts first. Long.compare also avoids the overflow
            // that subtracting two longs could hit.
            return Long.compare(o2.getOrder(), o1.getOrder());
        }
    }

    /**
     * Orders items by ascending id; equal ids compare as 0.
     */
    public static class ChargingIdAscComparator implements Comparator<Charging> {

        @Override
        public int compare(Charging o1, Charging o2) {
            return Long.compare(o1.getBackLockScreenId(), o2.getBackLockScreenId());
        }
    }
}
