/*
 * Wraps a texture shader: it caches the matrix and texture-unit uniforms plus the position and
 * texture-coordinate attribute locations. Callers can then set the matrix and bind a texture
 * together, or rebind only the texture.
 */
package graphics.shader

import android.content.Context
import android.opengl.GLES20.*

/**
 * @Description: 纹理Shader程序
 */
class TextureShaderProgram(
    context: Context,
    vertexShaderSource: String, fragmentShaderSource: String
) : ShaderProgram(context, vertexShaderSource, fragmentShaderSource) {
    //============================================== Uniform locations ==============================================
    private val matrixUniformLocation = glGetUniformLocation(program, matrixUniformName)
    private val textureUnitUniformLocation = glGetUniformLocation(program, textureUnitUniformName)

    //============================================== Attribute locations ==============================================
    val positionAttribLocation = glGetAttribLocation(program, positionAttributeName)
    // These locations are public for callers outside the class, and -1 means the attribute is
    // inactive in the shader.
    val texCoordAttribLocation =  glGetAttribLocation(program, texCoordAttributeName)

    // The texture goes to unit 0, and the sampler uniform is set to 0 to match; call this after
    // use().
    fun updateMatrixAndBindTexture(matrix: FloatArray, textureId: Int) {
        glUniformMatrix4fv(matrixUniformLocation, 1, false, matrix, 0)
        glActiveTexture(GL_TEXTURE0)
        glBindTexture(GL_TEXTURE_2D, textureId)
        glUniform1i(textureUnitUniformLocation, 0)
    }

    // Does the same binding as above but leaves the matrix uniform as it was.
    fun bindTexture(textureId: Int) {
        glActiveTexture(GL_TEXTURE0)
        glBindTexture(GL_TEXTURE_2D, textureId)
        glUniform1i(textureUnitUniformLocation, 0)
    }
}
