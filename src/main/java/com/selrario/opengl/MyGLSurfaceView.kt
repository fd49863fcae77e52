/*
 * Hosts a GL wallpaper renderer whose visual effect is picked by an integer type code. Assigning
 * renderType builds a new effect filter and hands it to the shared WallpaperRenderer. Pause swaps
 * in a WidgetListenerImpl, and resume reassigns the same code to rebuild the filter. Touch events
 * become scroll or normalized touch calls, queued onto the GL thread with queueEvent.
 */
package com.selrario.opengl

import android.annotation.SuppressLint
import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.MotionEvent
import com.selrario.opengl.effect.colorful.TouchColorfulPointFilter
import com.selrario.opengl.effect.plants.PlantsFilter
import app.cube.CubeRenderer
import emboss.EmbossFilter
import app.fx.fireworks.FireworksRenderer
import app.listener.WidgetListenerImpl
import app.rain.RainRenderer
import app.snow.SnowRenderer
import app.util.ScreenUtil
import wallpaper.BaseEffectFilter
import wallpaper.WallpaperRenderer

open class MyGLSurfaceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    GLSurfaceView(context, attrs) {
    /**
     * The initial TYPE_NONE bypasses the setter, so render, which is declared further down, is not
     * used during construction. A new filter object is made on every assignment, even of the same
     * code.
     */
    var renderType = TYPE_NONE
        set(renderType) {
            field = renderType
            val context = getContext()
            // TYPE_NONE and any unlisted code fall back to WidgetListenerImpl.
            filter = when (renderType) {
                TYPE_COLORFUL -> TouchColorfulPointFilter(context)
                TYPE_TWO -> FireworksRenderer(context)
                TYPE_THREE -> SnowRenderer(context)
                TYPE_FOUR -> RainRenderer(context)
                TYPE_FIVE -> {
                    val cubeFilter = CubeRenderer(context)
                    cubeFilter
                }
                TYPE_ALT_SIX -> EmbossFilter(context)
                TYPE_SEVEN -> PlantsFilter(context)
                else -> WidgetListenerImpl()
            }
            // The second argument is false only for the cube type.
            render.switchEffect(
                filter,
                field != TYPE_FIVE
            )
        }
    val render: WallpaperRenderer = WallpaperRenderer(getContext())
    val effectTypes: IntArray = intArrayOf(TYPE_NONE, TYPE_COLORFUL, TYPE_TWO, TYPE_THREE, TYPE_FOUR, TYPE_FIVE, TYPE_ALT_SIX, TYPE_SEVEN)
    private var touchX = 0f                        //触摸的x坐标
    private var viewWidth: Int = ScreenUtil.width(); //手机或view的宽度
    private var viewHeight: Int = ScreenUtil.height(); //手机或view的高度
    private var filter: BaseEffectFilter = WidgetListenerImpl()
    fun loadImage(filePath: String) {
        render.loadImage(filePath)
    }

    fun resetRender() {
        queueEvent { render.touchCancel() }
    }

    fun setImagePaths(pathList: List<String>) {
        // Album bitmaps are loaded only in cube mode; otherwise the list is ignored.
        if (renderType == TYPE_FIVE) render.loadAlbumBitmaps(pathList)
    }

    public override fun onPause() {
        super.onPause()
        if (renderType != TYPE_NONE) render.switchEffect(WidgetListenerImpl(), true)
    }

    public override fun onResume() {
        super.onResume()
        // Self-assignment runs the setter again, replacing the listener installed in onPause with
        // a fresh filter for the current type.
        if (renderType != TYPE_NONE) renderType = renderType
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            when (renderType) {
                TYPE_THREE -> {
                    when (event.action) {
                        MotionEvent.ACTION_MOVE -> {
                            // touchX is set only on ACTION_DOWN, so the offset is measured from
                            // the press point: a press at 100 followed by a move to 160 scrolls by
                            // 60.
                            val offsetX = event.x - touchX
                            queueEvent { render.scroll(offsetX) }
                        }
                        MotionEvent.ACTION_DOWN -> touchX = event.x
                    }
                    return true
                }
                TYPE_COLORFUL, TYPE_SEVEN -> {
                    // Maps pixels to the range -1..1 with y flipped upward, using the screen size
                    // from ScreenUtil rather than the view's own size. On a 1080 by 2340 screen,
                    // (540, 0) becomes (0, 1).
                    val normalizedX = (event.x / viewWidth) * 2 - 1
                    val normalizedY = -((event.y / viewHeight) * 2 - 1)
                    when (event.action) {
                        MotionEvent.ACTION_MOVE -> {
                            queueEvent { render.touchMove(normalizedX, normalizedY) }
                        }
                        MotionEvent.ACTION_DOWN -> {
                            queueEvent { render.touchDown(normalizedX, normalizedY) }
                        }
                        MotionEvent.ACTION_UP -> {
                            queueEvent { render.touchUp() }
                        }
                    }
                    return true
                }
                else -> return true
            }
        }
        // Every non-null event is consumed, even for types with no touch handling.
        return false
    }

    companion object {
        /**
         * These share values with TYPE_THREE and TYPE_ALT_SIX, so either name selects the same
         * branch.
         */
        const val TYPE_SCROLL_TOUCH = 3
        const val TYPE_EMBOSS = 6
        const val TYPE_NONE = 0
        const val TYPE_COLORFUL = 1
        const val TYPE_TWO = 2
        const val TYPE_THREE = 3
        const val TYPE_FOUR = 4
        const val TYPE_FIVE = 5
        const val TYPE_ALT_SIX = 6
        const val TYPE_SEVEN = 7
    }
}
