/*
 * Copies the "loginAction" and "__after_action" intent extras into LoginActivity's fields. Each
 * field keeps its current value when the intent has no extras.
 */
package com.seldatra.ilisten.mine.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.seldatra.android.ActivityTracker

class `LoginActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ActivityTracker.getInstance().findService(SerializationService::class.java)
        val substitute = `object` as LoginActivity

        // Bundle.getString with a default also keeps the current value when the key is missing or
        // maps to null.
        substitute.loginAction = if (null == substitute.intent.extras) substitute.loginAction else substitute.intent.extras!!
            .getString("loginAction", substitute.loginAction)
        substitute.afterLoginAction =
            if (null == substitute.intent.extras) substitute.afterLoginAction else substitute.intent.extras!!
                .getString("__after_action", substitute.afterLoginAction)

    }
}
