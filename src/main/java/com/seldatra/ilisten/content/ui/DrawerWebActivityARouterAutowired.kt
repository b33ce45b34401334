/*
 * Copies the url, orientation and widthPercent extras from a DrawerWebActivity's Intent into its
 * fields. A field keeps its current value when its extra is missing.
 */
package com.seldatra.ilisten.content.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DrawerWebActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // Any object other than a DrawerWebActivity fails this cast with a ClassCastException.
        val target: DrawerWebActivity = `object` as DrawerWebActivity
        target.url = target.intent.extras?.getString("url", target.url) ?: target.url
        target.orientation =
            target.intent.extras?.getString("orientation", target.orientation) ?: target.orientation
        target.widthPercent = target.intent.getFloatExtra("widthPercent", target.widthPercent)
    }
}
