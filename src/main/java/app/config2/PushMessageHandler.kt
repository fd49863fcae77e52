package app.config2

import com.umeng.message.UmengMessageHandler

/**
 * Incoming push messages: the push SDK's own handling (show the notification).
 */
class PushMessageHandler : UmengMessageHandler()
