package com.selrario.main.ui.search

import android.widget.EditText
import com.selrario.app.common.showKeyBoard

/** Shows the soft keyboard for [text] when run. */
class KeyboardShowTask(private val text: EditText, private val fragment: SearchFragment) :
    Runnable {

    /**
     * Runs via postDelayed after SearchFragment has requested focus on the field.
     */
    override fun run() {
        fragment.context2.showKeyBoard(text)
    }
}
