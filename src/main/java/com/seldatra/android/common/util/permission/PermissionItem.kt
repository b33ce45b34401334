/*
 * Holds one permission to request, together with the texts used to explain it, whether a denial
 * must lead to the settings dialog, the result written back by the request, and the dialog's click
 * callback.
 */
package com.seldatra.android.common.util.permission

import java.io.Serializable

/**
 * 单个权限请求数据
 */
class PermissionItem : Serializable {
    companion object {}

    /**
     * 权限
     */
    val permission: String

    /**
     * 提示标题
     */
    var tipsTitle = ""

    /**
     * 提示信息
     */
    var tipsDesc = ""

    /**
     * 该权限是否必须允许
     */
    var isMustGranted = true

    /**
     * 继承权限请求后的回调结果，
     */
    var grantResult: Int? = null

    /**
     * 是否允许  0允许-1拒绝
     */
    val isGranted: Boolean
        get() = 0 == grantResult

    /**
     * 权限点击事件回调
     */
    var onAlertClicked: ((Boolean) -> Unit)? = null

    constructor(
        permission: String,
        tipsTitle: String = "",
        tipsDesc: String = ""
    ) {
        this.permission = permission
        this.tipsTitle = tipsTitle
        this.tipsDesc = tipsDesc
    }

    /**
     * Equality and hashCode use only permission, tipsTitle and tipsDesc. Items that differ only in
     * grantResult, isMustGranted or onAlertClicked therefore compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PermissionItem) return false
        return permission == other.permission
                && tipsTitle == other.tipsTitle
                && tipsDesc == other.tipsDesc
    }

    override fun hashCode(): Int {
        var result = permission.hashCode()
        result = 31 * result + tipsTitle.hashCode()
        result = 31 * result + tipsDesc.hashCode()
        return result
    }

    override fun toString(): String {
        return "PermissionItem(permission=$permission, tipsTitle=$tipsTitle, tipsDesc=$tipsDesc)"
    }

}
