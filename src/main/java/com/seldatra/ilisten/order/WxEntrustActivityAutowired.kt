/*
 * Injects route extras into a WxEntrustActivity, copying proId, subId, p and from into productId,
 * subscribeId, payType and referFrom. Each field keeps its current value when extras are null or
 * the key is missing. A null or non-WxEntrustActivity target throws.
 */
package com.seldatra.ilisten.order

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.seldatra.android.ActivityTracker

class `WxEntrustActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ActivityTracker.getInstance().getService(SerializationService::class.java)
        val substitute = target as WxEntrustActivity?
        substitute!!.productId = substitute.intent.extras?.getString("proId", substitute!!.productId) ?: substitute.productId
        substitute!!.subscribeId = substitute.intent.extras?.getString("subId", substitute!!.subscribeId) ?: substitute.subscribeId
        substitute!!.payType = substitute.intent.extras?.getString("p", substitute!!.payType) ?: substitute.payType
        substitute!!.referFrom = substitute.intent.extras?.getString("from", substitute!!.referFrom) ?: substitute.referFrom
    }
}
