package message

/**
 * A message as the server sends it; the title is replaced by one chosen from the type.
 */
class MsgRecord(
    val type: Int = 0,
    var title: String = "",
    val content: String = "",
    val createTime: String = "",
) : MsgListItem() {
    override val firstText: String get() = title
    override val secondText: String get() = content
    override val thirdText: String get() = createTime
}
