package com.seldatra.ilisten.story.ui

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Fills PrepareSearchActivity's @Autowired fields from its intent extras, as ARouter's inject does.
 * A missing extra keeps the field's declared value.
 */
class `PrepareSearchActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target: PrepareSearchActivity = `object` as PrepareSearchActivity
        val extras = target.intent.extras ?: return
        target.keywords = extras.getStringArrayList("keywords") ?: target.keywords
        target.redirectPath = extras.getString("redirectPath", target.redirectPath)
        target.fromPage = extras.getString("fromPage", target.fromPage)
    }
}
