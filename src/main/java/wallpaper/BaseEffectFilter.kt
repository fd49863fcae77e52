/*
 * Gives effects empty touch and scroll callbacks and maps the TouchListener start, resize and
 * update calls onto several hook names, so a subclass overrides whichever names it uses. Start
 * runs onSurfaceCreated and then initialize, and resize runs onSurfaceChanged and then resize.
 */
package wallpaper

import gles.TouchListener

abstract class BaseEffectFilter : TouchListener {
    open fun onScroll(offsetX: Float) {}
    open fun onTouchDown(normalizedX: Float, normalizedY: Float) {}
    open fun onTouchMove(normalizedX: Float, normalizedY: Float) {}
    open fun onTouchUp() {}
    open fun onTouchCancel() {}

    // The effects implement the contract under these names; the defaults hand on to them.
    override fun onStart() { onSurfaceCreated(); initialize() }
    override fun onResize(width: Int, height: Int) { onSurfaceChanged(width, height); resize(width, height) }
    /**
     * Each update calls all three draw hooks in this order, so an effect that overrides more than
     * one of them draws more than once per frame.
     */
    override fun onUpdate() { onDraw(); onDrawFrame(); draw() }
    open fun onSurfaceCreated() {}
    open fun onSurfaceChanged(width: Int, height: Int) {}
    open fun onDraw() {}
    open fun onDrawFrame() {}
    open fun initialize() {}
    open fun resize(width: Int, height: Int) {}
    open fun draw() {}
}
