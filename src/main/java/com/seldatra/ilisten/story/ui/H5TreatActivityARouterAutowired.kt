package com.seldatra.ilisten.story.ui

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Fills H5TreatActivity's @Autowired fields from its intent extras, as ARouter's inject does.
 * A missing extra keeps the field's declared value.
 */
class `H5TreatActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target: H5TreatActivity = `object` as H5TreatActivity
        val extras = target.intent.extras ?: return
        target.audioIds = extras.getString("audioIds", target.audioIds)
        target.goodsId = extras.getString("goodsId", target.goodsId)
        if (extras.containsKey("remainingTimes")) target.remainingTimes = extras.getInt("remainingTimes")
        if (extras.containsKey("lotteryId")) target.lotteryId = extras.getInt("lotteryId")
    }
}
