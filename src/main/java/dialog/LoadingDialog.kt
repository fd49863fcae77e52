package dialog

import android.app.ProgressDialog
import android.content.Context

/** A modal spinner shown while a request runs; setMessage changes its text. */
class LoadingDialog(context: Context) : ProgressDialog(context) {
    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
