/*
 * Registers with ARouter in the init group as a lifecycle hook with two entry points: attach swaps
 * in the car toast when the HdFlags switch is on, and init installs a FeatureGate delegate that
 * blocks the phone-state permission and reports the gate as disabled.
 */
package app.car.toast

import android.Manifest
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.android.router.ILifecycle
import app.feature.DisabledFeatures
import app.feature.FeatureGate
import com.seldatra.ilisten.hd.HdFlags
import com.seldatra.ilisten.hd.R

/**
 * ARouter 路由初始化器
 */
@Route(
    path = "/car/trcar",
    group = "__INIT__app",
    priority = 1
)
class CarRouteInitializer : ILifecycle {

    override fun attach(context: Context) {
        // 自定义 Toast
        registerCustomToast()
    }

    /**
     * The anonymous DisabledFeatures subclass denies only READ_PHONE_STATE and allows every other
     * permission string.
     */
    fun registerPermissionPolicy(context: Context) {
        FeatureGate.setDelegate(object : DisabledFeatures() {
            override fun isPermissionAllowed(permission: String): Boolean {
                return when (permission) {
                    Manifest.permission.READ_PHONE_STATE -> false

                    else -> true
                }
            }

            override fun isEnabled(): Boolean = false
            // Read from a resource boolean; falls back to browsing mode when the context returns
            // no resources.
            override fun isBrowsingMode(): Boolean = context.resources?.getBoolean(R.bool.cfgUserBrowsingMode) ?: true
        })
    }

    fun registerCustomToast() {
        // When the flag is off, ToastUtils keeps whatever implementation it already had.
        if (HdFlags.CAR_IS_CUSTOM_TOAST) {
            ToastUtils.setToastImpl(CarToast())
        }
    }

    override fun init(context: Context) {
        registerPermissionPolicy(context)
    }
}
