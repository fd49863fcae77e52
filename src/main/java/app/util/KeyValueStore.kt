/*
 * The alias fields and functions all return the object itself. Encode and decode calls go to one
 * MMKV instance, which target() opens lazily with the store id in multi-process mode. init must
 * run first, because MMKV has to be initialized before an instance is opened. init also clears any
 * cached instance, so the next access reopens it.
 */
package app.util

import android.content.Context
import com.tencent.mmkv.MMKV

/**
 * The app's key-value store: one multi-process MMKV shared by the UI process and the widget and
 * wallpaper service processes. Every accessor below (instance, mmkv, store, storage(), ...)
 * returns this same store, so a key written through one form is read through any other.
 */
object KeyValueStore {

    private const val STORE_ID = "app_store"

    @JvmField
    val instance: KeyValueStore = this

    @JvmField
    val holder: KeyValueStore = this

    @JvmField
    val mmkv: KeyValueStore = this

    @JvmField
    val store: KeyValueStore = this

    @JvmField
    val defaultStore: KeyValueStore = this

    @JvmField
    val multiProcessMmkv: KeyValueStore = this

    /**
     * Cached handle; null until first use and again after init.
     */
    private var mmkvStore: MMKV? = null

    fun init(context: Context) {
        MMKV.initialize(context)
        mmkvStore = null
    }

    /**
     * Double-checked: the unlocked read is the fast path, and the second read inside the lock
     * keeps two threads from each opening and caching an instance.
     */
    private fun target(): MMKV =
        mmkvStore ?: synchronized(this) {
            mmkvStore ?: MMKV.mmkvWithID(STORE_ID, MMKV.MULTI_PROCESS_MODE).also { mmkvStore = it }
        }

    fun instance(): KeyValueStore = this

    fun getInstance(): KeyValueStore = this

    fun mmkv(): KeyValueStore = this

    fun store(): KeyValueStore = this

    fun storage(): KeyValueStore = this

    fun getStore(): KeyValueStore = this

    fun getMmkv(): KeyValueStore = this

    fun multiProcessMmkv(): KeyValueStore = this

    fun encode(key: String, value: Boolean): Boolean = target().encode(key, value)

    fun encode(key: String, value: Int): Boolean = target().encode(key, value)

    fun encode(key: String, value: Long): Boolean = target().encode(key, value)

    fun encode(key: String, value: Float): Boolean = target().encode(key, value)

    fun encode(key: String, value: String?): Boolean = target().encode(key, value)

    @JvmOverloads
    fun decodeBool(key: String, defaultValue: Boolean = false): Boolean =
        target().decodeBool(key, defaultValue)

    @JvmOverloads
    fun decodeInt(key: String, defaultValue: Int = 0): Int = target().decodeInt(key, defaultValue)

    @JvmOverloads
    fun decodeLong(key: String, defaultValue: Long = 0L): Long =
        target().decodeLong(key, defaultValue)

    @JvmOverloads
    fun decodeFloat(key: String, defaultValue: Float = 0f): Float =
        target().decodeFloat(key, defaultValue)

    fun decodeString(key: String): String? = target().decodeString(key)

    fun decodeString(key: String, defaultValue: String?): String? =
        target().decodeString(key, defaultValue)

    /**
     * Checks presence regardless of type, so it tells a stored default value apart from a missing
     * key.
     */
    fun containsKey(key: String): Boolean = target().containsKey(key)

    fun removeValueForKey(key: String) = target().removeValueForKey(key)
}
