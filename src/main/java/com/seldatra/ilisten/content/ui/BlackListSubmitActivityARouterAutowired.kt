package com.seldatra.ilisten.content.ui

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Fills BlackListSubmitActivity's @Autowired fields from its intent extras, as ARouter's inject
 * does. A missing extra keeps the field's declared value.
 */
class `BlackListSubmitActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target: BlackListSubmitActivity = `object` as BlackListSubmitActivity
        val extras = target.intent.extras ?: return
        target.contentId = extras.getString("content_id", target.contentId)
        target.isSeries = extras.getBoolean("is_series", target.isSeries)
        target.contentType = extras.getString("content_type", target.contentType) ?: target.contentType
    }
}
