/*
 * Shows a single-item payment screen: it reads goods, coupon and content parameters from the
 * route, asks OrderVM to load the order, and renders goods info, discounts, the chosen coupon, the
 * payable price and a payment QR code. onCreate wires the views, starts collecting the order and
 * QR flows, then triggers the load. An order result fills the summary through bindOrder, and a QR
 * result is rendered off the main thread by fillQr. A pay-result event with version 0 closes the
 * screen with a success toast, while cancelling posts version -1 and finishes.
 */
package com.seldatra.ilisten.order

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.android.common.util.StatusBarUtil
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.android.widget.hintlayout.HintLayout
import com.seldatra.ilisten.base.BaseActivity
import com.seldatra.ilisten.base.utils.ImageUtils
import com.seldatra.ilisten.base.utils.toImageBuilder
import com.seldatra.ilisten.order.databinding.OrdActivitySinglePayBinding
import com.seldatra.ilisten.order.viewmodel.OrderVM
import com.seldatra.ilisten.service.IMessageCenter
import com.seldatra.ilisten.service.IQrService
import app.balance.OrderInfo
import app.balance.PayRequest
import router.QrCodeGenerator
import app.buying.Router
import bus.EventBus
import app.event.EventParams
import hint.ui.RetryListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource

@Route(path = "/order/single/pay/app")
class SinglePayActivity : BaseActivity() {
    @JvmField
    @Autowired(name = "goods_id")
    var goodsId: String? = null

    @JvmField
    @Autowired(name = "coupon_id")
    var couponId: String? = null

    @JvmField
    @Autowired(name = "content_id")
    var contentId: String? = null

    @JvmField
    @Autowired(name = "content_kind")
    var contentKind: String? = null

    @JvmField
    @Autowired(name = "content_type")
    var contentType: String? = null

    /**
     * The first access inflates the layout and also calls setContentView, so whichever method
     * touches binding first installs the content view.
     */
    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        OrdActivitySinglePayBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    private val orderVM by viewModels<OrderVM>()

    /**
     * Wraps clContent with loading and failed states; retry reruns playContent, which validates
     * goodsId again and reloads the order.
     */
    private val loadingHint by lazy {
        HintLayout.Builder(binding.clContent)
            .setLayoutRes(com.seldatra.ilisten.base.R.layout.cmm_include_loading)
            .setFailedDrawable(com.seldatra.ilisten.base.R.drawable.cmm_ic_empty)
            .setListener(object : RetryListener {
                override fun onRetry() {
                    playContent()
                }
            }).build()
    }

    private fun initData() {
        // launchWhenStarted suspends collection while the activity is below STARTED, so no views
        // are touched in the background.
        lifecycleScope.launchWhenStarted {
            orderVM.orderFlow().collect { result ->
                when (result.status) {
                    Resource.Status.LOADING -> loadingHint.showLoading()
                    // A SUCCESS result with null data is handled like a failure, so the screen
                    // never binds an empty order.
                    Resource.Status.SUCCESS -> {
                        val order = result.data
                        if (order != null) {
                            loadingHint.showContent()
                            bindOrder(order)
                        } else {
                            loadingHint.showFailed()
                        }
                    }
                    Resource.Status.FAILED -> loadingHint.showFailed()
                    else -> {}
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            orderVM.qrFlow().collect { result ->
                when (result.status) {
                    Resource.Status.LOADING -> {
                        binding.tvQrStatus.setText(R.string.cmm_loading)
                        binding.tvQrStatus.visibility = View.VISIBLE
                    }
                    // Clearing the click listener stops a leftover retry handler from refreshing a
                    // QR code that already loaded. A null payload leaves the QR container hidden,
                    // because only fillQr makes it visible.
                    Resource.Status.SUCCESS -> {
                        binding.tvQrStatus.visibility = View.GONE
                        binding.tvQrStatus.setOnClickListener(null)
                        result.data?.let {
                            fillQr(it)
                        }
                    }
                    // The failure text doubles as a retry button that asks the view model to
                    // refresh the QR code.
                    Resource.Status.FAILED -> {
                        binding.tvQrStatus.setText(R.string.order_pay_qr_failed)
                        binding.tvQrStatus.visibility = View.VISIBLE
                        binding.tvQrStatus.setOnClickListener {
                            orderVM.refreshQr()
                        }
                    }
                    else -> {}
                }
            }
        }

        EventBus.payResultObservable().observe(this) {
            // Only version 0 counts as success; finishWithCancel posts -1, so this screen's own
            // cancel event does not trigger the toast.
            if (it.version == 0) {
                ToastUtils.showText(this, getString(R.string.pay_success))
                this@SinglePayActivity.finish()
            }
        }
    }

    private fun initToolbar() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun initView() {
        this.initToolbar()
        this.addLayoutListener()
        binding.btnCancel.setOnClickListener {
            finishWithCancel()
        }
    }

    // -1: not measured yet, 1: content taller than the scroll view, 0: content fits
    private var summaryState = -1
    /**
     * The listener stays registered and runs on every global layout, but it acts only while
     * summaryState is -1.
     */
    private fun addLayoutListener() {
        binding.rootScroll.viewTreeObserver.addOnGlobalLayoutListener {
            if (summaryState == -1) {
                val view = binding.rootScroll.getChildAt(0)
                // When the scroll view is shorter than its single child, both summary views are
                // hidden and the state becomes 1, so later layout passes skip the check.
                if (binding.rootScroll.height < view.measuredHeight) {
                    summaryState = 1
                    binding.summaryTop.visibility = View.GONE
                    binding.summaryBottom.visibility = View.GONE
                    return@addOnGlobalLayoutListener
                }
                if (summaryState != -1) {
                    summaryState = 0
                    binding.summaryTop.visibility = View.VISIBLE
                    binding.summaryBottom.visibility = View.VISIBLE
                    return@addOnGlobalLayoutListener
                }
            }
        }
    }

    private fun playContent() {
        // A null or empty goodsId shows a parameter error and stops before any loading state is
        // shown.
        val goodsId = goodsId.takeUnless { it.isNullOrEmpty() }
        if (null == goodsId) {
            ToastUtils.showResId(
                this@SinglePayActivity,
                R.string.cmm_wrong_param
            )
            return
        }

        orderVM.setGoodsId(goodsId)
        // Only contentType "V" selects the video action; any other value, including null, falls
        // back to audio.
        val action =
            if (contentType == "V") "video_PlayVideo" else "audio_PlayAudio"
        orderVM.loadOrder(
            PayRequest(
                action = action, goodsId = goodsId
            )
        )
    }

    private fun bindOrder(order: OrderInfo) {
        // The order of steps matters: selectCoupon must run before bindCoupons, which returns when
        // nothing is selected. bindDiscounts clears llDiscount, so the coupon row added later by
        // bindCoupons survives.
        selectCoupon(order)
        // info bind
        bindGoodsInfo(order.goods)
        // discounts
        bindDiscounts(order.discountList)
        // coupons bind
        bindCoupons(order)
        // price
        bindPrice(order)
        bindExtra(order)
    }

    private fun selectCoupon(order: OrderInfo) {
        // Matching runs only when both the coupon list and couponId are non-empty. For couponId
        // "c2" and coupons [c1, c2], the first coupon with id c2 is selected; with no match, the
        // existing selection is kept.
        val cItem = order.couponList.takeUnless {
            it.isNullOrEmpty() || couponId.isNullOrEmpty()
        }?.find {
            it.couponId == this.couponId
        } ?: return
        order.couponSelected = cItem
    }

    private fun bindCoupons(order: OrderInfo) {
        if (order.couponList.isNullOrEmpty() || order.couponSelected == null) {
            return
        }
        // The coupon row is added only when it is not already in llDiscount, which avoids a
        // duplicate row.
        val v = binding.llDiscount.findViewById<View>(R.id.coupon_status)
        if (null == v) {
            this.addCouponView()
        }
        bindCouponStatus(order.couponList?.size ?: 0, order.couponSelected)
    }

    private fun bindDiscounts(discounts: List<OrderInfo.DiscountItem>?) {
        binding.llDiscount.removeAllViews()
        if (discounts.isNullOrEmpty()) {
            return
        }
        for (item in discounts) {
            val view = layoutInflater.inflate(
                R.layout.order_confirm_discount_item,
                binding.llDiscount,
                false
            )
            view.findViewById<TextView>(R.id.tv_elaborate_story_discount_name)!!
                .text = item.discountName
            val tvPrice = view.findViewById<TextView>(R.id.tv_elaborate_story_discount_price)!!
            // Each discount row is shown with status 1, which makes its price text disabled and
            // selected.
            setDiscountText(tvPrice, getString(R.string.order_price_reduce, item.discountPrice), 1)
            binding.llDiscount.addView(view)
        }
    }

    /**
     * With null goods, the name is cleared, tips and subtitle become empty, the price shows "--"
     * and the icon is left unchanged.
     */
    private fun bindGoodsInfo(goods: OrderInfo.OrderGoods?) {
        binding.tvGoodsName.text = goods?.goodsName
        binding.tvGoodsTips.text = goods?.goodsTips ?: ""
        binding.tvGoodsSubtitle.text = goods?.goodsSubtitle ?: ""
        goods?.goodsIcon?.let {
            val iv = binding.orderConfirmGoodIconIv
            ImageUtils.display(
                ImageUtils.placeholder(
                    iv.toImageBuilder(
                        it, 10, false
                    ), R.drawable.bg_cover_def
                ).also { b -> b.builder.roundedCorners(DisplayUtils.dpToPx(this, 3f)) }
            )
        }
        binding.tvGoodsPrice.text = getString(R.string.order_price, goods?.goodsPriceToDisplay ?: "--")
    }

    private fun bindCouponStatus(size: Int, item: OrderInfo.CouponItem?) {
        // Both views must already exist in llDiscount, which is the case after addCouponView;
        // otherwise the method returns without changes.
        val tv = binding.llDiscount.findViewById<TextView>(R.id.discount_value) ?: return
        val tvStatus = binding.llDiscount.findViewById<TextView>(R.id.coupon_status) ?: return
        tvStatus.visibility = View.GONE
        if (item != null) {
            tvStatus.setText(R.string.order_coupon_use)
            // A fixed-amount coupon shows its description, then its name, then an empty string;
            // other coupons show the formatted reduce text built from couponPriceToDisplay.
            if (item.isFixedAmount) {
                setDiscountText(tv, item.couponDesc ?: item.couponName ?: "", 1)
            } else {
                setDiscountText(
                    tv, getString(R.string.order_price_reduce, item.couponPriceToDisplay), 1
                )
            }
        } else {
            // With no coupon selected, a size of 0 or less shows the "none" text, and a size of 3
            // shows the count text formatted with "3"; both use status -1.
            val mText = if (size <= 0) {
                getString(R.string.order_coupon_none)
            } else {
                getString(R.string.order_coupon_count, size.toString())
            }
            setDiscountText(tv, mText, -1)
        }
    }

    /**
     * Maps status to view flags: 1 gives disabled and selected, -1 gives disabled and unselected,
     * and any other value gives enabled and selected.
     */
    private fun setDiscountText(tv: TextView, text: String, status: Int) {
        tv.text = text
        when (status) {
            1 -> {
                tv.isEnabled = false
                tv.isSelected = true
            }
            -1 -> {
                tv.isEnabled = false
                tv.isSelected = false
            }
            else -> {
                tv.isEnabled = true
                tv.isSelected = true
            }
        }
    }

    private fun bindExtra(order: OrderInfo) {
    }

    private fun bindPrice(order: OrderInfo) {
        // Falls back to "0.00" when the order has no displayable payable amount.
        binding.tvOrderPrice.text = getString(
            R.string.order_price, order.orderPayableToDisplay ?: "0.00"
        )
    }

    fun onPayClicked() {
    }

    fun finishWithCancel() {
        // The cancel event is posted before finish, with mode set to contentType or the literal
        // "NULL".
        EventBus.payResultPublisher().post(
            EventParams().apply {
                version = -1
                mode = contentType ?: "NULL"
            }
        )
        finish()
    }

    fun fillQr(url: String) {
        // QR generation runs on Dispatchers.Default; lifecycleScope cancels it if the activity is
        // destroyed first.
        lifecycleScope.launch(Dispatchers.Default) {
            val qrService = Router.getService(IQrService::class.java)
            // The QR size is 84dp converted to pixels for this screen's density.
            val qrCodeBitmap = QrCodeGenerator.create(
                qrService, url, DisplayUtils.dpToPx(this@SinglePayActivity, 84f), "1"
            )
            // Setting the bitmap and showing the container must happen on the main thread.
            withContext(Dispatchers.Main) {
                binding.ivQrCode.setImageBitmap(qrCodeBitmap)
                binding.qrContainer.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.initView()
        this.initData()
        // Collectors are set up before the load starts, and they begin collecting only once the
        // activity reaches STARTED.
        this.playContent()
    }

    override fun isLightStatusBar(): Boolean {
        return true
    }

    override fun onPreCreate() {
        StatusBarUtil.applyStyle(this)
    }

    private fun addCouponView() {
        // The row is inflated against llDiscount for layout params without attaching, then added
        // explicitly; a tap routes to onPayClicked.
        val v = layoutInflater.inflate(R.layout.order_confirm_coupon_item, binding.llDiscount, false) as ConstraintLayout
        v.setOnClickListener {
            onPayClicked()
        }
        binding.llDiscount.addView(v)
    }

    override fun onDestroy() {
        // Unregisters the page key that onResume registers, before the base teardown runs.
        Router.getService(IMessageCenter::class.java).unregisterPage("single-pay")
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Registration repeats on every resume, while onDestroy removes it only once.
        Router.getService(IMessageCenter::class.java).registerPage("single-pay")
    }
}
