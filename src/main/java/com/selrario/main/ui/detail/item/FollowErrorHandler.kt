/*
 * A singleton function object that passes any Throwable to show.
 */
package com.selrario.main.ui.detail.item

import com.selrario.app.common.show

object FollowErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        show(it)
    }
}
