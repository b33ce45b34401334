/*
 * Implements the order service registered at route "/order/buy": it turns a buying-config response
 * into an ordered list of BuyingBean items, opens VIP or single-item payment either as a QR pay
 * dialog or as a routed page, dispatches links by path, and puts buying bars into view groups. The
 * payByQr flag is the one piece of shared state; init sets it from a boolean resource, and each
 * open* method reads it to choose between PayDialogUseCase and navigation with request code 3001.
 * The private builders make a Uri from an optional link plus BuyingRefer parameters. When
 * checkLogin is set and the user is not logged in, that Uri is handed to Router.openPage before
 * any payment branch runs.
 */
package com.seldatra.ilisten.order.service

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.ActivityTracker
import com.seldatra.android.AppConfig
import com.seldatra.android.pay.WeixinProcessor
import com.seldatra.ilisten.order.BuyingBar
import com.seldatra.ilisten.order.BuyingGuide
import com.seldatra.ilisten.order.R
import com.seldatra.ilisten.order.VipHintDialog
import com.seldatra.ilisten.order.usecase.PayDialogUseCase
import com.seldatra.ilisten.service.IOrderService
import com.tencent.mm.opensdk.modelbase.BaseResp
import app.buying.BuyingBean
import app.buying.BuyingCodeMapper
import app.buying.BuyingRefer
import app.buying.ContentBeanWithRefer
import app.buying.Router
import app.content.model.VipExpireBean
import purchase.PurchaseConfig
import repo.BuyingRepository
import app.api2.ApiHostConfig as ApiBuilder
import session.UserSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar

@Route(path = "/order/buy")
open class OrderServiceImpl : IOrderService {

    /**
     * Stays false until init runs, so open* calls made before init always take the navigation
     * branch rather than the QR dialog.
     */
    var payByQr: Boolean = false

    /**
     * Returns null when the response is not a success. Otherwise the list follows a fixed order:
     * recommend, great, buy_tips, paused_dialog, then player_tips only for contentType "V". Every
     * bean carries the same typeCode and contentCode, derived once from the response rather than
     * per button.
     */
    override suspend fun getBuying(contentId: String?, contentType: String?): List<BuyingBean>? {
        val resp = BuyingRepository().fetchBuying(contentId, contentType)
        if (resp.isSuccess) {
            val list = mutableListOf<BuyingBean>()

            val pc = resp.data
            val typeCode =
                BuyingCodeMapper.toTypeCode(pc?.result_buy_type)
            val contentCode = BuyingCodeMapper.toContentLetter(
                pc?.result_content_kind,
                pc?.result_buy_type
            )

            pc?.buyVipButton?.toOrderItem("recommend", typeCode, contentCode)?.let { list.add(it) }
            pc?.buyGreatButton?.toOrderItem("great", typeCode, contentCode)
                ?.let { list.add(it) }
            pc?.buyingTips?.toOrderItem("buy_tips", typeCode, contentCode)?.let { list.add(it) }
            pc?.pauseWindow?.toOrderItem("paused_dialog", typeCode, contentCode)?.let { list.add(it) }
            if ("V" == contentType) {
                pc?.videoTopTips?.toOrderItem("player_tips", typeCode, contentCode)
                    ?.let { list.add(it) }
            }

            // 没有命中的权益，默认拥有权益
            if (typeCode == 1) {
                // Only recommend or great count as an offer here. For example, typeCode 1 with
                // just a buy_tips item yields [buy_tips, has_auth], where has_auth has empty text
                // and route.
                val hasAuth = list.firstOrNull { it.what == "recommend" || it.what == "great" }
                if (hasAuth == null) {
                    list.add(
                        BuyingBean(
                            "has_auth",
                            typeCode,
                            contentCode,
                            "",
                            ""
                        )
                    )
                }
            }
            return list
        }
        return null
    }

    override fun showBuyingGuide(context: Context?, content: ContentBeanWithRefer) {
        // 在主线程弹出购买引导
        CoroutineScope(Dispatchers.Main).launch {
            val dialog = BuyingGuide(context, content)
            dialog.show()
        }
    }

    /**
     * The branches are checked in order: login redirect, QR dialog, then page navigation. The
     * login redirect builds the default purchase Uri with no link, so it gets tab=1 only when
     * data.contentKind is "K".
     */
    override fun openVipPay(
        context: Context?,
        data: BuyingRefer?,
        contentKind: String,
        checkLogin: Boolean
    ) {
        if (checkLogin && !UserSession.isLogin()) {
            val purchaseUri = buildVipPurchaseUri(null, data)
            Router.openPage(context ?: ActivityTracker.topActivity, purchaseUri.toString())
            return
        }

        if (payByQr) {
            // Returns silently when the context is not an Activity and there is no top activity.
            val activity = context as? Activity ?: ActivityTracker.topActivity ?: return
            // The QR dialog prefers data.contentKind over the contentKind argument, while the tab
            // extra below is decided by the argument alone.
            PayDialogUseCase().openVipPayDialog(activity, data?.contentKind ?: contentKind)
            return
        }

        val vipPayPostcard = Router.buildPostcard("/order/vip/pay")
        val extra: MutableMap<String, String?> = mutableMapOf()
        if (contentKind == "K") {
            extra["tab"] = "1"
        }
        if (data != null) {
            // Refer parameters go on the postcard as separate string extras, while the "params"
            // map holds only the optional tab.
            for (param in buildReferParams(data)) {
                vipPayPostcard.withString(param.key, param.value)
            }
        }
        vipPayPostcard.withObject("params", extra)
        vipPayPostcard.navigation(
            context as? Activity ?: ActivityTracker.topActivity,
            3001
        )
    }

    override fun openVipPurchase(
        context: Context?,
        link: String?,
        data: BuyingRefer?,
        checkLogin: Boolean
    ) {
        // The Uri is built before the login check so the login page, the QR tab lookup and the
        // forwarded params all come from the same link.
        val purchaseUri = buildVipPurchaseUri(link, data)
        if (checkLogin && !UserSession.isLogin()) {
            Router.openPage(context ?: ActivityTracker.topActivity, purchaseUri.toString())
            return
        }

        if (payByQr) {
            val activity = context as? Activity ?: ActivityTracker.topActivity ?: return
            val tab = purchaseUri.getQueryParameter("tab")
            // Any tab other than "1", including a missing one, maps to "S"; for example "?tab=1"
            // gives "K".
            val contentKind = when (tab) {
                "1" -> "K"
                else -> "S"
            }
            PayDialogUseCase().openVipPayDialog(activity, contentKind)
            return
        }

        val vipPayPostcard = Router.buildPostcard("/order/vip/pay")
        val extra: MutableMap<String, String?> = mutableMapOf()
        // Copies each query key into params with its first value, and drops keys whose value is
        // empty.
        for (key in purchaseUri.queryParameterNames) {
            val value = purchaseUri.getQueryParameter(key)?.takeIf { it.isNotEmpty() } ?: continue
            extra[key] = value
        }
        vipPayPostcard.withObject("params", extra)
        vipPayPostcard.navigation(
            context as? Activity ?: ActivityTracker.topActivity,
            3001
        )
    }

    override fun openSinglePayment(
        context: Context?,
        link: String?,
        data: BuyingRefer?,
        checkLogin: Boolean
    ) {
        val paymentUri = buildPaymentUri(link, data)
        if (checkLogin && !UserSession.isLogin()) {
            Router.openPage(context ?: ActivityTracker.topActivity, paymentUri.toString())
            return
        }

        // An empty "id" falls back to "goodsId": "?id=&goodsId=42" gives "42". Both missing gives
        // null.
        val goodsId = paymentUri.getQueryParameter("id")?.takeIf { it.isNotEmpty() }
            ?: paymentUri.getQueryParameter("goodsId")

        if (payByQr) {
            val activity = context as? Activity ?: ActivityTracker.topActivity ?: return
            // Without a goods id the QR branch does nothing, whereas the navigation branch still
            // navigates with a null goodsId.
            if (goodsId == null) return
            PayDialogUseCase().openSinglePaymentDialog(activity, goodsId, data?.contentType)
            return
        }

        val postcard = Router.buildPostcard("/order/single/pay").apply {
            withString("goodsId", goodsId)
        }
        val extra: MutableMap<String, String?> = mutableMapOf()
        for (key in paymentUri.queryParameterNames) {
            // "id" is skipped because it is already sent as the goodsId extra; a "goodsId" query
            // key is still copied into params.
            if (key == "id") {
                continue
            }
            val value = paymentUri.getQueryParameter(key)?.takeIf { it.isNotEmpty() } ?: continue
            extra[key] = value
        }
        postcard.withObject("params", extra)
        postcard.navigation(
            context as? Activity ?: ActivityTracker.topActivity,
            3001
        )

    }

    /**
     * Opens a web page whose title comes from a string resource and whose URL comes from
     * ApiBuilder for "combine/slip/recharge".
     */
    override fun openAssetsSlip(context: Context) {
        val title = context.getString(R.string.order_assets_slip)
        val url = ApiBuilder().api("combine/slip/recharge")
        Router.openWebPage(context, title, url)
    }

    override fun dispatchUri(
        context: Context?,
        link: String?,
        data: BuyingRefer?,
        checkLogin: Boolean
    ) {
        // A null link, or one whose Uri has no path, ends the call with no action.
        val linkUri = Uri.parse(link ?: return)
        when (linkUri.path ?: return) {
            "/user/vip/pur" -> openVipPurchase(context, link, data, checkLogin)
            "/order/payment" -> openSinglePayment(context, link, data, checkLogin)
            "/user/assets/slip" -> openAssetsSlip(context ?: AppConfig.application)
            else -> Router.openPathOrUrl(context, link)
        }
    }

    override fun attachBuyingBar(
        parent: ViewGroup,
        recommend: BuyingBean?,
        great: BuyingBean?,
        tips: BuyingBean?,
        preClick: () -> Boolean
    ) {
        // Nothing happens if the parent has no view-tree lifecycle owner; otherwise the block
        // waits until that lifecycle is at least CREATED.
        parent.findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenCreated {
            // Only the first BuyingBar child is removed, so one existing bar is replaced rather
            // than stacked.
            val oldBar = parent.children.firstOrNull { it is BuyingBar }
            if (null != oldBar) {
                parent.removeView(oldBar)
            }
            val buyingBar = BuyingBar(parent.context)
            buyingBar.bind(
                buyVipInfo = recommend, buyGreatInfo = great,
                buyTips = tips,
                buyVipBought = null,
                checkLogin = preClick,
            )
            // The width is set after addView because the bar's layout params are assigned when it
            // is added.
            parent.addView(buyingBar)
            //强制宽度
            buyingBar.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun attachVipBoughtBar(
        parent: ViewGroup,
        vipBought: BuyingBean?,
        preClick: () -> Boolean
    ) {
        // Uses the same replace-then-add steps as attachBuyingBar, but binds only the bought-VIP
        // bean.
        parent.findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenCreated {
            val oldBar = parent.children.firstOrNull { it is BuyingBar }
            if (null != oldBar) {
                parent.removeView(oldBar)
            }
            val buyingBar = BuyingBar(parent.context)
            buyingBar.bind(
                buyVipInfo = null,
                buyGreatInfo = null,
                buyTips = null,
                buyVipBought = vipBought,
                checkLogin = preClick,
            )
            parent.addView(buyingBar)
            //强制宽度
            buyingBar.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun onResp(resp: Any) {
        // Responses that are not BaseResp are ignored; the others go to the shared WeixinProcessor
        // handler.
        WeixinProcessor.RespHandler.instance.handleResponse(resp as? BaseResp ?: return)
    }

    override fun init(context: Context) {
        payByQr = context.resources.getBoolean(R.bool.g_cfg_order_pay_by_qr)
    }

    /**
     * vip 过期提示
     */
    override fun showVipHintDialog(context: Context, vo: VipExpireBean) {
        // The dialog is only shown when the context is a FragmentActivity; for any other context
        // it is created and dropped.
        val dialog = VipHintDialog.Companion.create(vo)
        (context as? FragmentActivity)?.supportFragmentManager?.let { dialog.show(it) }
    }

    override fun isVipHintShownToday(): Boolean {
        val time = VipHintDialog.lastShowTime()
        val calendar: Calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // Returns true only when the stored time equals exactly local midnight of the current day
        // in the default time zone; any other timestamp gives false.
        return time == calendar.timeInMillis
    }

    /**
     * A non-empty link is kept as the base. A null or empty one becomes a Uri with scheme ilisten,
     * empty authority and path /order/payment.
     */
    private fun buildPaymentUri(rawTarget: String?, data: BuyingRefer?): Uri {
        val builder = rawTarget?.takeIf {
            it.isNotEmpty()
        }?.let {
            Uri.parse(it).buildUpon()
        } ?: Uri.Builder()
            .scheme("ilisten")
            .authority("")
            .path("/order/payment")

        if (data != null) {
            for (q in emptyExtraParams(data)) {
                builder.appendQueryParameter(q.key, q.value)
            }
        }
        return builder.build()
    }

    private fun buildVipPurchaseUri(rawTarget: String?, data: BuyingRefer?): Uri {
        var baseUri: Uri? = null
        var hasRefer = false
        rawTarget?.takeIf { it.isNotEmpty() }?.let {
            baseUri = Uri.parse(it)
            // hasRefer is true only when the supplied link already has a non-empty refer query
            // value.
            hasRefer = !baseUri?.getQueryParameter("refer").isNullOrEmpty()
        }

        // The tab=1 parameter is added only to the default Uri, never to a supplied link.
        val builder = baseUri?.buildUpon() ?: Uri.Builder()
            .scheme("ilisten")
            .authority("")
            .path("/user/vip/pur")
            .apply {
                if (data?.contentKind == "K") {
                    appendQueryParameter("tab", "1")
                }
            }

        if (data != null) {
            // For example, a link with "refer=home" and data.refer "banner" keeps refer=home,
            // while the other refer parameters are still appended.
            for (q in buildReferParams(data)) {
                // 链接里已带 refer 时不再覆盖
                if (q.key == "refer" && hasRefer) {
                    continue
                }
                builder.appendQueryParameter(q.key, q.value)
            }
        }

        return builder.build()
    }

    private fun buildReferParams(data: BuyingRefer): Map<String, String?> {
        // LinkedHashMap keeps the insertion order, so query parameters and extras come out in the
        // order written below.
        val paramList: MutableMap<String, String?> = LinkedHashMap()
        // refer is always present, even when null; every other key is added only when its source
        // is non-empty.
        paramList["refer"] = data.refer
        data.contentId?.takeIf { it.isNotEmpty() }?.let {
            paramList["refer_obj_id"] = it
        }
        toObjectType(data.contentType)?.let {
            paramList["refer_obj_type"] = it
        }
        data.ext?.takeIf { it.isNotEmpty() }?.let {
            paramList["refer_ext"] = it
        }
        // contentId is sent twice: contentId "9" with contentType "A" gives refer_obj_id=9,
        // refer_obj_type=audio and story_id=9.
        data.contentId?.takeIf { it.isNotEmpty() }?.let {
            paramList["story_id"] = it
        }
        data.contentItemId?.takeIf { it.isNotEmpty() }?.let {
            paramList["chapter_id"] = it
        }
        data.buyAction?.takeIf { it.isNotEmpty() }?.let {
            paramList["action"] = it
        }
        return paramList
    }

    private fun emptyExtraParams(data: BuyingRefer?): Map<String, String?> {
        return mapOf()
    }

    private fun toObjectType(contentTypeCode: String?): String? {
        // Any other code, including null, gives null, so refer_obj_type is left out of the
        // parameters.
        return when (contentTypeCode) {
            "A" -> "audio"
            "V" -> "video"
            else -> null
        }
    }

    /**
     * Returns null when text or route is missing, so getBuying skips that button. The type and
     * content codes come from the arguments, not from the button.
     */
    private fun PurchaseConfig.ButtonConfig.toOrderItem(
        what: String,
        typeCodeOverride: Int,
        contentCodeOverride: String?
    ): BuyingBean? {
        val textResolved = text ?: return null
        val routeResolved = route ?: return null
        return BuyingBean(
            what = what,
            typeCode = typeCodeOverride,
            contentCode = contentCodeOverride,
            text = textResolved,
            strikethroughText = strikethroughText,
            route = routeResolved,
            icon = icon,
            textColor = textColor,
            bgColor = bgColor
        )
    }

}
