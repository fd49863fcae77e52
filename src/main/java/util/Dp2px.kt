package util

import app.util.DensityUtil

/** This many dp in pixels. */
fun Float.dp2px(): Int = DensityUtil.dpToPx(this)
