/*
 * Copies intent values into a PlayingActivity's fields, and keeps each field's current value as
 * the fallback when the intent lacks it.
 */
package com.seldatra.ilisten.story.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.seldatra.android.ActivityTracker

// The router resolves this injector by its class name.
class `PlayingActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ActivityTracker.getInstance().navigation(SerializationService::class.java)
        // A target that is not a PlayingActivity throws ClassCastException.
        val substitute = target as PlayingActivity
        // With no extras bundle, or no "from" key, from stays unchanged.
        substitute.from = substitute.intent.extras?.getString("from", substitute.from) ?: substitute.from
        substitute.singleInstance = substitute.intent.getBooleanExtra("isInstance", substitute.singleInstance)
    }
}
