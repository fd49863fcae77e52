/*
 * Turns shader text from the app's assets into a linked GL program. readTextFromAssets, or any of
 * its aliases, which all behave the same, supplies the source, and buildProgram compiles and links
 * it, returning 0 on any failure. buildProgram and compileShader call GLES20, so they need a
 * current GL context on the calling thread.
 */
package graphics

import android.content.res.Resources
import android.opengl.GLES20

/**
 * Reads shader sources from assets and builds GL programs from them.
 */
object ShaderLoader {
    val instance get() = this

    /**
     * Reads the whole asset as text and closes the stream; a missing path makes open throw
     * IOException.
     */
    fun readTextFromAssets(path: String, resources: Resources): String =
        resources.assets.open(path).bufferedReader().use { it.readText() }

    fun loadShaderSource(path: String, resources: Resources) = readTextFromAssets(path, resources)
    fun readTextFromResource(path: String, resources: Resources) = readTextFromAssets(path, resources)
    fun loadRawResource(path: String, resources: Resources) = readTextFromAssets(path, resources)
    fun readShader(path: String, resources: Resources) = readTextFromAssets(path, resources)
    fun readAssetText(path: String, resources: Resources) = readTextFromAssets(path, resources)

    /**
     * Compiles both shaders and links them; returns 0 if a step fails.
     */
    fun buildProgram(vertexShaderSource: String, fragmentShaderSource: String): Int {
        val vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, vertexShaderSource)
        val fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderSource)
        // If one compile fails, the other shader is still deleted. Deleting 0, the value of the
        // failed shader, is ignored by GL.
        if (vertexShader == 0 || fragmentShader == 0) {
            GLES20.glDeleteShader(vertexShader)
            GLES20.glDeleteShader(fragmentShader)
            return 0
        }
        val program = GLES20.glCreateProgram()
        if (program == 0) {
            GLES20.glDeleteShader(vertexShader)
            GLES20.glDeleteShader(fragmentShader)
            return 0
        }
        GLES20.glAttachShader(program, vertexShader)
        GLES20.glAttachShader(program, fragmentShader)
        GLES20.glLinkProgram(program)
        val status = IntArray(1)
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0)
        // A status of 0 means linking failed, so the program and both shaders are deleted and no
        // partial program is returned.
        if (status[0] == 0) {
            GLES20.glDeleteProgram(program)
            GLES20.glDeleteShader(vertexShader)
            GLES20.glDeleteShader(fragmentShader)
            return 0
        }
        return program
    }

    private fun compileShader(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        if (shader == 0) return 0
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        val status = IntArray(1)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0)
        // On a failed compile the shader object is deleted here, so callers only ever see 0 or a
        // compiled shader.
        if (status[0] == 0) {
            GLES20.glDeleteShader(shader)
            return 0
        }
        return shader
    }
}
