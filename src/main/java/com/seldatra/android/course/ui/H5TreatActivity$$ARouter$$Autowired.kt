/*
 * Copies the launch intent's extras into H5TreatActivity's fields. When an extra is missing, the
 * field keeps its current value. H5TreatActivity triggers this through ARouter inject in
 * onBeforeInit.
 */
package com.seldatra.android.course.ui

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `H5TreatActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as H5TreatActivity
        // The string fields are left unchanged when the intent has no extras bundle at all.
        substitute.mediaId = if (substitute.intent.extras == null) substitute.mediaId else
            substitute.intent.extras!!.getString("mediaId", substitute.mediaId)
        substitute.goodsId = if (substitute.intent.extras == null) substitute.goodsId else
            substitute.intent.extras!!.getString("goodsId", substitute.goodsId)
        // getIntExtra returns the field's current value (initially 0, 0 and -1) when the key is
        // missing, and the !! requires that value to be non-null.
        substitute.remainingTimes = substitute.intent.getIntExtra("remainingTimes", substitute.remainingTimes!!)
        substitute.lotteryId = substitute.intent.getIntExtra("lotteryId", substitute.lotteryId!!)
        substitute.vipIsFree = substitute.intent.getIntExtra("vipIsFree", substitute.vipIsFree!!)

    }
}
