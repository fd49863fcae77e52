// Stands in for the Umeng share SDK class com.umeng.socialize.media.UMImage (not served by the registry).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
