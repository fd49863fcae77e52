package app.data

import androidx.room.Entity

/**
 * One search text of one user (uid "-1" when logged out); updateTime orders the history, newest first.
 */
@Entity(primaryKeys = ["uid", "searchText"])
data class SearchHistory(
    val uid: String,
    val searchText: String,
    var updateTime: Long
)
