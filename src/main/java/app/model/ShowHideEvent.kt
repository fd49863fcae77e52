package app.model

/**
 * @property hidden Boolean
 * @property paperId Long
 */
data class ShowHideEvent(
    var hidden :Boolean,
    var paperId : Long
)
