// Stand-in for zhpan's viewpager indicator (com.zhpan.indicator, not served by the registry): one
// round dot per page in a row, the current page's dot highlighted and sliding with the ViewPager.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class IndicatorView extends View {
    private int mSliderWidth;
    private int mSliderGap;
    private int mPageSize;
    private boolean mShowIndicatorWhenOneItem;
    private int mCurrentPosition;
    private float mPositionOffset;
    /**
     * Both colours are fixed in this stub, while the library's IndicatorView lets callers set the
     * normal and checked colours with setSliderColor.
     */
    private final int mNormalColor = 0xFFCCCCCC;
    private final int mCheckedColor = 0xFFFF9831;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mSliderWidth = (int) (8 * density);
        mSliderGap = (int) (8 * density);
    }

    public void setSliderWidth(int sliderWidth) {
        mSliderWidth = sliderWidth;
        requestLayout();
    }

    public void setSliderGap(int sliderGap) {
        mSliderGap = sliderGap;
        requestLayout();
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
        requestLayout();
        invalidate();
    }

    public void showIndicatorWhenOneItem(boolean show) {
        mShowIndicatorWhenOneItem = show;
        invalidate();
    }

    public void setupWithViewPager(ViewPager viewPager) {
        mCurrentPosition = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mCurrentPosition = position;
                mPositionOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                mPositionOffset = 0f;
                invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = mPageSize * mSliderWidth + Math.max(0, mPageSize - 1) * mSliderGap + getPaddingLeft() + getPaddingRight();
        int height = mSliderWidth + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPageSize <= 0 || (mPageSize == 1 && !mShowIndicatorWhenOneItem)) return;
        float radius = mSliderWidth / 2f;
        float rowWidth = mPageSize * mSliderWidth + (mPageSize - 1) * mSliderGap;
        float startX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f + radius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float pitch = mSliderWidth + mSliderGap;
        mPaint.setColor(mNormalColor);
        for (int i = 0; i < mPageSize; i++) {
            canvas.drawCircle(startX + i * pitch, cy, radius, mPaint);
        }
        float checked = Math.min(mCurrentPosition + mPositionOffset, mPageSize - 1);
        mPaint.setColor(mCheckedColor);
        canvas.drawCircle(startX + checked * pitch, cy, radius, mPaint);
    }
}
