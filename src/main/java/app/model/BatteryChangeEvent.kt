package app.model

/**
 * Battery level (0..100) and BatteryManager status, posted on "updateBatteryValue".
 */
data class BatteryChangeEvent(
    var level: Int,
    var status: Int
)
