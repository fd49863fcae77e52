package app.config2

import com.umeng.message.UmengNotificationClickHandler

/**
 * Push notification clicks: the push SDK's own handling (open the app, a page or a link, as the
 * message asks).
 */
class NotificationClickHandler : UmengNotificationClickHandler()
