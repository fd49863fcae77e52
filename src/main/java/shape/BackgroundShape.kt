package shape

import android.opengl.GLES20
import app.gl.ClientVertexData
import graphics.shader.TextureShaderProgram

/**
 * A quad covering the whole surface, textured top to bottom with the background image.
 */
class BackgroundShape {
    // x, y, s, t per vertex, as a triangle strip
    private val vertexData = ClientVertexData(
        floatArrayOf(
            -1f, -1f, 0f, 1f,
            1f, -1f, 1f, 1f,
            -1f, 1f, 0f, 0f,
            1f, 1f, 1f, 0f
        )
    )

    fun bindData(program: TextureShaderProgram) {
        vertexData.bindAttribute(0, program.positionAttribLocation, 2, 16)
        vertexData.bindAttribute(2, program.texCoordAttribLocation, 2, 16)
    }

    fun draw() {
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
    }
}
