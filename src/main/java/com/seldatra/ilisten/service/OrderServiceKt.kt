/*
 * Gives IOrderService extension entry points with default arguments, each forwarding its arguments
 * unchanged to one service call. They cover buying bars attached to a host view group and launches
 * of buying, VIP purchase, single payment and the assets slip. The callback default returns false.
 */
package com.seldatra.ilisten.service

import android.content.Context
import android.view.ViewGroup
import app.buying.BuyingBean
import app.buying.BuyingRefer

/**
 * 加入购买浮层
 */
fun IOrderService.attachBuyingBar(
    host: ViewGroup,
    buyingRent: BuyingBean?, buyingSingle: BuyingBean?, buyingGift: BuyingBean?,
    callback: () -> Boolean = { false },
) {
    return attachBuyingBar(host, buyingRent, buyingSingle, buyingGift, callback)
}

fun IOrderService.attachBuyingBar(
    host: ViewGroup,
    buyingBean: BuyingBean?,
    callback: () -> Boolean = { false },
) {
    // The single-bean overload goes to attachVipBoughtBar rather than to attachBuyingBar.
    return attachVipBoughtBar(host, buyingBean, callback)
}

fun IOrderService.launchBuying(
    from: Context? = null,
    scheme: String? = null,
    refer: BuyingRefer? = null,
    creativeJumpCallback: Boolean = true,
) {
    return dispatchUri(from, scheme, refer, creativeJumpCallback)
}

fun IOrderService.launchBuyingVIP(
    from: Context? = null,
    scheme: String? = null,
    refer: BuyingRefer? = null,
    gotoLogin: Boolean = false,
) {
    return openVipPurchase(from, scheme, refer, gotoLogin)
}

/**
 * Unlike the other launchers, this one has no defaults, so all four arguments must be passed.
 */
fun IOrderService.launchPayment(from: Context?, scheme: String?, refer: BuyingRefer?, checkLogin: Boolean) =
    openSinglePayment(from, scheme, refer, checkLogin)

fun IOrderService.launchSlip(from: Context) = openAssetsSlip(from)
