package indicator

/**
 * Sizes of a page indicator, in pixels.
 */
class IndicatorOptions {
    var itemGap: Float = 0f
    var itemWidth: Float = 0f
}
