/*
 * Hosts a WebViewFragment in an activity whose status bar, toolbar and screen orientation are set
 * from Intent extras written by the nested Builder. onCreate first reads the extras into fields
 * and maps the fullscreen code to an internal style and toolbar style. It then inflates the
 * layout, derives a status bar color, and lays out the status bar, window flags and toolbar before
 * wiring the fragment, which it finds by tag. These fields are shared state that setToolbarColors
 * can change later, re-running the same layout steps. With a floating toolbar, scroll events from
 * the fragment fade the toolbar, title and status bar colors in, and the inner ChromeClient
 * handles JavaScript dialogs, progress and page titles.
 */
package com.seldatra.android.browser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.ui.immersive.ImmersiveHelper
import app.web.bridge.ActivityResultListener
import app.web.bridge.ScrollListener
import app.web.bridge.TitleChromeClient
import app.web.bridge.ToolbarColorListener
import app.web.bridge.UrlInterceptor
import browser.log.BrowserLogger
import com.seldatra.android.common.util.StatusBarUtil
import kotlin.math.max

/**
 * Activity for show url by WebView
 */
open class WebViewActivity : AppCompatActivity(), ToolbarColorListener {

    /**
     * Static entry points that all end in Builder.launch; without a requestCode they start the
     * activity with FLAG_ACTIVITY_NEW_TASK.
     */
    companion object {
        fun start(context: Context, clazz: Class<out Activity>, builder: Builder) {
            builder.launch(context, clazz)
        }

        fun open(context: Context, clazz: Class<out Activity>, builder: Builder) = start(context, clazz, builder)

        /**
         * Passes orientation -1, which applyOrientation leaves alone, so the current screen
         * orientation is kept.
         */
        fun open(context: Context, url: String, title: String? = null, fullscreen: Int = 0) {
            openWithParams(context, url, title, fullscreen, -1)
        }

        fun openWithParams(
            context: Context,
            url: String,
            title: String?,
            fullscreen: Int,
            orientation: Int
        ) {
            // Only url, fullscreen, orientation and title are set, so every other extra is absent
            // and the activity uses its defaults; the target is always WebViewActivity itself,
            // never a subclass.
            Builder()
                .setUrl(url, fullscreen, orientation)
                .setTitleAndTextColors(title)
                .launch(context, WebViewActivity::class.java)
        }
    }

    /**
     * Taken from the "title" extra after Uri.decode, so it is empty rather than null when none was
     * sent; onReceivedTitle shows the page title only while this is empty.
     */
    private var title: String? = null

    // 0 -> No Fullscreen, show ActionBar
    // 10 -> Transparent StatusBar
    // 11 -> Full Screen
    private var style: Int = 0
    /**
     * -1 keeps the current orientation, 1 forces portrait, and 0 forces landscape when the device
     * is in portrait; see applyOrientation.
     */
    private var orientation: Int = -1

    /**
     * Filled from "bg_color" with a resource default, but in this class it is only logged; the
     * fragment receives bg_color separately in initFragment.
     */
    private var bgColor: Int? = null

    // StatusBar(含 StatusBar Holder)
    private var statusBarColor: Int? = null
    private var lightStatusBar: Int = -1 // Int 类型: enable when not -1; 0=light status bar, other values=dark

    // Toolbar
    private var toolbarStyle = 2 // [0, 1, 2] - 0: None, 1: Floating, 2: Fixed(Default)
    /**
     * Stays null until the "toolbar_color" extra or resolveStatusBarColor sets it; the latter
     * copies the inflated toolbar background when no extra was given.
     */
    private var toolbarColor: Int? = null
    /**
     * Any Gravity value of 0 or more from "title_gravity"; null leaves the title view's layout
     * gravity as inflated.
     */
    private var titleGravity: Int? = null
    private var toolbarTextColor: Int? = null
    /**
     * updateAlphaOnScroll only checks this for null, and readIntentExtras always gives it a value.
     */
    private var toolbarTextOnColor: Int? = null
    /**
     * From "prg_show"; when false, onProgressChanged keeps the progress bar hidden.
     */
    private var showProgress = true
    // 页面滚动时 titlebar 从透明到完全背景色时的高度
    private var toolbarHeight: Int = 0

    /**
     * readIntentExtras replaces these with the "nav_icon"/"nav_icon_on" extras when given, and
     * applyNavIcon ignores values of 0 or below.
     */
    private var navIcon = R.drawable.idd_browser_ic_close // 0: None, >0: Resource
    private var navIconOn = R.drawable.idd_browser_ic_close // 0: None, >0: Resource
    // toolbar背景色
    private var toolbarBgColor: Int? = null

    /**
     * Hook run right after super.onCreate, before any extra is read or any view is inflated.
     */
    protected open fun onBeforeInit() {}

    /**
     * Hook run after the extras are applied and the orientation requested, just before
     * setContentView.
     */
    protected open fun onPreSetContent() {}

    /**
     * 指定 Layout
     */
    protected open fun getLayoutResId(): Int {
        // An overriding layout must still contain every id looked up below, plus the fragment tag
        // used in initFragment, because each lookup asserts non-null.
        return R.layout.idd_browser_webview_activity
    }

    /**
     * These lazy views resolve on first use, so none may be touched before setContentView; a
     * missing id makes the !! throw a NullPointerException.
     */
    private val root: ConstraintLayout by lazy {
        findViewById<ConstraintLayout>(R.id.webview_root)!!
    }
    private val progressBar: ProgressBar by lazy {
        findViewById<ProgressBar>(R.id.webview_progress)!!
    }
    private val toolbar: Toolbar by lazy {
        findViewById<Toolbar>(R.id.toolbar)!!
    }
    private val toolbarWrap: ConstraintLayout by lazy {
        findViewById<ConstraintLayout>(R.id.toolbarWrap)!!
    }
    /**
     * Assigned in initFragment; setToolbarColors, onKeyDown and getWebViewFlags read it and throw
     * if they run before that step.
     */
    lateinit var webView: WebViewFragment
    private lateinit var txtTitle: TextView

    /**
     * Hook run last in onCreate, after the fragment has been configured.
     */
    protected open fun onAfterInit() {}

    // ********************
    // Native APIs
    // ********************

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A registered handler receives the result only when it is an ActivityResultListener and
        // its interceptBack returns true for this activity.
        for (ext in WebViewConfig.instance.handlers) {
            if (ext is ActivityResultListener && ext.interceptBack(this)) {
                ext.onActivityResult(this, requestCode, resultCode, data)
            }
        }
    }

    /**
     * Second stage of Back handling in onKeyDown: returning true consumes Back after the WebView
     * declined it, and false lets the default handling run.
     */
    protected open fun handleBackPressed(): Boolean {
        return false
    }

    /**
     * A null fullscreen or toolbarStyle returns before anything changes, including the colors. Null
     * colors keep their current values; the rest re-runs the onCreate layout steps in the same
     * order.
     */
    override fun setToolbarColors(
        fullscreen: Int?,
        toolbarStyle: Int?,
        toolbarColor: Int?,
        statusBarColor: Int?
    ) {
        // A. Init
        if(fullscreen == null || toolbarStyle == null) {
            return
        }

        // B. update
        toolbarColor?.let {
            // A new toolbar color does not re-derive statusBarColor here, because
            // resolveStatusBarColor is not part of this sequence.
            this.toolbarColor = it
        }

        statusBarColor?.let {
            this.statusBarColor = it
        }

        // 更新以下状态
        applyStyle(fullscreen, toolbarStyle)
        applyStatusBarLayout()
        applyFullscreen()
        setupToolbar()
        // Rewrites has_actionbar in the fragment's arguments, so webView must already have been
        // assigned by initFragment.
        updateHasActionBarArg()
    }

    // ********************
    // Initialize helpers
    // ********************

    private fun readStyle(intent: Intent) {
        // 越界/非法输入 -> 兜底为默认值
        val rawStyle = intent.getIntExtra("fullscreen", 0)
        // Unknown codes become 0; for example, 5 becomes 0.
        val normalizedStyle = sanitizeFullscreen(rawStyle)

        val rawToolbarStyle = intent.getIntExtra("toolbar_style", 2)
        // Out-of-range values fall back to the fixed toolbar; for example, 7 becomes 2.
        val normalizedToolbarStyle = sanitizeToolbarStyle(rawToolbarStyle)
        // Fullscreen codes 1 to 4 override the toolbar_style extra; see applyStyle.
        applyStyle(normalizedStyle, normalizedToolbarStyle)
    }

    /**
     * Must run after setContentView because it reads the inflated toolbar background; only a plain
     * ColorDrawable yields a color, and any other background leaves toolbarBgColor null.
     */
    private fun resolveStatusBarColor() {
        // A. 根据背景色, 判断是否需要修改状态栏颜色
        val toolbarBgColor = (toolbar.background as? ColorDrawable)?.color
        this.toolbarBgColor = toolbarBgColor
        if (toolbarColor == null) {
            toolbarColor = toolbarBgColor
        }

        // The checks compare against 0, which is fully transparent. A null statusBarColor is not
        // 0, so it passes through every branch unchanged.
        statusBarColor = when (toolbarStyle) {
            1 -> {
                // 悬浮: 导航栏跟随 WebView 的从透明渐变到显示
                if (statusBarColor == 0 && toolbarColor == 0) {
                    BrowserLogger.logError("!!! statusBarColor and toolbarBgColor are TRANSPARENT, maybe PROBLEM happened")
                }
                statusBarColor
            }

            // Example: a status_bar_color extra of 0 with an opaque toolbar color C gives
            // statusBarColor C; if both are 0 it becomes -1, the int for opaque white.
            2 -> {
                // 固定: 状态栏透明时使用 toolbar 颜色
                if (statusBarColor == 0) {
                    if (toolbarColor == 0) {
                        BrowserLogger.logError("!!! statusBarColor and toolbarBgColor are TRANSPARENT, set statusBarColor WHITE")
                        -1
                    } else {
                        toolbarColor
                    }
                } else {
                    statusBarColor
                }
            }

            else -> {
                statusBarColor
            }
        }
    }

    private fun applyOrientation() {
        // The default -1, and any other unlisted value, leaves requestedOrientation untouched; for
        // 0, a device already in landscape is not locked.
        when (orientation) {
            1 -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            0 -> {
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            }
        }
    }

    /**
     * On Lollipop and above, this adds or removes the colored holder view in toolbarWrap and picks
     * the icon contrast for the current style and toolbarStyle; below Lollipop it only applies
     * colors.
     */
    private fun applyStatusBarLayout() {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                when (style) {
                    10 -> {
                        // 5.x 以上, 沉浸式状态栏
                        removeStatusBarHolder()
                        // Style 10 draws under the status bar: the holder is removed, translucency
                        // is cleared and the toolbar's top padding is zeroed, so its content
                        // starts at the window's top edge.
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                        toolbar.fitsSystemWindows = false
                        toolbar.run {
                            setPadding(
                                paddingLeft,
                                0,
                                paddingRight,
                                paddingBottom
                            )
                        }
                    }

                    11 -> {
                        // 全屏: 沉浸模式
                        when (toolbarStyle) {
                            0 -> {
                                // 无 Toolbar: StatusBar 透明, 需要调整图标
                                removeStatusBarHolder()
                                // A non-transparent color is applied with alpha argument 0 and
                                // also sets the icon contrast; null or 0 makes the bar
                                // transparent, leaving only lightStatusBar to decide the icons.
                                statusBarColor?.takeIf { it != 0 }?.let {
                                    StatusBarUtil.setStatusBarColorAlpha(
                                        this,
                                        it,
                                        0
                                    )
                                    applyStatusBarTextColor(it)
                                } ?: run {
                                    StatusBarUtil.setTransparentStatusBar(this)
                                    applyStatusBarTextColor(null)
                                }
                            }

                            else -> {
                                // 有 Toolbar: Custom Statusbar Color
                                if (statusBarColor != null || toolbarColor != null) {
                                    // The system bar stays transparent; the visible color comes
                                    // from the holder view for a fixed toolbar, or from the fading
                                    // toolbar background for a floating one.
                                    StatusBarUtil.setTransparentStatusBar(this)
                                    if (toolbarStyle == 1) {
                                        removeStatusBarHolder()
                                        applyStatusBarTextColor(null)
                                    } else {
                                        // Fallback order: explicit status bar color, then toolbar
                                        // color, then the inflated toolbar background, then white.
                                        val targetColor =
                                            statusBarColor ?: toolbarColor ?: toolbarBgColor ?: Color.WHITE
                                        setStatusBarHolder(targetColor)
                                        applyStatusBarTextColor(targetColor)
                                    }

                                    // toolbar 参数: fitsSystemWindows=true, 无 paddingTop 时补上状态栏高度
                                    toolbar.fitsSystemWindows = true
                                    // Padding is added only when the toolbar has none, so top
                                    // padding set by the layout is kept; if root insets are not
                                    // available yet, 0 is used.
                                    val toolbarPaddingTop = toolbar.paddingTop
                                    if (toolbarPaddingTop == 0) {
                                        val windowInsets = ViewCompat.getRootWindowInsets(toolbar)
                                        val staticTopPadding = windowInsets?.systemWindowInsetTop ?: 0
                                        toolbar.setPadding(
                                            toolbar.paddingLeft,
                                            max(toolbarPaddingTop, staticTopPadding),
                                            toolbar.paddingRight,
                                            toolbar.paddingBottom
                                        )
                                    }
                                } else {
                                    applyStatusBarTextColor(null)
                                }
                            }
                        }
                    }
                    else -> {
                        // Style 0 leaves the system status bar alone and lets the toolbar fit
                        // system windows.
                        toolbar.fitsSystemWindows = true
                    }
                }
            }

            else -> {
                // Below Lollipop only styles 0 and 11 change anything here; style 10 is handled in
                // applyFullscreen.
                when (style) {
                    0 -> {
                        applyStatusBarColor(statusBarColor)
                    }

                    11 -> {
                        removeStatusBarHolder()
                        when (toolbarStyle) {
                            0 -> {
                                applyStatusBarColor(statusBarColor)
                            }

                            1 -> {
                                // The floating toolbar starts transparent, and updateAlphaOnScroll
                                // fades the color in later.
                                applyStatusBarColor(Color.TRANSPARENT)
                            }

                            2 -> {
                                applyStatusBarColor(statusBarColor)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs after applyStatusBarLayout to set system bar visibility and window flags; style 0
     * matches no branch and changes nothing.
     */
    private fun applyFullscreen() {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                // Android 5.x and above
                when (style) {
                    10 -> {
                        // 沉浸式状态栏, 显示状态栏+导航栏
                        ImmersiveHelper.showSystemBars(this)
                    }

                    11 -> {
                        // 悬浮(全屏沉浸式): StatusBar 已设置为透明
                        WindowCompat.getInsetsController(
                            window,
                            window.decorView
                        )?.run {
                            // Style 11 keeps both system bars visible; its look comes from the
                            // transparent status bar set in applyStatusBarLayout.
                            show(WindowInsetsCompat.Type.systemBars())
                        }
                    }
                }
            }

            else -> {
                // Android 4.4 and below
                when (style) {
                    // Below Lollipop, style 10 hides the status bar with FLAG_FULLSCREEN and also
                    // marks it translucent.
                    10 -> {
                        // StatusBar 设置透明
                        window.setFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN
                        )
                        StatusBarUtil.setTranslucentStatusBar(this)
                    }

                    11 -> {
                        // 全屏, 取消 FLAG_FULLSCREEN
                        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    }
                }
            }
        }
    }

    /**
     * Wires the fragment declared in the layout; the cast throws if no fragment with this tag
     * exists.
     */
    private fun initFragment() {
        // set fragment
        webView = supportFragmentManager.findFragmentByTag("com.seldatra.android.browser.frg_webview") as WebViewFragment
        webView.setWebChromeClient(ChromeClient())

        // config interceptor
        getTopListener()?.let {
            // The top listener goes through setInterceptor and the bottom one through
            // addInterceptor; each is skipped when its hook returns null.
            webView.setInterceptor(it)
        }
        getBottomListener()?.let {
            webView.addInterceptor(it)
        }

        // add javascript interface
        getExtraArgs()?.let {
            for ((key, value) in it) {
                webView.addJavascriptInterface(key, value)
            }
        }

        // config scroll listener: toolbar alpha follows scroll
        webView.setScrollListener(object : ScrollListener {
            // Toolbar fading runs before the subclass listener, so the subclass sees colors
            // already updated for this scroll position.
            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                onScrolled(this@WebViewActivity, t)
                val inner = getScrollListener()
                inner?.onScrollChanged(l, t, oldl, oldt)
            }
        })
        getTouchListener()?.let {
            webView.setTouchListener(it)
        }

        // load url
        webView.arguments = WebViewFragment.createArguments(
            intent.getStringExtra("url") ?: "file:///android_asset/seldatra/blank.html",
            intent.getIntExtra("bg_color", Color.TRANSPARENT)
        )
        // Runs after the arguments bundle is replaced, so has_actionbar goes into the new bundle
        // rather than being lost with the old one.
        updateHasActionBarArg()
    }

    /**
     * Also re-run by setToolbarColors, so each call registers the action bar and click listener
     * again and rebuilds the fragment's top constraint.
     */
    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener {
            onNavigationClick(this@WebViewActivity, it)
        }
        supportActionBar?.run {
            setDisplayShowTitleEnabled(false)
        }

        // Runs before the style branches because it initializes txtTitle, which setTitleColor
        // needs.
        setTitle(this.title)
        when(toolbarStyle){
            0 -> {
                // none
                toolbarWrap.visibility = View.GONE
                this.attachFragmentBelowToolbar()
            }

            1 -> {
                // floating
                toolbarWrap.visibility = View.VISIBLE
                applyNavIcon(navIcon)
                // Starts fully transparent; setupFragmentLayout measures toolbarHeight so that
                // scrolling can fade the colors back in.
                this.setToolbarColor(Color.TRANSPARENT)
                this.setTitleColor(Color.TRANSPARENT)
                this.setupFragmentLayout()
            }

            2 -> {
                // fixed
                toolbarWrap.visibility = View.VISIBLE
                applyNavIcon(navIcon)
                this.setToolbarColor(this.toolbarColor)
                this.setTitleColor(this.toolbarTextColor)
                this.attachFragmentBelowToolbar()
            }

            else -> {
                // Covers out-of-range toolbar styles, which can arrive through setToolbarColors
                // unsanitized; they are treated like having no toolbar.
                toolbarWrap.visibility = View.GONE
                this.attachFragmentBelowToolbar()
            }
        }
    }

    private fun applyNavIcon(iconRes: Int) {
        // 0 or below leaves the current navigation icon; posting defers the change until the
        // toolbar's message queue runs it.
        if (iconRes > 0) {
            toolbar.post { setToolbarNavIcon(this, iconRes) }
        }
    }

    /**
     * These hooks are read once in initFragment, and null means nothing is registered; each map
     * entry is passed to addJavascriptInterface as a key and value.
     */
    open fun getExtraArgs(): Map<String, Any>? {
        return null
    }

    open fun getTopListener(): UrlInterceptor? {
        return null
    }

    open fun getBottomListener(): UrlInterceptor? {
        return null
    }

    open fun getScrollListener(): ScrollListener? {
        return null
    }

    open fun getTouchListener(): View.OnTouchListener? {
        return null
    }

    /**
     * Always returns the internal value 0, 10 or 11, never the raw fullscreen code.
     */
    fun getStyle(): Int {
        webView
        return style
    }

    // ********************
    // lifecycle
    // ********************

    /**
     * 初始化
     * sequence: onBeforeInit => readIntentExtras => setContentView => initFragment => onAfterInit
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 0. do before init
        onBeforeInit()

        // A. init vars
        val intent = intent
        readIntentExtras(intent)
        // Requested before setContentView, using the orientation that readIntentExtras just
        // stored.
        applyOrientation()

        // B. init UI
        // (1)init components begin
        onPreSetContent()
        // From here the lazy view properties are usable; resolveStatusBarColor must come next,
        // because the layout steps after it read the colors it settles.
        setContentView(getLayoutResId())

        // fix Color: statusBarColor/toolbarBgColor/statusBarTextColor

        resolveStatusBarColor()

        // fix LayoutParams: statusBar/titlebar/background

        applyStatusBarLayout()

        applyFullscreen()

        setupToolbar()

        // initialize fragment
        initFragment()
        // (2)init components done

        onAfterInit()
    }

    /**
     * When this activity is destroyed, every registered handler is released;
     * ActivityResultListener handlers first get onActivityReady.
     */
    override fun onDestroy() {
        for (ext in WebViewConfig.instance.handlers) {
            if (ext is ActivityResultListener) {
                ext.onActivityReady(this)
            }
            ext.release()
        }
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back goes first to the WebView fragment, then to handleBackPressed, and only then to the
        // default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 先交给 WebView 处理返回事件
            if (webView.handleBackPress()) {
                return true
            }
            // Activity级别的拦截
            if (handleBackPressed()) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    // ********************
    // Inner helper functions
    // ********************

    fun getWebViewFlags(): Int {
        // Raw loadState of the fragment; onReceivedTitle applies a page title only when this is 1
        // or more.
        return this.webView.loadState
    }

    fun getStatusBarHeight(context: Context): Int {
        // getIdentifier returns 0 when the dimension is missing, and getDimensionPixelSize(0) then
        // throws Resources.NotFoundException.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return context.resources.getDimensionPixelSize(resourceId)
    }

    fun getToolbarStyle(): Int {
        return this.toolbarStyle
    }

    private fun sanitizeFullscreen(rawStyle: Int): Int {
        // Codes 1 to 4 are shortcuts that applyStyle expands into a style and a toolbar style.
        val allowedStyles = setOf(0, 1, 2, 3, 4, 10, 11)
        return if (rawStyle in allowedStyles) rawStyle else 0
    }

    private fun sanitizeToolbarStyle(raw: Int): Int = when (raw) {
        in 0..2 -> raw
        else -> 2
    }

    /**
     * Example: raw 4 gives style 10 with a floating toolbar, whatever toolbar style was passed,
     * while 0, 10 and 11 keep the given toolbar style. Any other code leaves both fields as they
     * were.
     */
    private fun applyStyle(rawStyle: Int, rawToolbarStyle: Int) {
        when (rawStyle) {
            0 -> {
                this.style = 0
                this.toolbarStyle = rawToolbarStyle
            }
            1 -> {
                this.style = 10
                this.toolbarStyle = 0
            }
            2 -> {
                this.style = 11
                this.toolbarStyle = 0
            }
            3 -> {
                this.style = 10
                this.toolbarStyle = 2
            }
            4 -> {
                this.style = 10
                this.toolbarStyle = 1
            }
            10, 11 -> {
                this.style = rawStyle
                this.toolbarStyle = rawToolbarStyle
            }
        }

    }

    /**
     * Every extra is read with a default, so an intent carrying only a url gives style 0 with a
     * fixed toolbar.
     */
    private fun readIntentExtras( intent: Intent) {
        this.title = Uri.decode(
            intent.getStringExtra("title") ?: ""
        )

        // activity style:
        readStyle(intent)

        // 屏幕方向
        this.orientation = intent.getIntExtra("orientation", -1)

        // 默认背景色
        this.bgColor = intent.getIntExtra(
            "bg_color",
            ContextCompat.getColor(this, R.color.idd_browser_bg_color)
        )

        // 状态栏
        this.statusBarColor =
            if (intent.extras?.containsKey("status_bar_color") == true) {
                // 强制指定
                intent.getIntExtra("status_bar_color", Color.TRANSPARENT)
            } else {
                // Reads the raw extra, not the sanitized style; only code 2 (style 11 with no
                // toolbar) presets a transparent status bar.
                when (intent.getIntExtra("fullscreen", -1)) {
                    2 -> Color.TRANSPARENT
                    else -> null
                }
            }

        if (intent.extras?.containsKey("light_status_bar") == true) {
            // Without this extra the field stays -1, so applyStatusBarTextColor(null) leaves the
            // icon contrast unchanged.
            this.lightStatusBar = intent.getIntExtra("light_status_bar", -1)
        }

        // header(toolbar)
        if (intent.extras?.containsKey("toolbar_color") == true) {
            // Checked with containsKey so that an absent extra keeps toolbarColor null for
            // resolveStatusBarColor to fill.
            this.toolbarColor = intent.getIntExtra("toolbar_color", -1)
        }

        // Negative values, including the -1 default, become null.
        this.titleGravity = intent.getIntExtra("title_gravity", -1).takeIf { it >= 0 }

        // Text Color: 如果未指定颜色, 则使用对应状态的文字颜色(作为默认值)
        this.toolbarTextColor = intent.getIntExtra(
            "text_color",
            ContextCompat.getColor(this, R.color.idd_browser_toolbar_text_color)
        )
        // text_color_on falls back to the same color resource as text_color.
        this.toolbarTextOnColor = intent.getIntExtra(
            "text_color_on",
            ContextCompat.getColor(this, R.color.idd_browser_toolbar_text_color)
        )

        // An absent extra keeps the close icon default.
        this.navIcon = intent.getIntExtra("nav_icon", navIcon)
        this.navIconOn = intent.getIntExtra("nav_icon_on", navIconOn)

        // Progress
        this.showProgress = intent.getBooleanExtra("prg_show", true)

        // Logged after readStyle has run, so the log shows the internal style codes.
        logParams()
    }

    // Log start
    private fun formatColor(color: Int?): String? {
        if (color == null) return null
        // Masks to the unsigned 32-bit value so negative ARGB ints print as eight hex digits; for
        // example, -1 prints as #FFFFFFFF.
        return "#%08X".format(color.toLong() and 0xFFFFFFFFL)
    }

    private fun logParams() {
        if (BrowserLogger.isEnabled()) {
            BrowserLogger.logDebug(
                "PARMS:\n" +
                "style=${style}/${toolbarStyle}\n" +
                "bgColor=${formatColor(bgColor)}\n" +
                "statusBarColor=${formatColor(statusBarColor)}/${lightStatusBar}\n" +
                "toolbarColor=${formatColor(toolbarColor)}\n" +
                "toolbarTextColor=${formatColor(toolbarTextColor)}\n" +
                "toolbarTextOnColor=${formatColor(toolbarTextOnColor)}\n" +
                "orientation=$orientation\n" +
                "isShowProgress=$showProgress"
            )
        }
    }
    // Log end

    private fun applyStatusBarColor(color: Int?) {
        // Null is ignored. The icon contrast always follows the color, but the bar itself is
        // painted only below Lollipop in style 11.
        if (color != null) {
            applyStatusBarTextColor(color)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                if (style == 11) {
                    setStatusBarColorCompat(color)
                }
            }
        }
    }

    private fun applyStatusBarTextColor(color: Int?) {
        // Example: null with lightStatusBar -1 returns without a change; white (luminance 1.0) or
        // transparent gives true; black (luminance 0) gives false.
        val dark = when {
            color == null -> if (lightStatusBar == -1) null else lightStatusBar == 0
            else -> color == Color.TRANSPARENT || ColorUtils.calculateLuminance(color) > 0.5
        } ?: return
        setLightStatusBarIcons(dark)
    }

    /**
     * true requests dark icons for a light bar, through the insets controller from Android M
     * onward and through StatusBarUtil before that.
     */
    private fun setLightStatusBarIcons(dark: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val controller = WindowCompat.getInsetsController(window, window.decorView) ?: return
            controller.isAppearanceLightStatusBars = dark
        } else if (dark) {
            StatusBarUtil.setLightStatusBar(this)
        } else {
            StatusBarUtil.setDarkStatusBar(this)
        }
    }

    private fun setStatusBarColorCompat(color: Int) {
        StatusBarUtil.setStatusBarColor(this, color)
    }

    /**
     * Null leaves the current background unchanged.
     */
    private fun setToolbarColor(toolbarColor: Int?) {
        toolbarColor?.let {
            toolbar.setBackgroundColor(it)
        }
    }

    private fun setTitle(title: String?) {
        // Looks the title view up once and reuses it afterwards; setTitleColor depends on this
        // having run.
        if (!::txtTitle.isInitialized) {
            txtTitle = toolbar.findViewById<TextView>(R.id.tv_tbar_title)!!
        }

        titleGravity?.let {
            val lp = txtTitle.layoutParams as Toolbar.LayoutParams
            lp.gravity = it
            txtTitle.layoutParams = lp
        }

        // A null or empty title never clears text already shown.
        if (!title.isNullOrEmpty()) {
            txtTitle.text = title
        }
    }

    /**
     * Colors the title now and, through a posted call, the text-only action menu items.
     */
    private fun setTitleColor(titleColor: Int?) {
        titleColor?.let {
            txtTitle.setTextColor(titleColor)
            tintToolbarTexts(titleColor)
        }
    }

    private fun tintToolbarTexts(color: Int) {
        toolbar.post { tintToolbarTextsNow(this, color) }
    }

    /**
     * Only TextView children of an ActionMenuView are recolored; other toolbar children are left
     * as they are.
     */
    private fun tintToolbarTextsNow(activity: WebViewActivity, color: Int) {
        val toolbar = activity.toolbar
        for (i in 0 until toolbar.childCount) {
            val child = toolbar.getChildAt(i)
            if (child is ActionMenuView) {
                for (childIndex in 0 until child.childCount) {
                    val actionChild = child.getChildAt(childIndex)
                    if (actionChild is TextView) {
                        actionChild.setTextColor(color)
                    }
                }
            }
        }
    }

    private fun setToolbarNavIcon(activity: WebViewActivity, iconRes: Int) {
        activity.toolbar.setNavigationIcon(iconRes)
    }

    private fun onNavigationClick(activity: WebViewActivity, view: View) {
        // The navigation icon always finishes the activity without going through the Back chain in
        // onKeyDown.
        activity.finish()
    }

    private fun updateHasActionBarArg() {
        // Writes only into an existing arguments bundle, so nothing happens before initFragment
        // has set one.
        this.webView.arguments?.putBoolean(
            "has_actionbar",
            this.toolbarStyle != 0 // 只要存在Toolbar，不管Floating/Fixed
        )
    }

    private fun attachFragmentBelowToolbar() {
        // Clones the current constraints so that only the fragment's top anchor changes.
        val set = ConstraintSet().apply {
            clone(root)
            connect(R.id.webview_fragment, ConstraintSet.TOP, R.id.toolbarWrap, ConstraintSet.BOTTOM)
        }
        set.applyTo(root)
    }

    // Floating toolbar: the fragment starts at the top of the parent, under the toolbar
    private fun setupFragmentLayout() {
        // Measured in a posted call after layout; until then toolbarHeight stays 0 and any scroll
        // gives full opacity.
        toolbar.post { updateToolbarHeight(this) }
        val set = ConstraintSet().apply {
            clone(root)
            connect(R.id.webview_fragment, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        }
        set.applyTo(root)
    }

    private fun isProgressShown(activity: WebViewActivity): Boolean {
        return activity.showProgress
    }

    private fun progressBarOf(activity: WebViewActivity): ProgressBar {
        return activity.progressBar
    }

    private fun titleOf (activity: WebViewActivity): String? {
        return activity.title
    }

    // 移除状态栏占位 View
    private fun removeStatusBarHolder() {
        // Does nothing when no holder has been added.
        val existing = toolbarWrap.findViewById<View>(R.id.idd_browser_status_bar_holder_space) ?: return
        toolbarWrap.removeView(existing)
    }

    // 添加或更新状态栏占位 View
    private fun setStatusBarHolder(color: Int) {
        // 添加/显示
        val existing = toolbarWrap.findViewById<View>(R.id.idd_browser_status_bar_holder_space)
        // An existing holder is only recolored; otherwise a posted insertStatusBarHolder call adds
        // a new one, sized from the window insets.
        if (existing != null) {
            existing.setBackgroundColor(color)
        } else {
            val sb = View(this)
            sb.id = R.id.idd_browser_status_bar_holder_space
            sb.setBackgroundColor(color)
            toolbarWrap.post { insertStatusBarHolder(this, color) }
        }
        // Dark status bar icons are used for a transparent or bright holder (luminance 0.5 or
        // more).
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller?.isAppearanceLightStatusBars =
            color == Color.TRANSPARENT || ColorUtils.calculateLuminance(color) >= 0.5
    }

    private fun insertStatusBarHolder(activity: WebViewActivity, color: Int) {
        // Any exception while measuring or adding is caught and dropped, and the holder is then
        // simply absent.
        runCatching {
            val rootWindowInsets = ViewCompat.getRootWindowInsets(activity.window.decorView)
            val statusInsets = rootWindowInsets?.getInsets(WindowInsetsCompat.Type.systemBars())?.top
                ?: StatusBarUtil.getStatusBarHeight(this)
            val parent = activity.toolbarWrap
            val sb = View(this)
            sb.id = R.id.idd_browser_status_bar_holder_space
            sb.setBackgroundColor(color)
            val lp = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            // The holder's height equals the top system bar inset in pixels.
            lp.height = statusInsets
            parent.addView(sb, lp)
        }
    }

    private fun onScrolled(activity: WebViewActivity, scrollY: Int) {
        activity.updateAlphaOnScroll(scrollY)
    }

    private fun updateToolbarHeight(activity: WebViewActivity) {
        // The fade distance is the toolbar's measured height, plus the status bar height in style
        // 11.
        activity.toolbarHeight = activity.toolbar.measuredHeight
        if (activity.style == 11) {
            activity.toolbarHeight += activity.getStatusBarHeight(activity)
        }
    }

    private fun updateAlphaOnScroll(scrollY: Int) {
        // Only a floating toolbar fades; other toolbar styles ignore scrolling.
        if(toolbarStyle == 1) {
            var alpha = 1f
            if (scrollY < toolbarHeight) {
                // Example: toolbarHeight 200 and scrollY 50 give alpha 0.25, an alpha byte of 63;
                // at scrollY 200 or more, alpha stays 1.
                alpha = scrollY * 1f / toolbarHeight
            }

            toolbarColor?.let {
                val withAlpha = ColorUtils.setAlphaComponent(it, (alpha * 255).toInt())
                // The status bar follows the toolbar fade only when it has no separate color of
                // its own.
                if (statusBarColor == null || statusBarColor == toolbarColor) {
                    applyStatusBarColor(withAlpha)
                }
                setToolbarColor(withAlpha)
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
                // 5.0以下设置状态栏颜色
                statusBarColor?.takeIf { it != toolbarColor }?.let {
                    val withAlpha = ColorUtils.setAlphaComponent(it, (alpha * 255).toInt())
                    applyStatusBarColor(withAlpha)
                }
            }
            // The faded color is the normal title color; text_color_on only has to be non-null for
            // this to run.
            if (toolbarTextColor != null && toolbarTextOnColor != null) {
                val colorGradient = ColorUtils.setAlphaComponent(toolbarTextColor!!, (alpha * 255).toInt())
                setTitleColor(colorGradient)
            }
        }
    }

    /**
     * JavaScript dialogs go to WebViewConfig's proxy with this activity as context; without a
     * proxy they return false, which leaves the WebView's default handling.
     */
    inner class ChromeClient : TitleChromeClient() {
        override fun onJsAlert(
            view: WebView,
            url: String,
            message: String,
            result: JsResult
        ): Boolean {
            return WebViewConfig.instance.chromeClientProxy?.onJsAlert(
                this@WebViewActivity,
                url,
                message,
                result
            ) ?: false
        }

        override fun onJsConfirm(
            view: WebView,
            url: String,
            message: String,
            result: JsResult
        ): Boolean {
            return WebViewConfig.instance.chromeClientProxy?.onJsConfirm(
                this@WebViewActivity,
                url,
                message,
                result
            ) ?: false
        }

        override fun onJsPrompt(
            view: WebView,
            url: String,
            message: String,
            defaultValue: String,
            result: JsPromptResult
        ): Boolean {
            return WebViewConfig.instance.chromeClientProxy?.onJsPrompt(
                this@WebViewActivity,
                url,
                message,
                defaultValue,
                result
            ) ?: false
        }

        // Progress Changed
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            if (isProgressShown(this@WebViewActivity)) {
                progressBarOf(this@WebViewActivity).progress = newProgress
                // Hidden at 100 and visible for any lower value.
                progressBarOf(this@WebViewActivity).visibility = if (newProgress == 100) View.GONE else View.VISIBLE
            } else {
                progressBarOf(this@WebViewActivity).visibility = View.GONE
            }
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title) // 获取网页标题
            // The page title replaces the toolbar title only when loadState is 1 or more, no title
            // came from the intent, and the reported title is not just the page URL.
            if (getWebViewFlags() >= 1
                && titleOf(this@WebViewActivity).isNullOrEmpty() && view?.url != title
            ) {
                setTitle(title)
            }
        }
    }

    /**
     * Collects launch options; a null field writes no extra, so the activity uses its own default
     * for it. Fields without a setter are assigned directly.
     */
    class Builder {
        var url = ""
        var title: String? = null
        var bgColor: Int? = null
        var fullscreen: Int? = null
        var statusBarColor: Int? = null
        var lightStatusBar: Int? = null
        var toolbarStyle: Int? = null
        var orientation: Int? = null
        var toolbarColor: Int? = null
        var textColor: Int? = null
        var textColorOn: Int? = null
        var navIcon: Int? = null
        var navIconOn: Int? = null

        /**
         * A null fullscreen or orientation keeps any value already set.
         */
        fun setUrl(url: String, fullscreen: Int? = null, orientation: Int? = null): Builder {
            this.url = url
            fullscreen?.let {
                this.fullscreen = it
            }

            orientation?.let{
                this.orientation = it
            }

            return this
        }

        fun setTitleAndTextColors(
            title: String?,
            textColor: Int? = null,
            textColorOn: Int? = null
        ): Builder {
            // Null arguments keep earlier values rather than clearing them.
            title?.let { this.title = it }
            textColor?.let { this.textColor = it }
            textColorOn?.let { this.textColorOn = it }
            return this
        }

        fun setBgColor(@ColorInt color: Int): Builder {
            this.bgColor = color
            return this
        }

        fun buildIntent(): Intent {
            val intent = Intent()
            // url is always written; every other extra is written only when its field is set.
            intent.putExtra("url", url)
            title?.let { intent.putExtra("title", it) }
            bgColor?.let { intent.putExtra("bg_color", it) }
            fullscreen?.let { intent.putExtra("fullscreen", it) }
            orientation?.let { intent.putExtra("orientation", it) }
            statusBarColor?.let { intent.putExtra("status_bar_color", it) }
            lightStatusBar?.let { intent.putExtra("light_status_bar", it) }
            toolbarStyle?.let { intent.putExtra("toolbar_style", it) }
            toolbarColor?.let { intent.putExtra("toolbar_color", it) }
            textColor?.let { intent.putExtra("text_color", it) }
            textColorOn?.let { intent.putExtra("text_color_on", it) }
            navIcon?.let { intent.putExtra("nav_icon", it) }
            navIconOn?.let { intent.putExtra("nav_icon_on", it) }
            return intent
        }

        fun launch(
            context: Context,
            clazz: Class<out Activity> = WebViewActivity::class.java,
            requestCode: Int = -1
        ) {
            val intent = buildIntent()
            intent.setClass(context, clazz)
            // NEW_TASK is added for plain starts, so non-Activity contexts can launch it. A result is
            // requested only when requestCode is positive and the context is an Activity.
            if (requestCode > 0 && context is Activity) {
                context.startActivityForResult(intent, requestCode)
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }
}
