package com.seldatra.android.ad.utils

import com.seldatra.android.common.util.DisplayUtils

/**
 * This many dp in pixels (system display metrics).
 */
fun Float.toPx(): Int = DisplayUtils.dpToPxSystem(this)
