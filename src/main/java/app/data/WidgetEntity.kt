package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A widget the user saved (table MyWidgets, created by AppDatabase's MIGRATION_1_2); widgetId is the home-screen
 * widget it is bound to, 0 when none.
 */
@Entity(tableName = "MyWidgets")
class WidgetEntity {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var createTime: Long = 0
    var widgetType: Int = 0
    var widgetSize: Int = 0
    var config: String? = null
    var widgetId: Int = 0
}
