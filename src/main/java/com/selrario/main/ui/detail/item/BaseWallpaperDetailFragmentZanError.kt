/*
 * Stateless error handler that passes any throwable to the show extension.
 */
package com.selrario.main.ui.detail.item

import com.selrario.app.common.show

object BaseWallpaperDetailFragmentZanError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.show()
    }
}
