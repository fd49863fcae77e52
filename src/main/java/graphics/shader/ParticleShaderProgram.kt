/*
 * Wraps a particle shader program: it caches the matrix, time and texture-unit uniform locations
 * and four attribute locations from the program the base class built. Callers bind it with use(),
 * set per-frame uniforms through an update method, and free it with release().
 */
package graphics.shader

import android.content.Context
import android.opengl.GLES20.*

/**
 * @Description: 粒子Shader程序
 */
class ParticleShaderProgram(
    context: Context,
    vertexShaderSource: String, fragmentShaderSource: String
) : ShaderProgram(context, vertexShaderSource, fragmentShaderSource) {

    //============================================== Uniform locations ==============================================
    private val matrixUniformLocation = glGetUniformLocation(program, matrixUniformName)

    // These lookups run in property initializers, so construction needs a current GL context. A
    // name that is not active in the shader yields -1, and GL ignores uniform calls on -1.
    private val timeUniformLocation = glGetUniformLocation(program, timeUniformName)

    private val textureUnitUniformLocation =
        glGetUniformLocation(program, textureUnitUniformName)

    //============================================== Attribute locations ==============================================
    val positionAttribLocation = glGetAttribLocation(program, positionAttributeName)
    val colorAttribLocation = glGetAttribLocation(program, colorAttributeName)
    val directionAttribLocation = glGetAttribLocation(program, directionAttributeName)
    val startTimeAttribLocation = glGetAttribLocation(program, particleStartTimeAttributeName)

    // After deletion the program id is no longer valid, so use() must not follow.
    fun release() {
        glDeleteProgram(program)
    }


    fun updateMatrixAndTime(matrix: FloatArray, elapsedTime: Float) {
        glUniformMatrix4fv(matrixUniformLocation, 1, false, matrix, 0)
        glUniform1f(timeUniformLocation, elapsedTime)
    }

    // Binds the texture to unit 0 and sets the sampler to match. Call this after use(), because
    // uniforms apply only to the current program.
    fun updateMatrixTimeAndTexture(matrix: FloatArray, elapsedTime: Float, textureId: Int) {
        glUniformMatrix4fv(matrixUniformLocation, 1, false, matrix, 0)
        glUniform1f(timeUniformLocation, elapsedTime)

        glActiveTexture(GL_TEXTURE0)
        glBindTexture(GL_TEXTURE_2D, textureId)
        glUniform1i(textureUnitUniformLocation, 0)
    }
}
