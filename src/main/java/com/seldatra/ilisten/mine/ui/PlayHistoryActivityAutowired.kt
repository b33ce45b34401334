/*
 * Copies the "type" string extra from the activity's intent into its type field. If the intent has
 * no extras or no such key, the field keeps its current value, which is "A" by default.
 */
package com.seldatra.ilisten.mine.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.seldatra.android.ActivityTracker

class `PlayHistoryActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ActivityTracker.getInstance().getService(SerializationService::class.java)
        val substitute = target as PlayHistoryActivity
        val extras = substitute.intent.extras
        substitute.type = if (extras == null) substitute.type else extras.getString(
            "type",
            substitute.type
        )
    }
}
