package com.privatro.baselib.utils

/** This many dp in pixels for the current display. */
val Int.dp: Int
    get() = DensityUtils.dpToPx(this.toFloat())
