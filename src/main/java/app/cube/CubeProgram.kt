package app.cube

import android.content.Context
import android.opengl.GLES20
import android.opengl.GLES30
import android.opengl.Matrix
import app.gl.ClientVertexData
import graphics.shader.ShaderProgram

/**
 * Class that encapsulates an OpenGL program with two shaders: Vertex (transformation) and Fragment (color).
 */
class CubeProgram(context: Context, vertexShaderSource: String, fragmentShaderSource: String) :
    ShaderProgram(context, vertexShaderSource, fragmentShaderSource) {
    /**
     * Handle (pointer) to the model view projection matrix in the vertex shader.
     */
    private val mvpMatrixHandle: Int
    private val positionComponents = 3
    private val texCoodCompontents = 2
    private val mvpMatrix = FloatArray(16)
    private val viewMatrix = FloatArray(16)
    private var modelMatrix = FloatArray(16)
    private val projectionMatrix = FloatArray(16)

    /**
     * Angle in degrees, shared by the X and Y spin.
     */
    var rotationAngle: Float = 0f//旋转角度

    fun draw(textureArray: IntArray, vertexVAO: ClientVertexData, textCoodVAO: ClientVertexData) {
        // Reset model matrix back to identity
        Matrix.setIdentityM(modelMatrix, 0)
        // Set model matrix to move the cube backwards
        Matrix.translateM(modelMatrix, 0, 0f, 0.0f, -5.0f)
        //绕X轴旋转
        Matrix.rotateM(modelMatrix, 0, rotationAngle, 1.0f, 0.0f, 0.0f)
        //绕Y轴旋转
        Matrix.rotateM(modelMatrix, 0, rotationAngle, 0.0f, 1.0f, 0.0f)
        // Draw six sides
        for (i in 0..5) {
            // textureArray must hold at least six entries.
            GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textureArray[i])
            //水平旋转
            if (i < 4) {
                Matrix.rotateM(modelMatrix, 0, 90f, 0.0f, 1.0f, 0.0f)
            }
            //上下旋转
            else {
                Matrix.rotateM(modelMatrix, 0, (i + 1) * 90f, 1.0f, 0.0f, 0.0f)

            }
            // Calculate the projection and view transformation
            Matrix.multiplyMM(mvpMatrix, 0, viewMatrix, 0, modelMatrix, 0)
            // The result is projection × view × model.
            Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, mvpMatrix, 0)
            // Pass in the model view projection matrix
            GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0)
            // Bind the vertex positions and texture coordinates to the vertex attributes in the shader
            vertexVAO.bindAttribute(0, 0, positionComponents, 0)
            // Attribute locations 0 and 1 must match the shader's position and texture-coordinate
            // inputs.
            textCoodVAO.bindAttribute(0, 1, texCoodCompontents, 0)
            // These 6 vertices are the two triangles of one face.
            GLES30.glDrawArrays(GLES30.GL_TRIANGLES, 0, 6)
        }
        // Spin speed is tied to frame rate: 0.5° per frame, so one full turn takes 720 frames.
        rotationAngle += 0.5f
    }

    fun updateProjection(width: Int, height: Int) {
        // 计算视角长宽比.保持宽高比例以防止模式变形
        val aspectRatio = width.toFloat() / height
        // Update the projection and view matrices
        Matrix.frustumM(projectionMatrix, 0, -aspectRatio, aspectRatio, -1.0f, 1.0f, 1.0f, 10.0f)
        // The eye sits at z -0.5 looking toward z -5. The cube centre is therefore 4.5 units
        // ahead, inside the near 1 and far 10 planes.
        Matrix.setLookAtM(viewMatrix, 0, 0.0f, 0.0f, -0.5f, 0.0f, 0.0f, -5.0f, 0.0f, 1.0f, 0.0f)
    }

    fun release() {
        // Delete the program
        GLES30.glDeleteProgram(this.program)
    }

    /**
     * If u_MVPMatrix is absent, the location is -1, and GL silently ignores uniform uploads to -1.
     */
    init {
        // Retrieve our location handles
        mvpMatrixHandle = GLES30.glGetUniformLocation(program, "u_MVPMatrix")
    }
}
