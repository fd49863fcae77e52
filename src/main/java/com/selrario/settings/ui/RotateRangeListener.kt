/*
 * Saves a seek bar's progress as text under the rotateRange key whenever it changes.
 */
package com.selrario.settings.ui

import android.widget.SeekBar
import app.util.KeyValueStore

class RotateRangeListener : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // This runs for changes made in code too, because fromUser is not checked.
        KeyValueStore.store().encode("rotateRange", progress.toString())
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {

    }

}
