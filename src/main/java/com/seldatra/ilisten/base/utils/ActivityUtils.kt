/*
 * Provides checks on Activity state and resources: whether an Activity is still alive, whether the
 * theme gives a positive text size attribute, and whether an Activity class resolves through the
 * package manager.
 */
package com.seldatra.ilisten.base.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import com.seldatra.ilisten.base.R

object ActivityUtils {
    /**
     * 当前设备Activity实例是否 存活 状态
     */
    internal fun isActivityAlive(activity: Activity?): Boolean {
        if (null == activity) return false
        // Activity.isDestroyed needs API 17. Below that, isFinishing is the only signal, so a
        // finishing activity counts as not alive.
        return if (Build.VERSION.SDK_INT >= 17) {
            !activity.isDestroyed
        } else {
            !activity.isFinishing
        }
    }

    fun isAlive(activity: Activity?): Boolean = isActivityAlive(activity)

    internal fun hasTextSizeAttr(context: Context): Boolean {
        val array = context.theme.obtainStyledAttributes(intArrayOf(R.attr.textSizeC1))
        try {
            // The default of -1 makes a missing attribute return false. The finally block recycles
            // the TypedArray even if reading throws.
            return array.getDimension(0, -1f) > 0f // 必须大于0
        } finally {
            array.recycle()
        }
    }

    /**
     * 校验 Activity 是否存在（能否被解析）
     */
    fun canResolveActivity(context: Context, activityCls: Class<*>): Boolean {
        return context.packageManager.resolveActivity(Intent(context, activityCls), 0) != null
    }


}
