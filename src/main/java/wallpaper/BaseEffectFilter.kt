package wallpaper

import gles.TouchListener

/**
 * Every input hook defaults to a no-op, so subclasses override only what they need.
 */
abstract class BaseEffectFilter : TouchListener {
    open fun onScroll(offsetX: Float) {}
    open fun onTouchDown(normalizedX: Float, normalizedY: Float) {}
    open fun onTouchMove(normalizedX: Float, normalizedY: Float) {}
    open fun onTouchUp() {}
    open fun onTouchCancel() {}
}
