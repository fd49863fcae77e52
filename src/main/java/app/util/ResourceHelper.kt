/*
 * Thin static wrappers over Context resource lookups. Java can call them as statics through
 * @JvmStatic or through the instance field, and getStringRes only forwards to getString.
 */
package app.util

import android.content.Context
import androidx.core.content.ContextCompat

/** Reads strings and colours from the app's resources. */
object ResourceHelper {

    @JvmField
    val instance: ResourceHelper = this

    @JvmStatic
    fun getString(context: Context, id: Int): String = context.getString(id)

    @JvmStatic
    fun getText(context: Context, id: Int): CharSequence = context.getText(id)

    @JvmStatic
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)

    fun getStringRes(context: Context, id: Int): String = getString(context, id)
}
