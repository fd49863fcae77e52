// Stand-in for RangeSeekBar (com.jaygoo.widget, not served by the registry): a track with a left
// and a right thumb between min and max (XML: rsb_min, rsb_max, rsb_steps, rsb_step_auto_bonding,
// rsb_progress_color, rsb_progress_default_color); dragging a thumb moves its value (onto the
// nearest step when auto bonding is on) and reports it to the OnRangeChangedListener.
package com.jaygoo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zz.android.wallpaper.R;

public class RangeSeekBar extends View {
    private float mMin = 0f;
    private float mMax = 100f;
    private int mSteps;
    private boolean mStepsAutoBonding;
    private float mLeftValue;
    private float mRightValue;
    private final SeekBar mLeftSeekBar = new SeekBar(this);
    private final SeekBar mRightSeekBar = new SeekBar(this);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mProgressColor;
    private final int mProgressDefaultColor;
    private final float mThumbSize;
    private final float mTrackHeight;
    private OnRangeChangedListener mListener;
    private SeekBar mTouching;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    /**
     * Only these six XML attributes are read, and the view always has two thumbs; attributes the
     * RangeSeekBar library also defines, such as rsb_mode for a single-thumb bar, rsb_thumb_size
     * or rsb_progress_height, are ignored in this stub, so the thumbs stay 26 dp wide and the
     * track 2 dp high.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
        mMin = a.getFloat(R.styleable.RangeSeekBar_rsb_min, 0f);
        mMax = a.getFloat(R.styleable.RangeSeekBar_rsb_max, 100f);
        mSteps = a.getInt(R.styleable.RangeSeekBar_rsb_steps, 0);
        mStepsAutoBonding = a.getBoolean(R.styleable.RangeSeekBar_rsb_step_auto_bonding, false);
        mProgressColor = a.getColor(R.styleable.RangeSeekBar_rsb_progress_color, 0xFF4BD962);
        mProgressDefaultColor = a.getColor(R.styleable.RangeSeekBar_rsb_progress_default_color, 0xFFD7D7D7);
        a.recycle();
        float density = context.getResources().getDisplayMetrics().density;
        mThumbSize = 26 * density;
        mTrackHeight = 2 * density;
        mLeftValue = mMin;
        mRightValue = mMax;
    }

    public SeekBar getLeftSeekBar() {
        return mLeftSeekBar;
    }

    public SeekBar getRightSeekBar() {
        return mRightSeekBar;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        mListener = listener;
    }

    public void setProgress(float leftValue, float rightValue) {
        float left = Math.min(leftValue, rightValue);
        float right = Math.max(leftValue, rightValue);
        mLeftValue = clamp(left, mMin, mMax);
        mRightValue = clamp(right, mMin, mMax);
        invalidate();
        if (mListener != null) mListener.onRangeChanged(this, mLeftValue, mRightValue, false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) mThumbSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float lineLeft() {
        return getPaddingLeft() + mThumbSize / 2;
    }

    private float lineWidth() {
        return Math.max(1f, getWidth() - getPaddingRight() - mThumbSize / 2 - lineLeft());
    }

    private float xOf(float value) {
        return lineLeft() + (value - mMin) / (mMax - mMin) * lineWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mProgressDefaultColor);
        canvas.drawRect(lineLeft(), cy - mTrackHeight / 2, lineLeft() + lineWidth(), cy + mTrackHeight / 2, mPaint);
        mPaint.setColor(mProgressColor);
        canvas.drawRect(xOf(mLeftValue), cy - mTrackHeight / 2, xOf(mRightValue), cy + mTrackHeight / 2, mPaint);
        drawThumb(canvas, mLeftSeekBar, xOf(mLeftValue), cy);
        drawThumb(canvas, mRightSeekBar, xOf(mRightValue), cy);
    }

    private void drawThumb(Canvas canvas, SeekBar bar, float cx, float cy) {
        float r = mThumbSize / 2;
        Drawable d = bar.getThumbDrawable();
        if (d != null) {
            d.setBounds((int) (cx - r), (int) (cy - r), (int) (cx + r), (int) (cy + r));
            d.draw(canvas);
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, r - 1, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mProgressDefaultColor);
        canvas.drawCircle(cx, cy, r - 1, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                boolean leftOk = mLeftSeekBar.isSlideEnable();
                boolean rightOk = mRightSeekBar.isSlideEnable();
                if (leftOk && rightOk) {
                    mTouching = Math.abs(x - xOf(mLeftValue)) <= Math.abs(x - xOf(mRightValue)) ? mLeftSeekBar : mRightSeekBar;
                } else {
                    mTouching = leftOk ? mLeftSeekBar : rightOk ? mRightSeekBar : null;
                }
                if (mTouching == null) return false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (mListener != null) mListener.onStartTrackingTouch(this, mTouching == mLeftSeekBar);
                moveTo(x);
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (mTouching != null) moveTo(x);
                return mTouching != null;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mTouching == null) return false;
                if (event.getActionMasked() == MotionEvent.ACTION_UP) moveTo(x);
                boolean isLeft = mTouching == mLeftSeekBar;
                mTouching = null;
                if (mListener != null) mListener.onStopTrackingTouch(this, isLeft);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float value = mMin + (x - lineLeft()) / lineWidth() * (mMax - mMin);
        if (mSteps > 0 && mStepsAutoBonding) {
            float step = (mMax - mMin) / mSteps;
            value = mMin + Math.round((value - mMin) / step) * step;
        }
        if (mTouching == mLeftSeekBar) {
            value = clamp(value, mMin, mRightValue);
            if (value == mLeftValue) return;
            mLeftValue = value;
        } else {
            value = clamp(value, mLeftValue, mMax);
            if (value == mRightValue) return;
            mRightValue = value;
        }
        invalidate();
        if (mListener != null) mListener.onRangeChanged(this, mLeftValue, mRightValue, true);
    }

    private static float clamp(float v, float lo, float hi) {
        return Math.max(lo, Math.min(hi, v));
    }
}
