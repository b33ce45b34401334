/*
 * Context extensions that turn dp and sp into pixels by delegating to DisplayUtils.
 */
package com.seldatra.android.common.util

import android.content.Context

//dp转换成px
fun Context.dp2px(dp: Float): Int {
    return DisplayUtils.dpToPx(this,dp)
}

//sp转换成px
fun Context.sp2px(sp: Float): Int {
    return DisplayUtils.spToPx(this,sp)
}
