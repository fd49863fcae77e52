/*
 * Mutable holder for one effect entry: description, selection flag, type and source id.
 */
package effect

data class Effect(
    var effectDesc: String,
    var select: Boolean,
    var effectType: Int,
    var effectSrcId: Int
)
