/*
 * Runs a VIP purchase screen with two radio buttons that pick a content kind ("K" or "S"), a list
 * of goods for that kind, the selected goods' description, and a payment QR code. OrderVM owns the
 * state: the activity passes it kind changes, goods selection and reload requests, and draws its
 * goods, QR and selected-goods flows. Those flows are collected only while the activity is at
 * least started. The binding inflates the layout and calls setContentView on first access, which
 * happens in setupViews. On resume the screen registers itself with the message center under a
 * page key, and on destroy it unregisters.
 */
package com.seldatra.ilisten.order

import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import app.balance.GoodsItem
import core.createQrBitmap
import app.buying.Router
import app.event.ResultEvent
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.browser.WebViewActivity
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.android.common.util.StatusBarUtil
import com.seldatra.android.widget.hintlayout.HintLayout
import com.seldatra.ilisten.base.BaseActivity
import com.seldatra.ilisten.base.adapter.BaseBindingVH
import com.seldatra.ilisten.base.utils.SpanTextBuilder
import com.seldatra.ilisten.base.vo.BaseListAdapter
import com.seldatra.ilisten.base.widget.SpaceItemDecoration
import com.seldatra.ilisten.order.databinding.OrdActivityVipPayBinding
import com.seldatra.ilisten.order.databinding.OrdItemVipGoodsBinding
import com.seldatra.ilisten.order.viewmodel.OrderVM
import com.seldatra.ilisten.service.IMessageCenter
import com.seldatra.ilisten.service.IQrService
import hint.ui.RetryListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import resource.Resource
import bus.EventBus

@Route(path = "/order/vip/pay/app")
class VipPayActivity: BaseActivity() {

    /**
     * Filled by ARouter from the content_kind extra when the caller passes one, and otherwise
     * stays "S". It seeds both the view model and the radio buttons, and any value other than "K"
     * checks the S button.
     */
    @Autowired(name = "content_kind")
    @JvmField
    var contentKind: String = "S"

    /**
     * The first access both inflates the layout and attaches it as the content view, so every
     * later view access relies on that first touch. The synchronized lazy inflates only once.
     */
    val binding: OrdActivityVipPayBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        OrdActivityVipPayBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    private val viewModel: OrderVM by viewModels()

    /**
     * Built on first use and wrapped around clContent. Its retry action only calls loadData, so it
     * re-requests goods and not the QR code.
     */
    private val hintLayout by lazy {
        HintLayout.Builder(binding.clContent)
            .setLayoutRes(com.seldatra.ilisten.base.R.layout.cmm_include_loading)
            .setFailedDrawable(com.seldatra.ilisten.base.R.drawable.cmm_ic_empty)
            .setListener(object : RetryListener {
                override fun onRetry() {
                    loadData()
                }
            }).build()
    }

    // 布局状态: -1: 未检测, 0: 短状态, 1: 长状态
    private var layoutState: Int = -1

    override fun isLightStatusBar(): Boolean {
        return true
    }

    override fun onPreCreate() {
        StatusBarUtil.setTransparent(this)
    }

    /**
     * setupViews runs before initData. Checking a radio button inside setupViews can fire its
     * listener and call changeKind, so the view model may get changeKind before setContentKind.
     * The collectors in initData also need the adapter that setupViews installs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initUI
        setupViews()
        // init data
        initData()
        // init user vip info
        showVipInfo()
        // load data
        loadData()
    }

    override fun onDestroy() {
        // The page key must match the one given to registerPage.
        val service = Router.getService(IMessageCenter::class.java)
        service.unregisterPage("vip-pay")
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        val service = Router.getService(IMessageCenter::class.java)
        // Registration happens on every resume, but unregistering happens only in onDestroy, so
        // one instance can call registerPage several times with the same key.
        service.registerPage("vip-pay")
    }

    private fun setupViews() {
        // toolbar
        setupToolbar()
        // 类型选择
        bindListeners()
        setupProtocol()
        addLayoutListener()
        // 商品列表
        setupGoodsList()
    }

    private fun initData() {
        viewModel.setContentKind(contentKind)

        // data 状态
        lifecycleScope.launchWhenStarted {
            viewModel.goodsFlow().collect {
                when (it.status) {
                    Resource.Status.LOADING -> {
                        hintLayout.showLoading()
                    }

                    Resource.Status.SUCCESS -> {
                        val goods = it.data
                        if (goods != null) {
                            hintLayout.showContent()
                            // 刷新列表
                            submitGoods(goods)
                        } else {
                            hintLayout.showFailed()
                        }
                    }

                    Resource.Status.FAILED -> {
                        hintLayout.showFailed()
                    }

                    else -> {}
                }
            }
        }

        // qr_code
        lifecycleScope.launchWhenStarted {
            viewModel.qrFlow().collect {
                when (it.status) {
                    Resource.Status.LOADING -> {
                        binding.tvQrStatus.setText(R.string.cmm_loading)
                        binding.tvQrStatus.visibility = View.VISIBLE
                    }

                    // On success the status text is hidden and its retry click is cleared. A null
                    // code leaves any QR image that was drawn before in place.
                    Resource.Status.SUCCESS -> {
                        binding.tvQrStatus.visibility = View.GONE
                        binding.tvQrStatus.setOnClickListener(null)
                        val qrCode = it.data
                        if (qrCode != null) {
                            fillQr(qrCode)
                        }
                    }

                    Resource.Status.FAILED -> {
                        // Any failure shows a tappable status that retries the QR. CODE_NO_LOGIN
                        // (nobody signed in) only changes the message.
                        if (it.code == OrderVM.CODE_NO_LOGIN) {
                            // 未登录
                            binding.tvQrStatus.setText(R.string.order_pay_qr_failed_no_login)
                        } else {
                            binding.tvQrStatus.setText(R.string.order_pay_qr_failed)
                        }
                        binding.tvQrStatus.visibility = View.VISIBLE
                        binding.tvQrStatus.setOnClickListener { viewModel.reloadQr() }
                    }

                    else -> {}
                }
            }
        }

        // selected
        lifecycleScope.launchWhenStarted {
            // collectLatest drops a pending emission when a newer one arrives. Each emission posts
            // a full adapter refresh, because every row reads item.isSelected in bind. A null
            // selection still refreshes the rows but leaves the intro and pay-for text unchanged.
            viewModel.selectedGoodsFlow().collectLatest {
                binding.rvGoods.post { binding.rvGoods.adapter?.notifyDataSetChanged() }
                if (it != null) {
                    showGoodsInfo(it)
                }
            }
        }

        // Observed with this activity as owner. The events are handled in onLoginChanged, which
        // decides whether to reload the goods.
        EventBus.get().observe(this) { event ->
            onLoginChanged(event)
        }
    }

    /**
     * Reloads only the goods. The QR code is requested again only from the status text's click in
     * the QR collector.
     */
    private fun loadData() {
        viewModel.loadGoods()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            onBackClicked(it)
        }
    }

    /**
     * Makes the order_protocol_click part of the order_protocol text clickable, and a click opens
     * the agreement page in WebViewActivity. LinkMovementMethod is required, or the span would not
     * receive clicks.
     */
    fun setupProtocol() {
        val color = ContextCompat.getColor(this, R.color.main_color_blue)
        binding.tvProtocol.setLinkTextColor(color)

        binding.tvProtocol.text = SpanTextBuilder(getString(R.string.order_protocol))
            .applyClickSpanRes(this, R.string.order_protocol_click,
                object : SpanTextBuilder.SpanClickListener {
                    override fun onClick(text: String) {
                        val url = "https://www.app.example/mobile/vip/xieyi.html"
                        WebViewActivity.open(this@VipPayActivity, url)
                    }
                }).build()
        binding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun showVipInfo() {
        // The vip info fragment is resolved through the router. Any result that is not a Fragment
        // is ignored, and the container stays empty.
        val f = Router.buildFragmentPostcard("/mine/vip/info").navigation(this)
        if (f is Fragment) {
            supportFragmentManager.beginTransaction()
                .replace(binding.vipInfoContainer.id, f)
                .commit()

        }
    }

    private fun fillQr(qrCode: String) {
        // The bitmap is built on the Default dispatcher and the views are updated back on Main.
        // Running in lifecycleScope cancels the work if the activity is destroyed. The QR group
        // becomes visible only after the first bitmap is set.
        lifecycleScope.launch(Dispatchers.Default) {
            val qrService = Router.getService(IQrService::class.java)
            val w = DisplayUtils.dpToPx(this@VipPayActivity, 84F)
            val qrImg = createQrBitmap(qrService, qrCode, w, "1")
            withContext(Dispatchers.Main) {
                binding.ivQr.setImageBitmap(qrImg)
                binding.qrGroup.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The listener is never removed, so layoutChecked runs on every global layout pass.
     * layoutState limits how much of that work has any effect.
     */
    private fun addLayoutListener() {
        binding.svContent.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    layoutChecked()
                }
            }
        )
    }

    /**
     * Checks only while layoutState is -1. If the scroll view's viewport is shorter than its
     * content (for example, a height of 600 px against a child measured at 900 px), the state
     * becomes 1 and the vip info block and panel background are hidden. Once the state is 1, later
     * layout passes do nothing.
     */
    private fun layoutChecked() {
        if (layoutState == -1) {
            val firstChild = binding.svContent.getChildAt(0)
            if (binding.svContent.height < firstChild.measuredHeight) {
                layoutState = 1
                setQrVisible(false)
            } else if (layoutState != -1) {
                layoutState = 0
                setQrVisible(true)
            }
        }
    }

    private fun onLoginChanged(event: ResultEvent) {
        // Only event data of 0 or -1 triggers a goods reload. Every other value is ignored.
        if (event.data == 0 || event.data == -1) {
            loadData()
        }
    }

    /**
     * The panel background and the vip info container and divider always change together. Resource
     * 0 clears the background.
     */
    fun setQrVisible(v: Boolean) {
        if (v) {
            binding.payPanel.setBackgroundResource(R.drawable.ord_bg_vip_pay)
            binding.vipInfoContainer.visibility = View.VISIBLE
            binding.vipInfoDivider.visibility = View.VISIBLE
        } else {
            binding.payPanel.setBackgroundResource(0)
            binding.vipInfoContainer.visibility = View.GONE
            binding.vipInfoDivider.visibility = View.GONE
        }
    }

    fun submitGoods(goods: List<GoodsItem>) {
        // The cast relies on setupGoodsList having installed this file's Adapter. That happens in
        // onCreate, before any goods collector runs.
        val adapter = binding.rvGoods.adapter as Adapter
        adapter.submitList(goods)
    }

    fun showGoodsInfo(goods: GoodsItem) {
        // An empty intro is replaced with a single space instead of empty text.
        binding.tvGoodsIntro.text = goods.goodsIntro.takeIf { it.isNotEmpty() } ?: " "
        // 商品介绍
        val goodsDesc = getString(R.string.ord_goods_desc,
            if (viewModel.currentKind() == "K") getString(R.string.ord_buying_vip_type_kng) else getString(R.string.ord_buying_vip_type_sty),
            goods.goodsName
        )
        // Only the goods description inside the pay-for sentence is colored with colorPrimary.
        binding.tvPayFor.text = SpanTextBuilder(
            getString(R.string.order_pay_for, goodsDesc)
        ).applyColorToKeyword(this, goodsDesc, R.color.colorPrimary).build()
    }

    /**
     * Null, and any value other than "K", checks the S button.
     */
    fun selectKind(kind: String?) {
        if (kind == "K") {
            binding.rbKindK.isChecked = true
        } else {
            binding.rbKindS.isChecked = true
        }
    }

    /**
     * Both listeners are attached before selectKind, so the initial check can reach the view model
     * through changeKind.
     */
    fun bindListeners() {
        bindKindSListener()
        bindKindKListener()
        // auto checked
        selectKind(contentKind)
    }

    fun bindKindKListener() {
        binding.rbKindK.setOnCheckedChangeListener { button, isChecked ->
            onKCheckedChanged(button, isChecked)
        }
    }

    fun bindKindSListener() {
        binding.rbKindS.setOnCheckedChangeListener { button, checked ->
            onSCheckedChanged(button, checked)
        }
    }

    fun setupGoodsList() {
        // 内容
        binding.rvGoods.adapter = Adapter(onItemClickListener = {
            viewModel.selectGoods(it)
        })
        // 间距
        val gap = DisplayUtils.dpToPx(this, 9F)
        binding.rvGoods.addItemDecoration(
            SpaceItemDecoration(0, gap, 0, 0)
        )
        // All animation durations are zero and change animations are off, so the full refreshes
        // posted on each selection redraw without animating.
        binding.rvGoods.itemAnimator?.let {
            it.addDuration = 0
            it.changeDuration = 0
            it.moveDuration = 0
            it.removeDuration = 0
            (it as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    private fun onBackClicked(v: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Exclusivity between the two buttons is kept by hand. Checking K unchecks S, which calls
     * onSCheckedChanged with false and lowers S's elevation. K is raised to 1, and then the view
     * model switches kind. Unchecking only lowers the elevation and never changes the kind.
     */
    private fun onKCheckedChanged(v: CompoundButton, checked: Boolean) {
        if (checked) {
            binding.rbKindS.isChecked = false
            // translationZ exists only from API 21 (Lollipop), so older devices skip the elevation
            // change.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                v.translationZ = 1F
            }
            viewModel.changeKind("K")
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                v.translationZ = 0F
            }
        }
    }

    /**
     * Mirrors onKCheckedChanged with the roles swapped. Checking S unchecks K, raises S, and
     * switches the kind to "S".
     */
    private fun onSCheckedChanged(v: CompoundButton, checked: Boolean) {
        if (checked) {
            binding.rbKindK.isChecked = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                v.translationZ = 1F
            }
            viewModel.changeKind("S")
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                v.translationZ = 0F
            }
        }
    }

    /**
     * Declared inner so that binding can use the activity's getString. The click callback is
     * supplied by setupGoodsList.
     */
    inner class Adapter(
        val onItemClickListener: ((GoodsItem) -> Unit)
    ): BaseListAdapter<GoodsItem>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseBindingVH<GoodsItem> {
            val binding = OrdItemVipGoodsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return VH(binding)
        }

        inner class VH(val binding: OrdItemVipGoodsBinding) :
            BaseBindingVH<GoodsItem>(binding) {

            init {
                // Strike-through is added to the existing paint flags.
                binding.tvOriginalPrice.paint.flags = binding.tvOriginalPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            }

            /**
             * Every field is rewritten on each bind, so recycled rows keep nothing from the item
             * they showed before.
             */
            override fun bind(item: GoodsItem) {
                val tag = item.recommendTag
                if (!tag.isNullOrEmpty()) {
                    binding.tvTag.text = tag
                    binding.tvTag.visibility = View.VISIBLE
                } else {
                    // INVISIBLE keeps the tag's space, so rows with and without a tag keep the
                    // same layout.
                    binding.tvTag.visibility = View.INVISIBLE
                }
                binding.tvName.text = item.goodsName
                // The currency sign inside the formatted price is shrunk to size 10, and the rest
                // of the price keeps the view's text size.
                binding.tvPrice.text = SpanTextBuilder(getString(R.string.order_price, item.goodsPriceLabel))
                    .applySizeToKeyword(getString(R.string.order_price_sign), 10)
                    .build()
                binding.tvOriginalPrice.text = getString(R.string.order_price, item.goodsOriginalPriceLabel)
                binding.tvTips.text = item.recommendTips
                binding.tvTips.isSelected = item.isSelected
                binding.tvPrice.isSelected = item.isSelected
                binding.tvTips.isSelected = item.isSelected
                binding.cbSelect.isChecked = item.isSelected
                // The checkbox's own toggle is not kept. Its checked state comes back from
                // item.isSelected on the next bind, after the selection flow refreshes the list.
                binding.cbSelect.setOnClickListener { onItemClickListener(item) }
            }
        }
    }

}
