/*
 * Copies intent extras into an H5PayActivity's autowired fields when ARouter injects it: title, f
 * and o are read directly, and each keeps the field's current value when absent. The params extra
 * is a string that a SerializationService, fetched from ActivityTracker on every inject call,
 * parses into a string map.
 */
package com.seldatra.ilisten.order

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.seldatra.android.ActivityTracker

// Autowired
class `H5PayActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService =
            ActivityTracker.getInstance().getService(SerializationService::class.java)
        val substitute = `object` as H5PayActivity
        // getExtras returns null when the intent carries no extras. In that case the field keeps
        // its current value instead of being read through a null bundle.
        substitute.title = if (substitute.getIntent().getExtras() == null) {
            substitute.title
        } else {
            substitute.intent.extras!!.getString("title", substitute.title)
        }
        substitute.fullscreen = substitute.intent.getIntExtra(
            "f", substitute.fullscreen
        )
        substitute.orientation = substitute.intent.getIntExtra(
            "o", substitute.orientation
        )
        // Without a serialization service, params is left as it was and only an error is logged.
        if (null != serializationService) {
            substitute.params = serializationService!!.parseObject(
                substitute.intent.getStringExtra("params"),
                object :  TypeWrapper<Map<String, String>>() {}.type
            ) as Map<String, String>?
        } else {
            Log.e(
                "ARouter::",
                "You want automatic inject the field 'params' in class 'H5PayActivity' , then you should implement 'SerializationService' to support object auto inject!"
            )
        }
    }
}
