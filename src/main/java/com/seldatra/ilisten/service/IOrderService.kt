package com.seldatra.ilisten.service

import android.content.Context
import android.view.ViewGroup
import app.buying.BuyingBean
import app.buying.BuyingRefer
import app.buying.ContentBeanWithRefer
import app.content.model.VipExpireBean
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The order service (ARouter provider "/order/buy"): buying buttons of a content, the pay pages and
 * the VIP hint. Every method needs a Context or ViewGroup from the caller, except
 * isVipHintShownToday, getBuying and onResp. The launch* forms with defaults are in OrderServiceKt.
 */
interface IOrderService : IProvider {

    /**
     * The buying items of a content (null when the request failed); suspends, so call it from a
     * coroutine.
     */
    //获取专辑单品和会员价格
    suspend fun getBuying(contentId: String?, contentType: String?): List<BuyingBean>?

    fun showBuyingGuide(context: Context?, content: ContentBeanWithRefer)

    fun openVipPay(context: Context?, data: BuyingRefer?, contentKind: String, checkLogin: Boolean)

    /**
     * dispatchUri, openVipPurchase and openSinglePayment have identical parameters, so calling the
     * wrong one still compiles.
     */
    fun openVipPurchase(context: Context?, link: String?, data: BuyingRefer?, checkLogin: Boolean)

    fun openSinglePayment(context: Context?, link: String?, data: BuyingRefer?, checkLogin: Boolean)

    fun openAssetsSlip(context: Context)

    fun dispatchUri(context: Context?, link: String?, data: BuyingRefer?, checkLogin: Boolean)

    /**
     * Takes three BuyingBean values where attachVipBoughtBar takes one. Both share the same
     * preClick callback type.
     */
    fun attachBuyingBar(
        parent: ViewGroup,
        recommend: BuyingBean?,
        great: BuyingBean?,
        tips: BuyingBean?,
        preClick: () -> Boolean
    )

    fun attachVipBoughtBar(parent: ViewGroup, vipBought: BuyingBean?, preClick: () -> Boolean)

    /** An answer from WeChat's open SDK (a BaseResp); anything else is ignored. */
    fun onResp(resp: Any)

    fun showVipHintDialog(context: Context, vo: VipExpireBean)

    fun isVipHintShownToday(): Boolean
}
