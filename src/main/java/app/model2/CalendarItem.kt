/*
 * Holds one calendar cell for Gson: month, day, week, a lunar label, a packed ARGB text color and
 * whether the cell is selected.
 */
package app.model2

import com.google.gson.annotations.SerializedName

import androidx.annotation.ColorInt

data class CalendarItem(
    @field:SerializedName("month")
    var month: Int,
    @field:SerializedName("day")
    var day: Int,
    @field:SerializedName("week")
    var week: Int,
    @field:SerializedName("lunar")
    var lunar: String,
    @field:SerializedName("textColor")
    @ColorInt
    var textColor: Int,
    @field:SerializedName("isSelect")
    var isSelect: Boolean
)
