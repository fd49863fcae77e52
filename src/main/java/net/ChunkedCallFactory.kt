/*
 * Declares a factory that narrows to a byte range, then creates OkHttp calls.
 */
package net

import okhttp3.Call

interface ChunkedCallFactory {
    fun withRange(start: Long, end: Long, chunked: Boolean): ChunkedCallFactory
    fun newCall(): Call
}
