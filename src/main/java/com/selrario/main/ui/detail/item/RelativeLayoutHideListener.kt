/*
 * An animator update listener that hides its RelativeLayout: when animatedFraction equals exactly
 * 1.0, it clears the animation and sets the view GONE.
 */
package com.selrario.main.ui.detail.item

import android.animation.ValueAnimator
import android.view.View
import android.widget.RelativeLayout

class RelativeLayoutHideListener(private val target: RelativeLayout) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (animation.animatedFraction == 1.0f) {
            target.clearAnimation()
            target.visibility = View.GONE
        }
    }
}
