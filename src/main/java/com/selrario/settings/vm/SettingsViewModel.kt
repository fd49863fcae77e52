/*
 * Sends three POST requests for an author: updating the author's content text, deleting the
 * author, and submitting feedback. Each suspend method sends the id as selfAuthorid and the token
 * under ApiEndpoints.tokenKey. It then suspends on await until its empty ResponseParser subclass
 * has parsed the reply.
 */
package com.selrario.settings.vm

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import app.common.ApiEndpoints
import app.util.ApiClient
import app.util.Md5Util
import com.selrario.app.network.parser.ResponseParser
import rxhttp.toParser

class SettingsViewModel : ViewModel() {
    /**
     * Starts empty rather than null. The request methods never read it; they take content as a
     * parameter.
     */
    val content = ObservableField<String>()
    init {
        content.set("")
    }

    class UpdateAuthorInfoParser : ResponseParser<Any>() {

    }

    suspend fun updateAuthorInfo(uid: String, token: String, content: String) {
        ApiClient.post(ApiEndpoints.updateSignaturePath)
            .add("selfAuthorid", uid)
            .add("content", content)
            .addHeader(ApiEndpoints.tokenKey, token)
            .toParser(UpdateAuthorInfoParser())
            .await()
    }



    class DeleteAuthorParser : ResponseParser<Any>() {

    }
    suspend fun deleteAuthor(uid: String, token: String) {
        // Only deletion adds a sign header. It is an MD5 of the id, the token and a fixed suffix,
        // joined in exactly this format.
        val sign = Md5Util.md5("selfAuthorid=${uid}token=${token}MD5=YOUR_SIGN_SALT")
        ApiClient.post(ApiEndpoints.delAuthorPath)
            .add("selfAuthorid", uid)
            .addHeader("sign", sign)
            .addHeader(ApiEndpoints.tokenKey, token)
            .toParser(DeleteAuthorParser())
            .await()
    }
    class SubmitFeedbackParser : ResponseParser<Any>() {

    }
    suspend fun submitFeedback(uid: String, token: String, content: String) {
        ApiClient.post(ApiEndpoints.addFeedbackPath)
            .add("selfAuthorid", uid)
            .add("content", content)
            .addHeader(ApiEndpoints.tokenKey, token)
            .toParser(SubmitFeedbackParser())
            .await()
    }
}
