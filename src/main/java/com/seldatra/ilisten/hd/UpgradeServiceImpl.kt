package com.seldatra.ilisten.hd

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.buying.Router
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.ActivityTracker
import com.seldatra.ilisten.service.AdMapper
import com.seldatra.ilisten.service.IUpgradeService
import java.io.Serializable

/**
 * Upgrades: the newer version that the preload answer names (MainActivity hands it over) is offered
 * in a dialog whose button opens its download; with none, this is the newest version.
 */
@Route(path = "/app/service/upgrade")
class UpgradeServiceImpl : IUpgradeService {
    private var newVersion: AdMapper.VersionInfo? = null
    private var redDot: Function1<Boolean, Boolean>? = null

    override fun init(context: Context?) {}

    // 0: the upgrade is offered; 1: no newer version, which the caller tells the user
    override fun checkUpgrade(callback: Function2<in Int, in Serializable?, Boolean>) {
        val info = newVersion ?: run { callback.invoke(1, null); return }
        showUpgrade(info)
        callback.invoke(0, null)
    }

    override fun setRedDotCallback(callback: Function1<in Boolean, Boolean>) {
        redDot = callback
        callback.invoke(newVersion != null)
    }

    override fun showUpgrade(versionInfo: AdMapper.VersionInfo) {
        newVersion = versionInfo
        redDot?.invoke(true)
        val activity = ActivityTracker.getInstance().topActivity ?: return
        AlertDialog.Builder(activity).setMessage(versionInfo.newFeature)
            .setPositiveButton(android.R.string.ok) { _, _ -> Router.openUrl(activity, versionInfo.downloadUrl.orEmpty()) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun checkStoragePermission(allowCloseAppTip: Function1<in Boolean, Boolean>) {
        allowCloseAppTip.invoke(true)
    }
}
