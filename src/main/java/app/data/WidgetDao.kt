/*
 * Room access to the MyWidgets table, with lookups by the id column, by widgetId and by
 * widgetSize.
 */
package app.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface WidgetDao {

    @Insert
    suspend fun insertWidgets(vararg widgets: WidgetEntity)

    @Delete
    suspend fun delete(widgets: WidgetEntity)

    @Update
    suspend fun update(widgets: WidgetEntity)

    /**
     * Both single lookups return null when no row matches; the size query lists the newest
     * createTime first.
     */
    @Query("select * from MyWidgets where id = :id")
    suspend fun findWidgetByNumber(id: Long): WidgetEntity?

    @Query("select * from MyWidgets where widgetId = :widgetId")
    suspend fun findWidgetById(widgetId: Int): WidgetEntity?

    @Query("select * from MyWidgets where widgetSize = :size order by createTime desc")
    suspend fun findWidgetsBySize(size: Int): List<WidgetEntity>

}
