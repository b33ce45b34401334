package com.seldatra.ilisten.comment.ui

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Fills CommentActivity's @Autowired fields from its intent extras, as ARouter's inject does. A
 * missing extra keeps the field's declared value.
 */
class `CommentActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target: CommentActivity = `object` as CommentActivity
        val extras = target.intent.extras ?: return
        target.scope = extras.getString("scope", target.scope)
        target.contentId = extras.getString("content_id", target.contentId)
        target.contentType = extras.getString("content_type", target.contentType)
        target.resourceType = extras.getString("resource_type", target.resourceType)
        target.alias = extras.getBundle("alias") ?: target.alias
    }
}
