// Stand-in for the com.alvin.colorpicker colour picker (no published artifact): a hue/saturation
// wheel with a brightness bar under it; touching either picks an opaque colour and tells every
// subscribed ColorObserver.
package com.alvin.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {
    private final float[] mHsv = {0f, 0f, 1f};
    private final List<ColorObserver> mObservers = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mBarHeight;
    private final float mGap;
    private float mRadius;
    private float mCx;
    private float mCy;
    private boolean mTouchingBar;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mBarHeight = 24 * density;
        mGap = 16 * density;
    }

    public void setInitialColor(int color) {
        Color.colorToHSV(color, mHsv);
        invalidate();
    }

    public void subscribe(ColorObserver observer) {
        mObservers.add(observer);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int wheel = width - getPaddingLeft() - getPaddingRight();
        int height = wheel + (int) (mGap + mBarHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float wheelHeight = h - getPaddingTop() - getPaddingBottom() - mGap - mBarHeight;
        mRadius = Math.max(1f, Math.min(w - getPaddingLeft() - getPaddingRight(), wheelHeight) / 2f);
        mCx = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight()) / 2f;
        mCy = getPaddingTop() + mRadius;
    }

    private float barTop() {
        return mCy + mRadius + mGap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) hues[i] = Color.HSVToColor(new float[]{(i * 60) % 360, 1f, 1f});
        Shader sweep = new SweepGradient(mCx, mCy, hues, null);
        Shader radial = new RadialGradient(mCx, mCy, mRadius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setShader(new ComposeShader(sweep, radial, PorterDuff.Mode.SRC_OVER));
        canvas.drawCircle(mCx, mCy, mRadius, mPaint);
        mPaint.setShader(null);
        mPaint.setColor(Color.argb((int) ((1f - mHsv[2]) * 255), 0, 0, 0));
        canvas.drawCircle(mCx, mCy, mRadius, mPaint);

        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = barTop();
        mPaint.setShader(new LinearGradient(left, 0, right, 0, Color.BLACK,
                Color.HSVToColor(new float[]{mHsv[0], mHsv[1], 1f}), Shader.TileMode.CLAMP));
        canvas.drawRect(left, top, right, top + mBarHeight, mPaint);
        mPaint.setShader(null);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mBarHeight / 8);
        mPaint.setColor(mHsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
        double angle = Math.toRadians(mHsv[0]);
        float dist = mHsv[1] * mRadius;
        canvas.drawCircle(mCx + (float) Math.cos(angle) * dist, mCy + (float) Math.sin(angle) * dist, mBarHeight / 3, mPaint);
        float bx = left + mHsv[2] * (right - left);
        canvas.drawRect(bx - mBarHeight / 8, top, bx + mBarHeight / 8, top + mBarHeight, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchingBar = y >= barTop() - mGap / 2;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                pick(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                pick(x, y);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void pick(float x, float y) {
        if (mTouchingBar) {
            float left = getPaddingLeft();
            float width = Math.max(1f, getWidth() - getPaddingRight() - left);
            mHsv[2] = Math.max(0f, Math.min(1f, (x - left) / width));
        } else {
            float dx = x - mCx;
            float dy = y - mCy;
            float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
            mHsv[0] = hue < 0 ? hue + 360f : hue;
            mHsv[1] = Math.min(1f, (float) Math.hypot(dx, dy) / mRadius);
        }
        invalidate();
        int color = Color.HSVToColor(mHsv);
        for (ColorObserver observer : new ArrayList<>(mObservers)) observer.onColor(color);
    }
}
