package app.model2

/**
 * Every field has a default, so a no-argument constructor also exists.
 */
data class WidgetConfigBean(
    @field:c4.c("widgetType")
    var widgetType: Int = 1,
    @field:c4.c("widgetSize")
    var widgetSize: Int = 1
)
