/*
 * Sends every toast request to one replaceable ToastDelegate, which is a DefaultToastDelegate
 * until setToastImpl swaps it. The plain and resource variants default to LENGTH_SHORT, while the
 * Context extension and showWithoutContext use LENGTH_LONG.
 */
package com.seldatra.android.common.util

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * 统一封装各种 Toast
 */
object ToastUtils {

    /**
     * Replaced for all later calls by setToastImpl.
     */
    private var toastImpl: ToastDelegate =
        DefaultToastDelegate()

    fun setToastImpl(toast: ToastDelegate) {
        // Requests made before this call have already gone to the previous delegate.
        toastImpl = toast
    }

    @JvmStatic
    fun showResId(
        context: Context?,
        @StringRes resId: Int
    ) {
        showResIdWithDuration(context, resId, Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun showResIdWithDuration(
        context: Context?,
        @StringRes resId: Int,
        duration: Int
    ) {
        toastImpl.showResId(context, resId, duration)
    }

    @JvmStatic
    fun showText(
        context: Context?,
        sequence: CharSequence?
    ) {
        showTextWithDuration(context, sequence, Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun showTextWithDuration(
        context: Context?,
        sequence: CharSequence?,
        duration: Int
    ) {
        toastImpl.showText(context, sequence, duration)
    }

    fun Context.toast(
        sequence: CharSequence?,
        duration: Int = Toast.LENGTH_LONG
    ) {
        // A null sequence is dropped here, before the delegate sees it.
        sequence?.let {
            toastImpl.showText(this, it, duration)
        }
    }

    @JvmStatic
    fun showWithoutContext(
        sequence: CharSequence?
    ) {
        sequence?.let {
            // A null context leaves the choice of context to the delegate; the default one uses
            // the application.
            toastImpl.showText(null, it, Toast.LENGTH_LONG)
        }
    }
}
