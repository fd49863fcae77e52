package com.selrario.app.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A TextView with a soft dark shadow, so light text stays readable over wallpapers. */
class ShadowTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        setShadowLayer(4f, 0f, 1f, Color.argb(0x80, 0, 0, 0))
    }
}
