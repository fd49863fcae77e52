package logging

import android.util.Log

/**
 * The app's one logger. log.Logger, app.log.Logger and app.logging.Logger are names for it.
 * Every call form writes to android.util.Log under the given tag.
 */
object Logger {

    private const val DEFAULT_TAG = "APS"

    @JvmStatic
    fun tag(tag: String): Tagged = Tagged(tag)

    @JvmStatic
    fun withTag(tag: String): Tagged = Tagged(tag)

    @JvmStatic
    fun forTag(tag: String): Tagged = Tagged(tag)

    @JvmStatic
    fun tagged(tag: String): Tagged = Tagged(tag)

    @JvmStatic
    fun i(msg: String?) = Tagged(DEFAULT_TAG).i(msg)

    class Tagged(private val tag: String) {
        fun v(msg: String?) = Log.v(tag, msg.toString())
        fun d(msg: String?) = Log.d(tag, msg.toString())
        fun i(msg: String?) = Log.i(tag, msg.toString())
        fun e(msg: String?) = Log.e(tag, msg.toString())
        fun verbose(msg: String?) = v(msg)
        fun debug(msg: String?) = d(msg)
        fun info(msg: String?) = i(msg)
        fun log(msg: String?) = d(msg)
        fun print(msg: String?) = d(msg)
        fun error(msg: String?) = e(msg)
    }
}
