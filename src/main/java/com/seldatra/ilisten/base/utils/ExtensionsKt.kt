/*
 * Adds a String extension that returns the result of Md5Digest.md5 for the receiver, and a
 * LayoutInflater extension that returns a copy bound to a theme-wrapped context.
 */
package com.seldatra.ilisten.base.utils

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import com.seldatra.android.common.util.Md5Digest

fun String.normalizeText(): String {
    return Md5Digest.md5(this)
}

fun LayoutInflater.cloneWithTheme(themeRes: Int): LayoutInflater {
    return cloneInContext(ContextThemeWrapper(this.context, themeRes))
}
