/*
 * Serializable holder for an app id, which defaults to -1 when none is given.
 */
package com.selrario.main.bean

import java.io.Serializable

data class OpenAppEvent (
    var appId : Int=-1
) : Serializable
