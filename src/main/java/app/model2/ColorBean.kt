/*
 * A color string with a selection flag; isSelected just mirrors select.
 */
package app.model2

data class ColorBean(var color: String, var select: Boolean) {
    var isSelected: Boolean
        get() = select
        set(value) { select = value }
}
