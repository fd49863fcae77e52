/*
 * Publishes visibility state: setVisibility puts the Int into a new map under "visibility" and
 * emits it through LiveData.
 */
package com.selrario.opengl.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class GLViewModel : ViewModel() {

    val stateLiveData = MutableLiveData<Map<String, Any>>()
    fun setVisibility(visibility: Int) {
        val map = mutableMapOf<String, Any>()
        map["visibility"] = visibility
        // Setting value must happen on the main thread, and each call replaces the entire map.
        stateLiveData.value = map
    }
}
