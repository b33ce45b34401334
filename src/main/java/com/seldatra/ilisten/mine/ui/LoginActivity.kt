/*
 * Runs a login screen with three routes. One shows a QR ticket that LoginViewModel fetches and
 * this screen draws as a bitmap. Another uses a mobile number with an SMS code. The third uses
 * WeChat authorization, but only when it is enabled and installed. Each route's results arrive as
 * LOADING, SUCCESS or FAILED updates that drive the loading hint, toasts, dialogs and
 * AnalyticsTracker events. The move to a logged-in state only comes from EventBus.loginStateEvent,
 * which calls onLoginSuccess. Every finish call then posts 1 or -2 to EventBus.loginResult. A
 * persisted privacy checkbox gates the user-started actions.
 */
package com.seldatra.ilisten.mine.ui

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.common.util.NetworkUtils
import com.seldatra.android.common.util.SpStore
import com.seldatra.android.common.util.StatusBarUtil
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.android.widget.hintlayout.HintLayout
import com.seldatra.ilisten.base.BaseActivity
import com.seldatra.ilisten.base.utils.KeyboardVisibilityWatcher
import com.seldatra.ilisten.base.utils.SpanTextBuilder
import com.seldatra.ilisten.base.utils.createDialog
import com.seldatra.ilisten.mine.R
import com.seldatra.ilisten.mine.databinding.ActivityLoginLayoutBinding
import com.seldatra.ilisten.mine.notification.NotificationListener
import com.seldatra.ilisten.mine.repo.MineRepo
import com.seldatra.ilisten.mine.ui.view.TimeTextView
import com.seldatra.ilisten.mine.viewmodel.LoginViewModel
import com.seldatra.ilisten.service.IShareService
import app.analytics.AnalyticsTracker
import app.buying.Router
import app.event.ResultEvent
import app.feature.FeatureGate
import app.mine.qr.QrTicketParam
import app.util.datecalc.QrCodeGenerator
import hint.ui.HintDisplay
import hint.ui.RetryListener
import resource.Resource.Status
import validation.FormValidator
import validation.ValidateType
import bus.EventBus

@Route(path = "/mine/login")
class LoginActivity : BaseActivity(), View.OnClickListener,
    NotificationListener {
    /**
     * Filled from the "loginAction" intent extra by the injector below; when null, requestQrCode
     * sends "login" as the ticket action.
     */
    @JvmField
    @Autowired(name = "loginAction")
    var loginAction: String? = null

    /**
     * URI-encoded route that onLoginSuccess decodes and opens after login; null or empty means the
     * screen just finishes.
     */
    @JvmField
    @Autowired(name = "__after_action")
    var afterLoginAction: String? = null

    private val tag = "USER"

    /**
     * Inflating also calls setContentView, so the first access, made by initViews in onCreate, is
     * what installs the layout.
     */
    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityLoginLayoutBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    /**
     * Loading and content states over the root view; only the mobile and WeChat bind flows switch
     * them.
     */
    private val hintLayout: HintDisplay by lazy {
        HintLayout.Builder(binding.root).setListener(RetryListener {}).build()
    }

    private val viewModel by lazy {
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    /**
     * Keyboard visibility watcher on mContentLayout; finish releases it before the activity goes
     * away.
     */
    private val loadingHelper by lazy {
        KeyboardVisibilityWatcher(binding.mContentLayout)
    }

    override fun isLightStatusBar() = false

    override fun onPreCreate() {
        StatusBarUtil.setTranslucent(this)
    }

    /**
     * Set only by onLoginSuccess, and read by dispatchLoginResult to choose between result 1 and
     * -2.
     */
    private var loggedIn = false

    /**
     * Posting the result here, ahead of super.finish, means the toolbar, back button and success
     * paths all report through one place.
     */
    override fun finish() {
        loadingHelper.release()
        dispatchLoginResult()

        super.finish()
    }

    /**
     * initViews runs first because its binding access installs the layout, and the observers are
     * attached before the ticket request is issued.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initViews()

        observeQrCode()

        requestQrCode()

        // Tapping the content root hides the soft keyboard; when peekDecorView returns null, a
        // null token is passed.
        findViewById<View>(android.R.id.content)?.setOnClickListener {
            val decorView: View? = window.peekDecorView()
            val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(decorView?.windowToken, 0)
        }

        loadingHelper.addListener(object : KeyboardVisibilityWatcher.KeyboardVisibilityListener {

            override fun onKeyboardShown(keyboardSize: Int) {
            }

            // Replays a window-focus gain on this activity each time the keyboard hides.
            override fun onKeyboardHidden() {
                this@LoginActivity.onWindowFocusChanged(true)
            }
        })
    }

    private fun initToolbar() {
        setSupportActionBar(binding.mToolbar)
        binding.mToolbar.setNavigationOnClickListener {
            finish()
        }
    }

    private fun initViews() = binding.run {
        initToolbar()
        mPrivacyTv.setOnClickListener(this@LoginActivity)
        mQrErrorTipsTv.setOnClickListener(this@LoginActivity)
        mBindMobileGetCodeBtn.setOnClickListener(this@LoginActivity)
        mLoginBtn.setOnClickListener(this@LoginActivity)

        // The WeChat button stays hidden and gets no click listener unless isWeChatAvailable
        // returns true.
        if (isWeChatAvailable()) {
            mLoginWechatBtn.isVisible = true
            mLoginWechatBtn.setOnClickListener(this@LoginActivity)
        } else {
            mLoginWechatBtn.isVisible = false
        }

        // Rewrites the get-code button label each second of its countdown, then restores the
        // resend label when the countdown ends.
        mBindMobileGetCodeBtn.setOnTimeChangedListener(object : TimeTextView.OnCountdownListener {
            override fun onTick2(seconds: Int) {
                mBindMobileGetCodeBtn.text = String.format(
                    getString(R.string.mine_send_verifycode_delay), seconds
                )
            }

            override fun onFinish2() {
                mBindMobileGetCodeBtn.text = getString(R.string.mine_re_send_verifycode)
            }
        })

        // The formatted resource contains the three titles. Each title is matched in its 《》 form,
        // so it gets a click span and the brown colour only if the resource writes it with those
        // brackets.
        mPrivacyTv.text =
            SpanTextBuilder(getString(R.string.mine_privacy_user_server, userAgreementText, userPrivacyText, childrenPrivacyText))
                .applyClickSpanToKeyword("《$userAgreementText》", object : SpanTextBuilder.SpanClickListener {
                    override fun onClick(text: String) {
                        openUserAgreement(this@LoginActivity)
                    }
                }, true).applyColorToKeyword(this@LoginActivity, "《$userAgreementText》", R.color.mine_main_color_brown_2)
                .applyClickSpanToKeyword("《$userPrivacyText》", object : SpanTextBuilder.SpanClickListener {
                            override fun onClick(text: String) {
                                openUserPrivacy(this@LoginActivity)
                            }
                        }, true).applyColorToKeyword(this@LoginActivity, "《$userPrivacyText》", R.color.mine_main_color_brown_2)
                .applyClickSpanToKeyword("《$childrenPrivacyText》", object : SpanTextBuilder.SpanClickListener {
                    override fun onClick(text: String) {
                        openChildrenPrivacy(this@LoginActivity)
                    }
                }, true)
                .applyColorToKeyword(this@LoginActivity, "《$childrenPrivacyText》", R.color.mine_main_color_brown_2)
                .build()

        // Click spans only receive taps with LinkMovementMethod; the transparent highlight stops
        // the pressed span from being tinted.
        mPrivacyTv.movementMethod = LinkMovementMethod.getInstance()
        mPrivacyTv.highlightColor = Color.TRANSPARENT

        // The saved acceptance is restored before the listener is attached, so restoring it does
        // not write the preference again.
        if (SpStore.default.getBoolean("accetp_privacy_login", false)) {
            mPrivacyChk.isChecked = true
        }
        mPrivacyChk.setOnCheckedChangeListener { _, isChecked -> onPrivacyChecked(isChecked) }
    }

    private fun onPrivacyChecked(isChecked: Boolean) {
        SpStore.default.putBoolean("accetp_privacy_login", isChecked)
    }

    private val userAgreementText by lazy {
        getString(R.string.mine_seldatra_user_agremment)
    }

    private val userPrivacyText by lazy {
        getString(R.string.mine_user_privacy)
    }

    private val childrenPrivacyText by lazy {
        getString(R.string.mine_children_privacy)
    }

    private fun observeQrCode() = viewModel.run {
        val event = liveLoginResult
        event.observe(this@LoginActivity) {
            when (it?.status) {
                // A server message is shown unless the code is -1 or the message is empty. For
                // example, code -1 with message "x" shows the no-network string. The visible error
                // tip lets the user retry through publishTicket.
                Status.FAILED -> {
                    val errorMsg = it!!.takeIf { res -> res.code != -1 && !res.message.isNullOrEmpty() }?.message
                        ?: getString(R.string.mine_error_tip_not_has_net)
                    ToastUtils.showText(this@LoginActivity, errorMsg)
                    binding.mQrErrorTipsTv.isVisible = true
                    AnalyticsTracker.trackLogin(
                        this@LoginActivity, "scan", "failed -> ${it.message}"
                    )
                }
                Status.SUCCESS -> {
                    val qr = it?.data
                    // A SUCCESS that carries no data or an empty URL is handled like a failure and
                    // leaves the retry tip showing.
                    if (qr == null || qr.qrCodeUrl.isNullOrEmpty()) {
                        val errorMsg = getString(R.string.mine_qrcode_faild)
                        ToastUtils.showText(this@LoginActivity, errorMsg)
                        binding.mQrErrorTipsTv.isVisible = true
                        AnalyticsTracker.trackLogin(
                            this@LoginActivity, "scan", "failed -> $errorMsg"
                        )
                        return@observe
                    }

                    showQrBitmap(qr.qrCodeUrl!!)

                    // Play state and mode come from MineRepo's play service and are sent as null
                    // when that service is unavailable.
                    val repo = MineRepo()
                    AnalyticsTracker.trackTicketCommunication(
                        this@LoginActivity,
                        qr.ticketId,
                        "login",
                        null,
                        repo.getPlayService()?.getPlayState()?.toString(),
                        repo.getPlayService()?.getPlayMode()?.toString(),
                        null,
                        it?.data?.action.orEmpty()
                    )
                    binding.mQrErrorTipsTv.isVisible = false
                }
                Status.LOADING -> {}
                else -> {
                }
            }
        }

        // Code 0 with status 0 counts as logged in, and code 0 with any other status is ignored. A
        // nonzero code passes null data, so handleLoginError can only reach its toast branch.
        EventBus.loginStateEvent().observe(this@LoginActivity) {
            if (it.code() == 0) {
                if (it.status() == 0) {
                    onLoginSuccess()
                }
            } else {
                handleLoginError(it.code(), null, it.msg())
            }
        }
    }

    /**
     * The second QrTicketParam argument is always 1 here; loadQrTicket then publishes its outcome
     * through liveLoginResult.
     */
    private fun requestQrCode() {
        viewModel.setQrTicket(
            QrTicketParam(
                loginAction ?: "login",
                1
            )
        )
        viewModel.loadQrTicket()
    }

    /**
     * launchWhenResumed pauses collection while the screen is not resumed. A failure stops any
     * running countdown, and a success starts a 60-second one.
     */
    private fun requestGetCode(mobile: String) {
        lifecycleScope.launchWhenResumed {
            viewModel.requestMobileVerifyCode(mobile).collect {
                when(it.status) {
                    Status.FAILED -> {
                        binding.mBindMobileGetCodeBtn.finishCountdown()
                        val errorMsg = it.message ?: getString(R.string.mine_verify_code_faild)
                        ToastUtils.showText(this@LoginActivity, errorMsg)
                        AnalyticsTracker.trackLogin(
                            this@LoginActivity, "account", "failed -> $errorMsg", getElapsedSeconds()
                        )
                    }
                    Status.SUCCESS -> {
                        binding.mBindMobileGetCodeBtn.startCountdown(60)
                        ToastUtils.showResId(this@LoginActivity, R.string.mine_verify_code_success)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Success here only restores content and logs analytics; the screen leaves only once
     * loginStateEvent reports code 0, status 0.
     */
    private fun requestLogin(mobile: String, smsCode: String) {
        hideSoftKeyboard(this@LoginActivity)
        lifecycleScope.launchWhenResumed {
            viewModel.bindMobile(mobile, smsCode).collect {
            when(it.status) {
                Status.FAILED -> {
                    hintLayout.showContent()
                    handleLoginError(it.code, it.data, it.message)
                    AnalyticsTracker.trackLogin(
                        this@LoginActivity, "account", "failed -> ${it.message}", getElapsedSeconds()
                    )
                }
                Status.SUCCESS -> {
                    hintLayout.showContent()
                    AnalyticsTracker.trackLogin(
                        this@LoginActivity, "account", "succeed",  getElapsedSeconds()
                    )
                }
                Status.LOADING -> {
                    hintLayout.showLoading()
                }
                else -> {
                }
            }
            }
        }
    }

    private fun showAccountWrittenOffDialog() {
        AlertDialog.Builder(this).setMessage(getString(R.string.mine_account_already_written_off))
            .setPositiveButton(R.string.cmm_known) { di, _ -> di.dismiss() }.createDialog()
    }

    private fun showDeviceLimitDialog() {
        AlertDialog.Builder(this).setMessage(R.string.mine_device_over_max)
            .setPositiveButton(R.string.cmm_known) { di, _ -> di.dismiss() }.createDialog()
    }

    /**
     * Codes 503 and 422 open their dialogs only when data is exactly 1. Any other case shows a
     * toast with "code, message". For example, code 401 with a null message shows "401, ".
     */
    private fun handleLoginError(code: Int, data: Int?, message: String?) {
        when {
            code == 503 && data != null && data == 1 -> {
                showDeviceLimitDialog()
            }
            code == 422 && data != null && data == 1 -> {
                showAccountWrittenOffDialog()
            }
            else -> {
                var errorMsg = code.toString()
                errorMsg += ", ${message ?: ""}"
                ToastUtils.showText(this, getString(R.string.mine_login_failed, errorMsg))
            }
        }
    }

    /**
     * With an after-login route, the route is opened first, then the screen finishes with no
     * transition animation; either way finish posts result 1.
     */
    private fun onLoginSuccess() {
        loggedIn = true
        ToastUtils.showText(this@LoginActivity, getString(R.string.mine_login_success))
        if (!afterLoginAction.isNullOrEmpty()) {
            val url = Uri.decode(afterLoginAction)
            Router.navigate(this@LoginActivity, url)
            this@LoginActivity.finish()
            overridePendingTransition(0, 0)
        } else {
            finish()
        }
    }

    /**
     * Called only from finish, so the result reflects whether onLoginSuccess ran before that call.
     */
    private fun dispatchLoginResult() {
        EventBus.loginResult().post(ResultEvent().apply {
            setResult(if(loggedIn) 1 else -2)
        })
    }

    /**
     * Encodes the URL as a 350x350 QR bitmap with error-correction level "H", brown on white; a
     * null bitmap clears the image view.
     */
    private fun showQrBitmap(qrCodeUrl: String) {
        val bitmap: Bitmap? = QrCodeGenerator.createQrBitmap(
            qrCodeUrl,
            350,
            350,
            "UTF-8",
            "H",
            "1",
            ContextCompat.getColor(this, R.color.mine_main_color_brown),
            Color.WHITE
        )
        binding.mQrCodeIv.setImageBitmap(bitmap)
    }

    /**
     * When the box is unchecked, this shows a toast naming the three documents and returns false,
     * which blocks the caller's action.
     */
    private fun checkPrivacyAccepted(): Boolean {
        return if (binding.mPrivacyChk.isChecked) {
            true
        } else {
            ToastUtils.showText(this, getString(R.string.mine_accept_privacy_user_server_tips, userAgreementText, userPrivacyText, childrenPrivacyText))
            false
        }
    }

    /**
     * Returns false when the feature gate is off, when no IShareService is registered, or when
     * that service reports WeChat as not installed.
     */
    private fun isWeChatAvailable(): Boolean {
        if (!FeatureGate.isWeChatLoginEnabled()) {
            return false
        }
        return Router.getService(IShareService::class.java)
            ?.isWeChatInstalled(this@LoginActivity)
            ?: false
    }

    /**
     * The number is validated first, and the network is checked only after validation passes;
     * either failure shows a toast and sends no request.
     */
    private fun onGetCodeClick() {
        val mobile = binding.mMobileEt.text.toString()

        FormValidator.create()
            .add(mobile, getString(R.string.mine_mobile_validate_error), ValidateType.MOBILE)
            .validate(object : FormValidator.Callback {
                override fun onFailure(errorMessage: String) {
                    ToastUtils.showText(this@LoginActivity, errorMessage)
                }

                override fun onSuccess() {
                    if(!NetworkUtils.isConnected()) {
                        ToastUtils.showResId(this@LoginActivity, R.string.mine_error_tip_not_has_net)
                    } else {
                        requestGetCode(mobile)
                    }
                }
            })
    }

    /**
     * Both the number and the SMS code must pass validation before the network check and
     * requestLogin.
     */
    private fun onLoginClick() {
        val mobile = binding.mMobileEt.text.toString()
        val smsCode = binding.mCodeEt.text.toString()

        FormValidator.create()
            .add(mobile, getString(R.string.mine_mobile_validate_error), ValidateType.MOBILE)
            .add(smsCode, getString(R.string.mine_sms_code_validate_error), ValidateType.SMS_CODE)
            .validate(object : FormValidator.Callback {
                override fun onFailure(errorMessage: String) {
                    ToastUtils.showText(this@LoginActivity, errorMessage)
                }

                override fun onSuccess() {
                    if(!NetworkUtils.isConnected()) {
                        ToastUtils.showResId(this@LoginActivity, R.string.mine_error_tip_not_has_net)
                    } else {
                        requestLogin(mobile, smsCode)
                    }
                }
            })
    }

    /**
     * No IShareService means nothing happens. An auth code of 0 with a unionid starts bindUnionId.
     * Code 0 without a unionid ends in handleLoginError with -1. Code -1 is logged as "canceled",
     * and other codes as failures.
     */
    private fun doLoginByWeChat() {
        Router.getService(IShareService::class.java)
            ?.authWeChat(this@LoginActivity) { code, message, data ->
                if (code == 0) {
                    val id = data?.get("unionid")
                    id?.let {
                        lifecycleScope.launchWhenResumed {
                            viewModel.bindUnionId(id).collect {
                                when(it.status) {
                                    Status.LOADING -> {
                                        hintLayout.showLoading()
                                    }
                                    Status.FAILED -> {
                                        hintLayout.showContent()
                                        handleLoginError(it.code, it.data, it.message)
                                        AnalyticsTracker.trackLogin(
                                            this@LoginActivity, "wechat", "failed -> ${it.message}", getElapsedSeconds()
                                        )
                                    }
                                    Status.SUCCESS -> {
                                        hintLayout.showContent()
                                        AnalyticsTracker.trackLogin(
                                            this@LoginActivity, "wechat", "succeed", getElapsedSeconds()
                                        )
                                    }
                                    else -> {
                                    }
                                }
                            }
                        }
                        // Leaves the callback so the missing-unionid error below is skipped once a
                        // bind has started.
                        return@authWeChat
                    }
                    handleLoginError(-1, null, "\u5fae\u4fe1\u767b\u9646\u5931\u8d25")
                } else {
                    val type = if(code == -1) "canceled" else "failed -> $message"
                    AnalyticsTracker.trackLogin(
                        this@LoginActivity, "wechat", type, getElapsedSeconds()
                    )
                    handleLoginError(code, null, message)
                }
            }
    }

    /**
     * Does nothing when the window has no decor view yet.
     */
    private fun hideSoftKeyboard(activity: Activity) {
        val view = activity.window.peekDecorView()
        if (view != null) {
            val inputmanger =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputmanger.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Login and WeChat taps reset the analytics timer. Get-code taps do not, so a get-code failure
     * reports seconds since the last reset.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.mBackBtn -> finish()
            R.id.mQrErrorTipsTv -> viewModel.publishTicket()

            R.id.mBindMobileGetCodeBtn -> {
                if (checkPrivacyAccepted()) {
                    onGetCodeClick()
                }
            }
            R.id.mLoginBtn -> {
                if (checkPrivacyAccepted()) {
                    resetStartTime()
                    onLoginClick()
                }
            }
            R.id.mLoginWechatBtn -> {
                if (checkPrivacyAccepted()) {
                    resetStartTime()
                    doLoginByWeChat()
                }
            }
        }
    }

    /**
     * Each document page opens with web-page type 3 in tablet mode and 0 otherwise.
     */
    companion object {

        fun openUserPrivacy(context: Activity) {
            val title = context.getString(R.string.mine_user_privacy)
            val url = context.getString(R.string.mine_privacy_agreement_url)

            openWebPage(context, title, url, if (FeatureGate.isTabletMode()) 3 else 0)
        }

        fun openUserAgreement(context: Activity) {
            val title = context.getString(R.string.mine_seldatra_user_agremment)
            val url = context.getString(R.string.mine_user_server_agreement_url)
            openWebPage(context, title, url, if (FeatureGate.isTabletMode()) 3 else 0)
        }

        fun openChildrenPrivacy(context: Activity) {
            val title = context.getString(R.string.mine_children_privacy)
            val url = context.getString(R.string.mine_children_privacy_url)
            openWebPage(context, title, url, if (FeatureGate.isTabletMode()) 3 else 0)
        }

        fun openWebPage(activity: Activity, title: String, url: String, type: Int) {
            Router.openWebPage(activity, title, url, false, type, 0, 0, -1)
        }

        /**
         * Lives in the companion, so it is shared by every LoginActivity instance and is first set
         * when the companion is loaded.
         */
        var startTime = SystemClock.elapsedRealtime()

        fun resetStartTime() {
            startTime = SystemClock.elapsedRealtime()
        }

        /**
         * Integer division truncates, so 2,999 ms elapsed gives 2.
         */
        fun getElapsedSeconds(): Long {
            return (SystemClock.elapsedRealtime() - startTime) / 1000
        }
    }
}
