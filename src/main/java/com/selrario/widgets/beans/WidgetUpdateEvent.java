/*
 * Holds a widget id, a size value and a time offset as one event object. It can be posted through
 * LiveEventBus, kept with Java serialization, or mapped to JSON by Gson under keys equal to the
 * field names.
 */
package com.selrario.widgets.beans;

import com.google.gson.annotations.SerializedName;

import com.jeremyliao.liveeventbus.core.LiveEvent;

public class WidgetUpdateEvent implements LiveEvent, java.io.Serializable {

    @SerializedName("appWidgetId")
    private int appWidgetId;
    @SerializedName("appWidgetSize")
    private int appWidgetSize;
    /**
     * The constructor does not set this, so it stays 0 until setOffsetTime is called.
     */
    @SerializedName("offsetTime")
    private long offsetTime;

    public WidgetUpdateEvent(int appWidgetId, int appWidgetSize) {
        this.appWidgetId = appWidgetId;
        this.appWidgetSize = appWidgetSize;
    }

    public int getAppWidgetId() {
        return appWidgetId;
    }

    public int getAppWidgetSize() {
        return appWidgetSize;
    }

    public long getOffsetTime() {
        return offsetTime;
    }

    public void setAppWidgetId(int appWidgetId) {
        this.appWidgetId = appWidgetId;
    }

    public void setAppWidgetSize(int appWidgetSize) {
        this.appWidgetSize = appWidgetSize;
    }

    public void setOffsetTime(long offsetTime) {
        this.offsetTime = offsetTime;
    }
}
