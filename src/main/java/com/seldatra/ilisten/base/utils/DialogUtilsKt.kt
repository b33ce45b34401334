/*
 * Extension helpers that build AlertDialogs through createByScreen, full screen when
 * FeatureGate.isImmersive() is true, and resize a dialog's window. Sizes given in dp, sp or pixels
 * are converted into window layout params, and a non-positive size means WRAP_CONTENT.
 */
package com.seldatra.ilisten.base.utils

import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.Dimension
import androidx.appcompat.app.AlertDialog
import app.feature.FeatureGate
import com.seldatra.android.common.util.dp2px
import com.seldatra.android.common.util.sp2px
import com.seldatra.android.common.utils.createByScreen
import com.seldatra.ilisten.base.R

fun AlertDialog.setSize(@Dimension(unit = Dimension.DP) width: Float, @Dimension(unit = Dimension.DP) height: Float = -1f): AlertDialog {
    return setSizeWithUnit(width, height, Dimension.DP)
}

fun AlertDialog.setSizeWithUnit(
    @Dimension width: Float,
    @Dimension height: Float = -1f,
    @Dimension unit: Int
): AlertDialog {
    val lp = WindowManager.LayoutParams()
    // Starts from a copy of the current window attributes, so the other settings are kept and only
    // the width and height change.
    lp.copyFrom(window?.attributes)
    val ctx = context
    // Example: width 280 with DP becomes dp2px(ctx, 280). With PX or any other unit, 280.0 is
    // truncated to 280 pixels. Width 0 or -1 gives WRAP_CONTENT.
    lp.width = if (width > 0) when (unit) {
        Dimension.DP -> dp2px(ctx, width)
        Dimension.SP -> sp2px(ctx, width)
        else -> width.toInt()
    } else ViewGroup.LayoutParams.WRAP_CONTENT
    lp.height = if (height > 0) when (unit) {
        Dimension.DP -> dp2px(ctx, height)
        Dimension.SP -> sp2px(ctx, height)
        else -> height.toInt()
    } else ViewGroup.LayoutParams.WRAP_CONTENT
    window?.attributes = lp
    return this
}

fun AlertDialog.Builder.createDialog(): AlertDialog {
    return this.createByScreen(fullScreen = FeatureGate.isImmersive()) as AlertDialog
}

/**
 * getDimension returns pixels, which is why the size below is applied with the PX unit.
 */
fun AlertDialog.Builder.createDialogWithWidth(
    width: Float = context.resources.getDimension(R.dimen.g_cfg_dialog_fix_width)
): AlertDialog {
    val dialog = this.createByScreen(fullScreen = FeatureGate.isImmersive()) as AlertDialog
    return dialog.setSizeWithUnit(width, unit = Dimension.PX)
}
