package com.seldatra.ilisten.base

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

/**
 * The dialog BaseDialogFragment creates: an AppCompat dialog with the fragment's theme.
 */
open class BaseDialog(context: Context, theme: Int) : AppCompatDialog(context, theme)
