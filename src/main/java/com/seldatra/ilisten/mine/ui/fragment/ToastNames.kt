package com.seldatra.ilisten.mine.ui.fragment

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import com.seldatra.android.common.util.ToastUtils

// The long toasts the tag editor shows, under the name it calls them by.
fun ToastUtils.showLong(context: Context?, text: CharSequence?) =
    showTextWithDuration(context, text, Toast.LENGTH_LONG)

fun ToastUtils.showLong(context: Context?, @StringRes resId: Int) =
    showResIdWithDuration(context, resId, Toast.LENGTH_LONG)
