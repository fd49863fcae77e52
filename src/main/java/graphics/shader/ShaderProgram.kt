/*
 * Base class for shader programs: on construction it builds a GL program from vertex and fragment
 * source through ShaderLoader.buildProgram. It also holds the uniform and attribute names that
 * subclasses look up. Subclass initializers can read program because base-class properties are
 * initialized first.
 */
package graphics.shader

import android.content.Context
import android.opengl.GLES20
import graphics.ShaderLoader

/**
 * @Description: Shader程序基类管理类
 */
open class ShaderProgram(
    var context: Context,
    var vertexShaderSource: String, var fragmentShaderSource: String
) {
    //==============================================常量==============================================
    val matrixUniformName = "u_Matrix"
    /**
     * Each name must match the shader source's identifier exactly, or its location lookup returns
     * -1.
     */
    val textureUnitUniformName = "u_TextureUnit"
    val colorUniformName = "u_Color"
    val timeUniformName = "u_Time"
    val lightVectorUniformName = "u_VectorToLight"
    val mvMatrixUniformName = "u_MVMatrix"
    val itMvMatrixUniformName = "u_IT_MVMatrix"
    val mvpMatrixUniformName = "u_MVPMatrix"
    val pointLightPositionsUniformName = "u_PointLightPositions"
    val pointLightColorsUniformName = "u_PointLightColors"

    //==============================================属性==============================================
    val positionAttributeName = "a_Position"
    val colorAttributeName = "a_Color"
    val texCoordAttributeName = "a_TextureCoordinates"
    val directionAttributeName = "a_DirectionVector"
    val particleStartTimeAttributeName = "a_ParticleStartTime"
    val normalAttributeName = "a_Normal"

    //==============================================实例属性==============================================
    val program = ShaderLoader.buildProgram(vertexShaderSource, fragmentShaderSource)

    /**
     * Makes this program current; the subclasses' uniform updates affect only the current program,
     * so this comes first.
     */
    fun use() {
        GLES20.glUseProgram(program)
    }

}
