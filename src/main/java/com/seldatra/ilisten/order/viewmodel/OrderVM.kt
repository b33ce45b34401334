package com.seldatra.ilisten.order.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.balance.GoodsItem
import app.balance.OrderInfo
import app.balance.PayRequest
import app.event.EventParams
import bus.EventBus
import com.seldatra.ilisten.order.usecase.OrderUC
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import resource.Resource
import session.UserSession

/**
 * State of the two scan-to-pay pages. The VIP page lists the VIP goods of a content kind and the
 * user picks one; the single page previews the order of one goods. Either way an order is created
 * for the goods and a QR ticket that pays it from a phone is shown. While the QR is up the order is
 * read again every few seconds; once the server reports it paid, the pay result (version 0) goes
 * out on the EventBus. Nothing here marks an order paid: only the server can.
 */
class OrderVM : ViewModel() {
    private val uc = OrderUC()

    private var contentKind: String = "S"
    private var goodsId: String? = null
    private var payRequest: PayRequest? = null

    private val goods = MutableStateFlow<Resource<List<GoodsItem>>>(Resource.loading(null))
    private val selectedGoods = MutableStateFlow<GoodsItem?>(null)
    private val order = MutableStateFlow<Resource<OrderInfo>>(Resource.loading(null))
    private val qr = MutableStateFlow<Resource<String?>>(Resource.loading(null))

    /** The order the QR pays, once created. */
    private var orderInfo: OrderInfo? = null

    private var goodsJob: Job? = null
    private var qrJob: Job? = null
    private var watchJob: Job? = null

    fun goodsFlow(): StateFlow<Resource<List<GoodsItem>>> = goods

    fun selectedGoodsFlow(): StateFlow<GoodsItem?> = selectedGoods

    fun orderFlow(): StateFlow<Resource<OrderInfo>> = order

    fun qrFlow(): StateFlow<Resource<String?>> = qr

    // ---------------------------------------------------------------- VIP page

    fun currentKind(): String = contentKind

    fun setContentKind(kind: String) {
        contentKind = kind
    }

    /**
     * Another kind lists its own goods; the same kind again changes nothing.
     */
    fun changeKind(kind: String) {
        if (kind == contentKind) return
        contentKind = kind
        loadGoods()
    }

    fun loadGoods() {
        goodsJob?.cancel()
        stopQr()
        selectedGoods.value = null
        goodsJob = viewModelScope.launch {
            goods.value = Resource.loading(null)
            val result = uc.getVipGoods(contentKind)
            goods.value = result
            val list = result.data
            if (result.status == Resource.Status.SUCCESS && !list.isNullOrEmpty()) {
                // The recommended goods is picked first, else the first one.
                selectGoods(list.firstOrNull { !it.recommendTag.isNullOrEmpty() } ?: list.first())
            }
        }
    }

    fun selectGoods(item: GoodsItem) {
        goods.value.data?.forEach { it.isSelected = it === item }
        selectedGoods.value = item
        orderInfo = null
        requestQr(item.goodsId, item.goodsPrice.toString(), ACTION_VIP)
    }

    fun reloadQr() {
        val item = selectedGoods.value ?: return
        requestQr(item.goodsId, item.goodsPrice.toString(), ACTION_VIP)
    }

    // ---------------------------------------------------------------- single page

    fun setGoodsId(goodsId: String) {
        this.goodsId = goodsId
    }

    fun loadOrder(request: PayRequest) {
        payRequest = request
        val id = request.goodsId ?: goodsId ?: return
        stopQr()
        orderInfo = null
        viewModelScope.launch {
            order.value = Resource.loading(null)
            val preview = uc.previewOrder(id)
            order.value = preview
            val info = preview.data
            if (preview.status == Resource.Status.SUCCESS && info != null) {
                requestQr(id, info.orderPayable ?: info.orderAmount ?: "0", request.action)
            }
        }
    }

    fun refreshQr() {
        val request = payRequest ?: return
        val id = request.goodsId ?: goodsId ?: return
        val info = order.value.data ?: return loadOrder(request)
        requestQr(id, info.orderPayable ?: info.orderAmount ?: "0", request.action)
    }

    // ---------------------------------------------------------------- order and QR

    private fun stopQr() {
        qrJob?.cancel()
        watchJob?.cancel()
    }

    /**
     * Creates the order of goodsId (the server hands back the same unpaid order while it lasts),
     * then the QR ticket that pays it.
     */
    private fun requestQr(goodsId: String, price: String, action: String) {
        stopQr()
        qrJob = viewModelScope.launch {
            qr.value = Resource.loading(null)
            if (!UserSession.isLogin()) {
                qr.value = Resource.failed(CODE_NO_LOGIN, null, null)
                return@launch
            }
            val created = orderInfo?.takeIf { it.orderId != null }
                ?: uc.createOrder(goodsId, "1", price, false).let {
                    if (it.status != Resource.Status.SUCCESS || it.data?.orderId == null) {
                        qr.value = Resource.failed(it.code, it.message, null)
                        return@launch
                    }
                    it.data!!
                }
            orderInfo = created
            val orderId = created.orderId!!
            val ticket = uc.getPayQR(orderId, action, goodsId, PAY_WAY)
            if (ticket.status == Resource.Status.SUCCESS && !ticket.data.isNullOrEmpty()) {
                qr.value = ticket
                watchOrder(orderId)
            } else {
                qr.value = Resource.failed(ticket.code, ticket.message, null)
            }
        }
    }

    /**
     * Reads the order until the server reports it paid, then tells the pages.
     */
    private fun watchOrder(orderId: String) {
        watchJob?.cancel()
        watchJob = viewModelScope.launch {
            while (true) {
                delay(WATCH_INTERVAL_MS)
                val now = uc.getOrder(orderId).data ?: continue
                if (now.orderPayStatus == 1) {
                    EventBus.payResultPublisher().post(EventParams().apply {
                        version = 0
                        label = orderId
                        // The VIP page names the kind it sold; the single page leaves the default.
                        if (payRequest == null) mode = contentKind
                    })
                    return@launch
                }
            }
        }
    }

    companion object {
        /** The code the QR state fails with while nobody is signed in. */
        const val CODE_NO_LOGIN = -111

        private const val PAY_WAY = "weixin"
        private const val ACTION_VIP = "vip_buy"
        private const val WATCH_INTERVAL_MS = 3000L
    }
}
