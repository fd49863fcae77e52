package com.selrario.app.db

/**
 * The user as the server sends it (login and my-details answers); UserDbUtil stores it as app.data.User.
 */
data class UserInfo(
    val userId: String,
    val phone: String?,
    val avatar: String,
    val gold: String,
    val steel: String,
    val signature: String?,
    val integral: Long,
    val nickname: String,
    var type: Int,
    val token: String,
    val fansCount: Long,
    val attentionCount: Long,
    val isVip: Boolean,
    val vipEndTime: String?
)
