package graphics

object MatrixHelper {
    /**
     * Fills m with a perspective projection: field of view in degrees along y, near n, far f.
     */
    fun perspectiveM(m: FloatArray, yFovInDegrees: Float, aspect: Float, n: Float, f: Float) {
        val angleInRadians = (yFovInDegrees * Math.PI / 180.0).toFloat()
        val a = (1.0 / Math.tan(angleInRadians / 2.0)).toFloat()
        m.fill(0f, 0, 16)
        m[0] = a / aspect
        m[5] = a
        m[10] = -((f + n) / (f - n))
        m[11] = -1f
        m[14] = -((2f * f * n) / (f - n))
    }
}
