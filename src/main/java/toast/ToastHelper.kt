package toast

import android.widget.Toast
import com.selrario.app.BaseApp

/** Shows short toasts with the application context. */
object ToastHelper {

    @JvmStatic
    fun showToast(msg: String?) {
        Toast.makeText(BaseApp.context, msg, Toast.LENGTH_SHORT).show()
    }
}
