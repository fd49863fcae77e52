/*
 * Room data-access interface for SearchHistory rows, queried by user id and search text. Every
 * method suspends, so callers run it from a coroutine.
 */
package app.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface SearchHistoryDao {

    @Insert
    suspend fun insertHistories(vararg histories: SearchHistory)

    @Delete
    suspend fun delete(history: SearchHistory)

    @Update
    suspend fun update(history: SearchHistory)

    /**
     * Returns null when this user has no row whose text matches exactly.
     */
    @Query("select * from SearchHistory where uid = :userId and searchText = :text")
    suspend fun findHistory(userId: String, text: String): SearchHistory?

    @Query("select * from SearchHistory order by updateTime desc")
    suspend fun findAllHistories(): List<SearchHistory>

    /**
     * Returns only this user's rows, newest updateTime first.
     */
    @Query("select * from SearchHistory where uid = :userId order by updateTime desc")
    suspend fun findHistoriesByUser(userId: String): List<SearchHistory>

    @Query("delete from SearchHistory where uid = :userId")
    suspend fun deleteHistoriesByUser(userId: String)

}
