package message

/**
 * A row of a message list: title, body and time.
 */
abstract class MsgListItem {
    abstract val firstText: String?
    abstract val secondText: String?
    abstract val thirdText: String?
}
