package app.model2

import androidx.annotation.ColorInt

/**
 * textColor is a packed ARGB colour value, not a resource id.
 */
data class CalendarItem(
    @field:c4.c("month")
    var month: Int,
    @field:c4.c("day")
    var day: Int,
    @field:c4.c("week")
    var week: Int,
    @field:c4.c("lunar")
    var lunar: String,
    @field:c4.c("textColor")
    @ColorInt
    var textColor: Int,
    @field:c4.c("isSelect")
    var isSelect: Boolean
)
