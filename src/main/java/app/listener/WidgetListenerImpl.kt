/*
 * A BaseEffectFilter whose start, resize, touch-cancel and update callbacks all do nothing.
 */
package app.listener

import wallpaper.BaseEffectFilter

class WidgetListenerImpl:BaseEffectFilter() {
    override fun onStart() {
    }

    override fun onResize(width: Int, height: Int) {
    }

    override fun onTouchCancel() {
    }

    override fun onUpdate() {
    }
}
