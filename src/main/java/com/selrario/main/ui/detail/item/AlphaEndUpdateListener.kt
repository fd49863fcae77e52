/*
 * Hides the given image view with GONE on the update where the animation's fraction reaches
 * exactly 1, which is its final frame.
 */
package com.selrario.main.ui.detail.item

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView

class AlphaEndUpdateListener(private val view:ImageView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (animation.animatedFraction == 1f) {
            view.visibility = View.GONE
        }
    }
}
