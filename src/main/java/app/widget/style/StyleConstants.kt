/*
 * Named integer style constants shared by widget code: 0, 2 and 4.
 */
package app.widget.style

interface StyleConstants {
    companion object {
        const val STYLE_ZERO = 0
        const val STYLE_TWO = 2
        const val STYLE_FOUR = 4
    }
}
