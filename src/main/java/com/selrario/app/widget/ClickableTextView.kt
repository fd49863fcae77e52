/*
 * Each method builds a SpannableString from the text and sets it on the view. setClickableText,
 * and its alias setLinkText, put a ClickableSpan on one range and enable link movement so taps
 * reach it. highlightText only colours the range.
 */
package com.selrario.app.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView whose text holds one coloured, optionally clickable range.
 */
class ClickableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Shows [text] with [start, end) in [color]; a tap on that range calls [listener].
     */
    fun setClickableText(
        text: String, start: Int, end: Int, color: Int, underline: Boolean,
        listener: View.OnClickListener?
    ) {
        val span = SpannableString(text)
        // updateDrawState applies the given colour and underline over ClickableSpan's default link
        // style. A null listener leaves the range styled but makes a tap do nothing.
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener?.onClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = underline
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // start and end must lie within the text, with start no greater than end, or setSpan
        // throws.
        setText(span)
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpan.
        movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight hides the coloured box otherwise drawn behind the range while it
        // is pressed.
        highlightColor = Color.TRANSPARENT
    }

    fun setLinkText(text: String, start: Int, end: Int, color: Int, underline: Boolean, listener: View.OnClickListener?) =
        setClickableText(text, start, end, color, underline, listener)

    /**
     * Colours [start, end) of [text] without making it clickable.
     */
    fun highlightText(text: String, start: Int, end: Int, color: Int) {
        val span = SpannableString(text)
        span.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setText(span)
    }
}
