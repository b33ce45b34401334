/*
 * Copies the layoutId and title string extras from a PanelContentActivity intent into its fields.
 * Each field keeps its current value when extras are absent or the key is missing. It also stores
 * a SerializationService looked up through ActivityTracker.
 */
package com.seldatra.ilisten.hd

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.seldatra.android.ActivityTracker

class `PanelContentActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ActivityTracker.getInstance().navigation(
            SerializationService::class.java
        )
        // Any other target type makes this cast throw ClassCastException.
        val substitute = target as PanelContentActivity
        substitute.layoutId =
            substitute.intent.extras
                ?.getString(
                    "layoutId", substitute.layoutId
                ) ?: substitute.layoutId
        substitute.title =
            substitute.intent.extras
                ?.getString(
                    "title", substitute.title
                ) ?: substitute.title
    }
}
