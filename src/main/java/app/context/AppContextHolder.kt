package app.context

import android.content.Context
import com.selrario.app.BaseApp

/**
 * The application context, for code that has none of its own.
 */
object AppContextHolder {
    @JvmStatic
    fun getContext(): Context = BaseApp.context
}
