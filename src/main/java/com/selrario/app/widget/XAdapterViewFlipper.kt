/*
 * An AdapterViewFlipper that logs the new displayedChild under the tag "APS" and passes it to one
 * optional listener. This happens after each showNext or showPrevious. Only these two overrides
 * notify the listener.
 */
package com.selrario.app.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.AdapterViewFlipper
import app.log.Logger

class XAdapterViewFlipper : AdapterViewFlipper {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var itemChangeListener: ItemChangeListener? = null

    interface ItemChangeListener {
        fun onItemChanged(displayedChild: Int)
    }

    /**
     * A new listener replaces the old one. The parameter cannot be null, so this call cannot
     * remove a listener.
     */
    fun setOnItemChangeListener(listener: ItemChangeListener) {
        this.itemChangeListener = listener
    }

    override fun showNext() {
        // super runs first, so the index that is logged and reported is the child now shown.
        super.showNext()
        Logger.tag("APS").log("-----showNext------current-----$displayedChild")
        itemChangeListener?.onItemChanged(displayedChild)
    }

    override fun showPrevious() {
        super.showPrevious()
        Logger.tag("APS").log("----showPrevious-----current-----$displayedChild")
        itemChangeListener?.onItemChanged(displayedChild)
    }
}
