/*
 * Opens the single-item or VIP payment screen, passing its inputs as intent extras under fixed
 * string keys.
 */
package com.seldatra.ilisten.order.usecase

import android.content.Context
import android.content.Intent
import com.seldatra.ilisten.order.SinglePayActivity
import com.seldatra.ilisten.order.VipPayActivity

class PayLauncher {

    fun startSinglePay(
        context: Context,
        goodsId: String,
        contentType: String?,
    ) {
        val intent = Intent(context, SinglePayActivity::class.java)
        intent.putExtra("goods_id", goodsId)
        intent.putExtra("content_type", contentType)
        context.startActivity(intent)
    }

    fun startVipPay(
        context: Context,
        contentKind: String?,
    ) {
        val intent = Intent(context, VipPayActivity::class.java)
        // A null contentKind is sent as "S", so this extra is never null.
        intent.putExtra("content_kind", contentKind ?: "S")
        context.startActivity(intent)
    }
}
