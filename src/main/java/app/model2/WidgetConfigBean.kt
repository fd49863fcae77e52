/*
 * Gson-mapped widget type and size, both defaulting to 1.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class WidgetConfigBean(
    @field:SerializedName("widgetType")
    var widgetType: Int = 1,
    @field:SerializedName("widgetSize")
    var widgetSize: Int = 1
)
