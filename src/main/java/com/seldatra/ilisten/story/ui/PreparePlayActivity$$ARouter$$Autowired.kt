/*
 * Fills a PreparePlayActivity's routed fields from its launching Intent, as ARouter's ISyringe
 * injection. Each field keeps its current value when its extra is absent, so the declared defaults
 * survive. A target of any other type fails the cast with a ClassCastException.
 */
package com.seldatra.ilisten.story.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PreparePlayActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService:SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val startParam: PreparePlayActivity = target as PreparePlayActivity
        // String extras are read through the Bundle only when it exists. With no extras at all,
        // the field is left unchanged.
        startParam.storyId = if (null == target.intent.extras) startParam.storyId else target.intent.extras!!.getString("storyId", startParam.storyId)
        startParam.chapterId = if (null == target.intent.extras) startParam.chapterId else target.intent.extras!!.getString("chapterId", startParam.chapterId)
        // Long and boolean extras use the Intent getters, which return the supplied default when
        // the key is missing.
        startParam.position = target.intent.getLongExtra("position", startParam.position!!)
        startParam.redirect = if (null == target.intent.extras) startParam.redirect else target.intent.extras!!.getString("redirect", startParam.redirect)
        startParam.from = if (null == target.intent.extras) startParam.from else target.intent.extras!!.getString("from", startParam.from)
        startParam.isInstance = target.intent.getBooleanExtra("isInstance", startParam.isInstance)
    }
}
