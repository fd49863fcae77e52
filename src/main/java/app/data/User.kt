/*
 * Room entity for a user row. Room names the table after the class, so the DAO queries it as user,
 * and uid is the primary key that update and delete match on.
 */
package app.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class User (
    @PrimaryKey val uid : String,
    @ColumnInfo(name = "phone") val phone: String?,
    @ColumnInfo(name = "avatar") val avatar: String,
    @ColumnInfo(name = "gold") val gold: String,
    @ColumnInfo(name = "steel") val steel:String,
    @ColumnInfo(name = "signature") val signature: String?,
    @ColumnInfo(name = "integral") val integral: Long,
    @ColumnInfo(name = "nickname") val nickname: String,
    @ColumnInfo(name = "type") val type: Int,
    @ColumnInfo(name = "token") val token: String,
    @ColumnInfo(name = "fansCount") val fansCount: Long,
    @ColumnInfo(name = "attentionCount") val attentionCount: Long,
    @ColumnInfo(name = "isVip") val isVip : Boolean,
    @ColumnInfo(name = "vipEndTime") val vipEndTime: String?
)
