package com.seldatra.android.common.utils

import android.app.Activity
import android.app.Dialog

/**
 * Plain-function forms of the extensions in SystemUiUtilsKt, for callers that pass the receiver as
 * the first argument.
 */
fun enableImmersive(activity: Activity) = activity.enableImmersive()

fun showImmersive(dialog: Dialog, isImmersive: Boolean, funcShow: () -> Unit): Dialog =
    dialog.showImmersive(isImmersive, funcShow)
