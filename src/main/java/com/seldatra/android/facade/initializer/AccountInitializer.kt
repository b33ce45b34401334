/*
 * Startup component with no dependencies that starts account loading through
 * AccountManager.startInit before handing off to the base hook, so account state is prepared when
 * the app starts.
 */
package com.seldatra.android.facade.initializer

import android.content.Context
import androidx.startup.Initializer
import com.seldatra.ilisten.mine.AccountManager

/**
 * 账号数据初始化
 */
class AccountInitializer : BaseInitializer() {
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    override fun onInitialize(context: Context) {
        resetAccount()
        super.onInitialize(context)
    }

    private fun resetAccount() {
        AccountManager.startInit()
    }
}
