/*
 * Checks MatrixHelper.perspectiveM against the frustum formula and against Android's
 * Matrix.perspectiveM, and MatrixUtils's fit and scale modes using worked sizes. Matrices are
 * column-major float[16] arrays, as in android.opengl.Matrix: index 0 scales x, 5 scales y, and 12
 * and 13 shift x and y. Each fit mode writes an orthographic projection whose bounds widen on the
 * bitmap's longer side, so m[0] = 2/(right−left) and m[5] = 2/(top−bottom). The last test covers
 * createBitmapMatrix and the flip, rotate and scale helpers.
 */
package com.selrario.opengl

import android.app.Application
import android.graphics.Bitmap
import android.opengl.Matrix
import com.unity3d.player.camera.MatrixUtils
import graphics.MatrixHelper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Projection maths of the effects and the bitmap fit modes of the camera/video matrices. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class MatrixRulesTest {

    @Test
    fun perspectiveMatchesTheFrustumFormula() {
        // The matrix is filled with 9s first, so the check proves that every entry is written,
        // including those expected to be zero.
        val m = FloatArray(16) { 9f }
        MatrixHelper.perspectiveM(m, 90f, 2f, 1f, 10f)
        val expected = FloatArray(16)
        // With fov 90, f = 1/tan 45° = 1, so m0 = f/aspect = 0.5 and m5 = 1. Also m10 =
        // −(10+1)/(10−1) = −11/9 and m14 = −2·10·1/9 = −20/9.
        expected[0] = 0.5f; expected[5] = 1f; expected[10] = -11f / 9f; expected[11] = -1f; expected[14] = -20f / 9f
        assertArrayEquals(expected, m, 1e-5f)
        // the same as android's own perspective
        val android = FloatArray(16)
        Matrix.perspectiveM(android, 0, 90f, 2f, 1f, 10f)
        assertArrayEquals(android, m, 1e-5f)
    }

    @Test
    fun fitModesScaleTheLongerSide() {
        val m = FloatArray(16)
        // 2:1 bitmap in a square view: letterbox keeps the whole width, top = 2
        MatrixUtils.applyCenteredFit(m, 200, 100, 100, 100)
        // y runs −2..2, so m5 = 2/4 = 0.5, while x stays −1..1, giving m0 = 1.
        assertEquals(0.5f, m[5], 1e-5f)
        assertEquals(1f, m[0], 1e-5f)
        // crop: right = 0.5
        MatrixUtils.applyLegacyFit(m, 200, 100, 100, 100)
        // x runs −0.5..0.5, so m0 = 2/1 = 2.
        assertEquals(2f, m[0], 1e-5f)
        assertEquals(1f, m[5], 1e-5f)

        // FULL ignores the aspect and gives 1 on both axes. HEIGHT matches the centred fit's 0.5,
        // and WIDTH matches the crop's 2.
        MatrixUtils.applyScaleMode(m, MatrixUtils.MODE_FULL, 200, 100, 100, 100)
        assertEquals(1f, m[0], 1e-5f); assertEquals(1f, m[5], 1e-5f)
        MatrixUtils.applyScaleMode(m, MatrixUtils.MODE_HEIGHT, 200, 100, 100, 100)
        assertEquals(0.5f, m[5], 1e-5f)
        MatrixUtils.applyScaleMode(m, MatrixUtils.MODE_WIDTH, 200, 100, 100, 100)
        assertEquals(2f, m[0], 1e-5f)
        // bottom pinned: y from -3 to 1 -> scale 0.5, shifted by +0.5
        MatrixUtils.applyScaleMode(m, MatrixUtils.MODE_BOTTOM, 200, 100, 100, 100)
        // m13 = −(top+bottom)/(top−bottom) = −(1−3)/4 = 0.5. For TOP, y runs −1..3, giving −0.5.
        assertEquals(0.5f, m[5], 1e-5f); assertEquals(0.5f, m[13], 1e-5f)
        MatrixUtils.applyScaleMode(m, MatrixUtils.MODE_TOP, 200, 100, 100, 100)
        assertEquals(-0.5f, m[13], 1e-5f)
        // narrow bitmap in a wide view: the horizontal counterparts
        MatrixUtils.applyScaleMode(m, MatrixUtils.MODE_HEIGHT, 100, 200, 100, 100)
        // With a 1:2 bitmap, x runs −2..2, so m0 = 0.5. For TOP, m12 = 0.5 means x runs −3..1.
        assertEquals(0.5f, m[0], 1e-5f)
        MatrixUtils.applyScaleMode(m, MatrixUtils.MODE_TOP, 100, 200, 100, 100)
        assertEquals(0.5f, m[12], 1e-5f)
        // unknown mode: no projection, zero matrix
        MatrixUtils.applyScaleMode(m, 7, 100, 200, 100, 100)
        assertArrayEquals(FloatArray(16), m, 0f)
        // nonpositive sizes leave the matrix untouched
        val untouched = MatrixUtils.identity()
        MatrixUtils.applyScaleMode(untouched, MatrixUtils.MODE_FULL, 0, 100, 100, 100)
        MatrixUtils.applyCenteredFit(untouched, 100, 100, 100, -1)
        assertArrayEquals(MatrixUtils.identity(), untouched, 0f)
    }

    @Test
    fun bitmapMatrixWidensTheViewsLongSide() {
        val landscape = MatrixUtils.createBitmapMatrix(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888), 1920, 1080)
        // The view's aspect is 16/9 and the bitmap's is 4/3. Their ratio is 4/3, so m0 = 3/4.
        assertEquals(1f / (1920f / 1080f / (4f / 3f)), landscape[0], 1e-4f)
        val portrait = MatrixUtils.createBitmapMatrix(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888), 1080, 1920)
        // A square bitmap in a 1080x1920 view gives m5 = 1080/1920 = 0.5625.
        assertEquals(1080f / 1920f, portrait[5], 1e-4f)

        // Flipping x negates m0 and leaves m5 at 1. Rotating 180° about z puts cos 180° = −1 at
        // m0, and scaling x by 3 sets m0 to 3.
        val flipped = MatrixUtils.flip(MatrixUtils.identity(), true, false)
        assertEquals(-1f, flipped[0]); assertEquals(1f, flipped[5])
        assertEquals(-1f, MatrixUtils.rotateZ(MatrixUtils.identity(), 180f)[0], 1e-5f)
        assertEquals(3f, MatrixUtils.scale(MatrixUtils.identity(), 3f, 2f)[0])
    }
}
