package testsupport

import android.view.View

/** Taps like a user: the app's clickNoRepeat drops a tap within 500 ms of the last one, on any view. */
fun tapPastDebounce(view: View) {
    Thread.sleep(510)
    view.performClick()
}
