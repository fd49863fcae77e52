package gles

/**
 * What WallpaperRenderer calls on the current effect, on the GL thread.
 */
interface TouchListener {
    fun onStart()
    fun onResize(width: Int, height: Int)
    fun onUpdate()
}
