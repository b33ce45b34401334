/*
 * Fills SinglePayActivity's goods, coupon and content fields from its intent extras as ARouter's
 * ISyringe for that activity; an intent with no extras bundle changes nothing.
 */
package com.seldatra.ilisten.order

import com.alibaba.android.arouter.facade.template.ISyringe

// Autowired
class `SinglePayActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        // Any object that is not a SinglePayActivity fails here with ClassCastException.
        val substitute = `object` as SinglePayActivity
        // Each field keeps its current value when its extra is missing.
        val extras = substitute.intent.extras ?: return
        substitute.goodsId = extras.getString("goods_id", substitute.goodsId)
        substitute.couponId = extras.getString("coupon_id", substitute.couponId)
        substitute.contentId = extras.getString("content_id", substitute.contentId)
        substitute.contentKind = extras.getString("content_kind", substitute.contentKind)
        substitute.contentType = extras.getString("content_type", substitute.contentType)
    }
}
