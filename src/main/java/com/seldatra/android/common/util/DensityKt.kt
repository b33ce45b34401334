package com.seldatra.android.common.util

import android.content.Context

/**
 * Plain-function forms of [Context.dp2px] and [Context.sp2px].
 */
fun dp2px(context: Context, dp: Float): Int = context.dp2px(dp)

fun sp2px(context: Context, sp: Float): Int = context.sp2px(sp)
