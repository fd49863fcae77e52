package com.selrario.app.network.parser

import app.data2.ParameterizedTypeImpl
import okhttp3.Response
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.TypeParser

/**
 * Unwraps the server's envelope {code, msg, data} into data of type T. A code other than [SUCCESS_CODE] throws
 * ParseException(code, msg); data may be null only where T is Any or String.
 */
open class ResponseParser<T> : TypeParser<T> {
    protected constructor() : super()

    override fun onParse(response: Response): T {
        val envelope: Envelope<T> = convert(response, ParameterizedTypeImpl(Envelope::class.java, types[0]))
        val data = envelope.data
        if (envelope.code != SUCCESS_CODE || (data == null && types[0] != Any::class.java && types[0] != String::class.java)) {
            throw ParseException(envelope.code.toString(), envelope.msg, response)
        }
        @Suppress("UNCHECKED_CAST")
        return data as T
    }

    class Envelope<T> {
        var code: Int = 0
        var msg: String? = null
        var data: T? = null
    }

    companion object {
        const val SUCCESS_CODE = 200
    }
}
