// Stands in for the Umeng share SDK class com.umeng.socialize.shareboard.ShareBoardConfig (not served by the registry).
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {

    private String titleText;

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setIndicatorVisibility(boolean visible) {
    }

    public void setCancelButtonVisibility(boolean visible) {
    }
}
