package message

/**
 * Unread message counts by kind.
 */
data class MsgStats(
    val signNum: Int = 0,
    val taskNum: Int = 0,
    val likeNum: Int = 0,
    val followNum: Int = 0,
)
