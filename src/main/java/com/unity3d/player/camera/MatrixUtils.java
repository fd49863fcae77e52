/*
 * Builds 4x4 column-major matrices with android.opengl.Matrix for fitting an image into a view
 * whose aspect ratio differs. Each fitting routine makes an orthographic projection, with bounds
 * widened or narrowed by the ratio between the image and view aspects. It combines that with a
 * look-at view matrix on the z axis and stores projection times view. createBitmapMatrix returns a
 * new array, while the apply* methods write into a caller-supplied array and leave it untouched
 * when any size is not positive. The remaining helpers change the given array in place and return
 * it so calls can be chained.
 */
package com.unity3d.player.camera;

import android.graphics.Bitmap;
import android.opengl.Matrix;

/**
 * An enum with no constants cannot be instantiated, so only its static members are usable.
 */
public enum MatrixUtils {
    ;
    /**
     * The values are contiguous from 0 to 4, which the range check in applyScaleMode relies on.
     */
    public static final int MODE_HEIGHT = 2;
    public static final int MODE_WIDTH = 1;
    public static final int MODE_FULL = 0;
    public static final int MODE_BOTTOM = 3;
    public static final int MODE_TOP = 4;

    public static float[] createBitmapMatrix(Bitmap bitmap, int viewWidth, int viewHeight) {
        // Unlike the apply* methods there is no size guard here, so a zero height gives an
        // infinite or NaN ratio.
        float bitmap_radio = (float) bitmap.getWidth() / bitmap.getHeight();
        float view_radio = (float) viewWidth / viewHeight;

        float[] mModelMatrix = new float[16];

        float[] mProjectMatrix = new float[16];
        float[] mViewMatrix = new float[16];
        // Landscape example: view 1920x1080 (ratio 1.778) with a 4:3 bitmap (1.333) takes the else
        // branch, so left/right become ±1.778/1.333 = ±1.333 while bottom/top stay ±1.
        if (viewWidth > viewHeight) {
            float left = -view_radio;
            float right = view_radio;
            if (bitmap_radio > view_radio) {
                left *= bitmap_radio;
                right *= bitmap_radio;
            } else {
                left /= bitmap_radio;
                right /= bitmap_radio;
            }
            Matrix.orthoM(mProjectMatrix, 0, left, right, -1f, 1f, 3f, 5f);
        } else {
            float bottom;
            float top;
            // Portrait example: view 1080x1920 (ratio 0.5625) with a 4:3 bitmap takes the first
            // branch, giving top = 1/0.5625*1.333 ≈ 2.37 and bottom ≈ -2.37, with left/right fixed
            // at ±1.
            if (bitmap_radio > view_radio) {
                bottom = -1 / view_radio * bitmap_radio;
                top = 1 / view_radio * bitmap_radio;
            } else {
                bottom = -bitmap_radio / view_radio;
                top = bitmap_radio / view_radio;
            }
            //竖屏正交投影
            Matrix.orthoM(mProjectMatrix, 0, -1, 1, bottom, top, 3f, 5f);
        }
        //设置相机
        Matrix.setLookAtM(mViewMatrix, 0, 0f, 0f, 5.0f, 0f, 0f, 0f, 0.0f, 1.0f, 0.0f);

        // Projection is multiplied by the view matrix into a fresh array; no model transform is
        // included.
        Matrix.multiplyMM(mModelMatrix, 0, mProjectMatrix, 0, mViewMatrix, 0);
        return mModelMatrix;
    }

    public static float[] identity() {
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        return matrix;
    }

    public static float[] rotateZ(float[] matrix, float z) {
        // Matrix.rotateM takes the angle in degrees and post-multiplies the rotation into the
        // given array.
        Matrix.rotateM(matrix, 0, z, 0.0f, 0.0f, 1.0f);
        return matrix;
    }

    public static float[] scale(float[] matrix, float x, float y) {
        Matrix.scaleM(matrix, 0, x, y, 1f);
        return matrix;
    }

    public static float[] flip(final float[] m, final boolean y, final boolean x) {
        if (x || y) {
            // Scaling x by -1 when y is true mirrors across the y axis, and scaling y by -1 when x
            // is true mirrors across the x axis; with both false the matrix is not touched.
            Matrix.scaleM(m, 0, y ? -1 : 1, x ? -1 : 1, 1f);
        }
        return m;
    }

    /**
     * 按照 view 的比例进行显示
     */

    public static void applyCenteredFit(final float[] matrix,
                                  final int bitmapW, final int bitmapH,
                                  final int viewW, final int viewH) {
        // Returning early leaves whatever the caller's array already held.
        if (bitmapH <= 0 || bitmapW <= 0 || viewW <= 0 || viewH <= 0)
            return;
        final float viewRatio = (float) viewW / viewH;
        final float bitmapRatio = (float) bitmapW / bitmapH;

        final float[] projectionMatrix = new float[16];
        final float[] viewMatrix = new float[16];

        float left = -1;
        float right = 1;
        float bottom = -1;
        float top = 1;
        float near = 1;
        float far = 3;

        // Bitmap 2:1 in a square view: top = 2, so the vertical range becomes -2..2 and the quad
        // fills only the middle half vertically, showing the whole image. A narrower bitmap widens
        // the horizontal range instead.
        if (bitmapRatio > viewRatio) {
            top = bitmapRatio / viewRatio;
            bottom = -top;
        } else {
            right = viewRatio / bitmapRatio;
            left = -right;
        }

        Matrix.orthoM(projectionMatrix, 0, left, right, bottom, top, near, far);
        Matrix.setLookAtM(viewMatrix, 0, 0f, 0f, near, 0f, 0f, 0f, 0f, 1f, 0f);
        Matrix.multiplyMM(matrix, 0, projectionMatrix, 0, viewMatrix, 0);
    }

    /**
     * 按照设置进行显示
     */
    public static void applyScaleMode(final float[] matrix, final int mode,
                                final int bitmapW, final int bitmapH,
                                final int viewW, final int viewH) {
        if (bitmapH <= 0 || bitmapW <= 0 || viewW <= 0 || viewH <= 0)
            return;
        final float[] projectionMatrix = new float[16];
        final float[] viewMatrix = new float[16];

        float left = -1;
        float right = 1;
        float bottom = -1;
        float top = 1;
        float near = 1;
        float far = 3;

        // FULL keeps all bounds at ±1, so the image is stretched to the view regardless of aspect.
        if (mode == MODE_FULL) {
            Matrix.orthoM(projectionMatrix, 0, left, right, bottom, top, near, far);
            Matrix.setLookAtM(viewMatrix, 0, 0f, 0f, near, 0f, 0f, 0f, 0f, 1f, 0f);
            Matrix.multiplyMM(matrix, 0, projectionMatrix, 0, viewMatrix, 0);
        }

        final float viewRatio = (float) viewW / viewH;
        final float bitmapRatio = (float) bitmapW / bitmapH;
        // With bitmap ratio 2 and view ratio 1, HEIGHT widens top/bottom to ±2 to show the whole
        // image, while WIDTH narrows left/right to ±0.5, so the quad overflows and is cropped
        // horizontally.
        if (bitmapRatio > viewRatio) { // image宽，view窄
            switch (mode) {
                case MODE_HEIGHT:
                    top = bitmapRatio / viewRatio;
                    bottom = -top;
                    break;
                case MODE_WIDTH:
                    right = viewRatio / bitmapRatio;
                    left = -right;
                    break;
                case MODE_BOTTOM:
                    // Pinning top at 1 keeps the quad's upper edge on the view's upper edge. For
                    // ratio 2, bottom becomes 1 - 4 = -3, so the quad spans only the upper half;
                    // TOP mirrors this by pinning bottom at -1.
                    top = 1;
                    bottom = 1 - bitmapRatio * 2 / viewRatio;
                    break;
                case MODE_TOP:
                    bottom = -1;
                    top = bitmapRatio * 2 / viewRatio - 1;
                    break;
            }
        } else { // image窄，view宽
            switch (mode) {
                case MODE_HEIGHT:
                    right = viewRatio / bitmapRatio;
                    left = -right;
                    break;
                case MODE_WIDTH:
                    top = bitmapRatio / viewRatio;
                    bottom = -top;
                    break;
                case MODE_BOTTOM:
                    // In the narrow case the same pinning is done horizontally: BOTTOM fixes the
                    // left edge at -1 and TOP fixes the right edge at 1, extending the other side
                    // by 2·view/bitmap.
                    left = -1;
                    right = viewRatio * 2 / bitmapRatio - 1;
                    break;
                case MODE_TOP:
                    left = 1 - viewRatio * 2 / bitmapRatio;
                    right = 1;
                    break;
            }
        }

        // 未知模式不设置投影，结果为零矩阵
        if (mode >= MODE_FULL && mode <= MODE_TOP) {
            Matrix.orthoM(projectionMatrix, 0, left, right, bottom, top, near, far);
        }
        Matrix.setLookAtM(viewMatrix, 0, 0f, 0f, near, 0f, 0f, 0f, 0f, 1f, 0f);
        Matrix.multiplyMM(matrix, 0, projectionMatrix, 0, viewMatrix, 0);
    }

    /**
     * 按照 view 的比例进行显示
     */
    @Deprecated
    public static void applyLegacyFit(final float[] matrix,
                                final int bitmapW, final int bitmapH,
                                final int viewW, final int viewH) {
        if (bitmapH <= 0 || bitmapW <= 0 || viewW <= 0 || viewH <= 0)
            return;
        final float viewRatio = (float) viewW / viewH;
        final float bitmapRatio = (float) bitmapW / bitmapH;

        final float[] projectionMatrix = new float[16];
        final float[] viewMatrix = new float[16];

        float left = -1;
        float right = 1;
        float bottom = -1;
        float top = 1;
        float near = 1;
        float far = 3;

        // Inverse of applyCenteredFit: bitmap 2:1 in a square view sets right = 0.5, so the quad
        // spans twice the view width and is cropped rather than letterboxed.
        if (bitmapRatio > viewRatio) {
            right = viewRatio / bitmapRatio;
            left = -right;
        } else {
            top = bitmapRatio / viewRatio;
            bottom = -top;
        }

        Matrix.orthoM(projectionMatrix, 0, left, right, bottom, top, near, far);
        Matrix.setLookAtM(viewMatrix, 0, 0f, 0f, near, 0f, 0f, 0f, 0f, 1f, 0f);
        Matrix.multiplyMM(matrix, 0, projectionMatrix, 0, viewMatrix, 0);
    }
}
