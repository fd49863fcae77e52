/*
 * Uploads an asset image as a mipmapped GL texture and leaves no texture bound when it returns.
 */
package graphics

import android.content.Context
import android.graphics.BitmapFactory
import android.opengl.GLES20
import android.opengl.GLUtils

object TextureLoader {
    /**
     * Decodes an image from assets into a new GL_TEXTURE_2D; returns its id, or 0 on failure.
     */
    fun loadTexture(context: Context, assetPath: String): Int {
        val ids = IntArray(1)
        GLES20.glGenTextures(1, ids, 0)
        if (ids[0] == 0) return 0
        // inScaled = false keeps the image at its stored pixel size instead of scaling it for
        // screen density.
        val options = BitmapFactory.Options().apply { inScaled = false }
        val bitmap = context.assets.open(assetPath).use { BitmapFactory.decodeStream(it, null, options) }
        if (bitmap == null) {
            GLES20.glDeleteTextures(1, ids, 0)
            return 0
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0])
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR_MIPMAP_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
        // The min filter samples mipmaps, so they must be generated after the upload or the
        // texture will not sample properly.
        GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D)
        // GL holds its own copy after texImage2D, so the bitmap's memory can be freed here.
        bitmap.recycle()
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        return ids[0]
    }
}
