/*
 * An animator update listener that clears the ImageView's animation and sets the view GONE once
 * animatedFraction equals exactly 1.0.
 */
package com.selrario.main.ui.detail.item

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView

class ImageHideListener(private val target: ImageView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (animation.animatedFraction == 1.0f) {
            target.clearAnimation()
            target.visibility = View.GONE
        }
    }
}
