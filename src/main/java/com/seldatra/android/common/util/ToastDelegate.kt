package com.seldatra.android.common.util

import android.content.Context

/**
 * The backend ToastUtils shows its messages through. A null context means the backend picks one
 * (the application). The text and resource pairs name the same call twice; each defaults to the
 * other, so an implementation overrides one name of each pair.
 */
interface ToastDelegate {
    fun showText(context: Context?, sequence: CharSequence?, duration: Int): Unit =
        showTextWithDuration(context, sequence, duration)

    fun showTextWithDuration(context: Context?, text: CharSequence?, duration: Int): Unit =
        showText(context, text, duration)

    fun showResId(context: Context?, strResId: Int, duration: Int): Unit =
        showResIdWithDuration(context, strResId, duration)

    fun showResIdWithDuration(context: Context?, resId: Int, duration: Int): Unit =
        showResId(context, resId, duration)
}
