/*
 * Room reads and writes for the user table. update and delete locate their row by the entity's uid
 * primary key.
 */
package app.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface UserDao {

    @Insert
    suspend fun insertUsers(vararg users: User)

    @Update
    suspend fun update(user: User)

    @Delete
    suspend fun delete(user: User)

    /**
     * Returns null when no user has this phone.
     */
    @Query("select * from user where phone = :phoneNumber")
    suspend fun findUserByPhone(phoneNumber: String): User?

    @Query("select * from user where uid IN (:userIds)")
    suspend fun findUsersByIds(userIds: IntArray): List<User>

    @Query("select * from user")
    suspend fun findAllUsers(): List<User>

}
