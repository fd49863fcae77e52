// Stand-in for RangeSeekBar (com.jaygoo.widget, not served by the registry): one thumb of a
// RangeSeekBar, with its drawable and whether the user may drag it.
package com.jaygoo.widget;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class SeekBar {
    private final RangeSeekBar mRangeSeekBar;
    private Drawable mThumbDrawable;
    private boolean mSlideEnable = true;

    SeekBar(RangeSeekBar rangeSeekBar) {
        mRangeSeekBar = rangeSeekBar;
    }

    public void setThumbDrawableId(int thumbDrawableId) {
        mThumbDrawable = ContextCompat.getDrawable(mRangeSeekBar.getContext(), thumbDrawableId);
        mRangeSeekBar.invalidate();
    }

    Drawable getThumbDrawable() {
        return mThumbDrawable;
    }

    public boolean isSlideEnable() {
        return mSlideEnable;
    }

    public void setSlideEnable(boolean slideEnable) {
        mSlideEnable = slideEnable;
    }
}
