package app.config

import com.selrario.app.db.UserInfo

/**
 * Answer of login and my-details: the unread message count and the user.
 */
data class UserResponse(val inform: Inform, val userInfo: UserInfo) {
    data class Inform(val msgNum: Int)
}
