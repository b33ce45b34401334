/*
 * Fills H5SinglePayActivity.goodsId from the goodsId string extra when ARouter injects the
 * activity. The current value is kept when the intent has no extras or no such key, and inherited
 * fields such as params are not set here.
 */
package com.seldatra.ilisten.order

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.seldatra.android.ActivityTracker

class `H5SinglePayActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService =
            ActivityTracker.getInstance().getService(SerializationService::class.java)
        val substitute = `object` as H5SinglePayActivity
        substitute.goodsId = if (substitute.getIntent().getExtras() == null) {
            substitute.goodsId
        } else {
            substitute.intent.extras!!.getString("goodsId", substitute.goodsId)
        }
    }
}
