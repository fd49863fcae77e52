/*
 * An animator update listener that hides its LinearLayout: when animatedFraction equals exactly
 * 1.0, it clears the animation and sets the view GONE.
 */
package com.selrario.main.ui.detail.item

import android.animation.ValueAnimator
import android.view.View
import android.widget.LinearLayout

class LinearLayoutHideListener(private val target: LinearLayout) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (animation.animatedFraction == 1.0f) {
            target.clearAnimation()
            target.visibility = View.GONE
        }
    }
}
