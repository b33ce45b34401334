/*
 * Hosts the home screen: a tab bar of radio buttons picks pages in a ViewPager2 that cannot be
 * swiped, and a locked drawer holds the reading stage settings fragment. Pages and their stable
 * ids are built from mainViewModel.navList. Flows from MainViewModel and ReadingStageVM update the
 * tab labels, tip popups, tabs, current page, upgrade dialog, VIP hint and ads, while EventBus
 * events are passed back into the view model. Each incoming intent is first checked by
 * LaunchGuard. An optional "__after_action" extra is stored and then dispatched once, in both
 * onCreate and onNewIntent. The back key asks for a second press within 2000 ms unless the exit
 * button configuration is on.
 */
package com.seldatra.ilisten.hd

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.view.KeyEvent
import android.view.View
import android.widget.RadioButton
import androidx.activity.viewModels
import androidx.annotation.ColorInt
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import adlistener.AdListener
import app.ads.AdLoader
import app.player4.PlayerParams
import app.analytics2.AnalyticsEvent
import bus.EventBus
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.ActivityTracker
import com.seldatra.android.AppStateListener
import com.seldatra.android.Callback
import com.seldatra.android.ad.view.ImageAdPresenter
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.android.common.utils.holdSpaceForFitSystemUI
import com.seldatra.android.facade.dispatch.Dispatcher
import com.seldatra.android.ilisten.panel.ui.ItemClickListener
import com.seldatra.android.network.ApiHosts
import com.seldatra.android.AppConfig
import com.seldatra.ilisten.base.BaseActivity
import com.seldatra.ilisten.base.listener.SimpleDrawerListener
import com.seldatra.ilisten.base.router.dispatch
import com.seldatra.ilisten.base.utils.ActivityUtils
import com.seldatra.ilisten.base.utils.TagSpanFormatter
import com.seldatra.ilisten.base.utils.ImageUtils
import com.seldatra.ilisten.base.utils.ThrottleClickListener
import com.seldatra.ilisten.base.widget.CenteredImageSpan
import com.seldatra.ilisten.hd.databinding.ActivityMainBinding
import com.seldatra.ilisten.hd.dialog.ReadingStageTipsPopup
import com.seldatra.ilisten.hd.ui.ComicPanelFragment
import com.seldatra.ilisten.hd.ui.KnowledgePanelFragment
import com.seldatra.ilisten.hd.ui.StoryPanelFragment
import com.seldatra.ilisten.hd.viewmodel.MainViewModel
import com.seldatra.ilisten.mine.ui.ReadingStageSetFragment
import com.seldatra.ilisten.mine.viewmodel.ReadingStageVM
import com.seldatra.ilisten.service.IOrderService
import com.seldatra.ilisten.service.ISyncPlayRecordService
import com.seldatra.ilisten.service.ITimeFeedsService
import com.seldatra.ilisten.service.IUpgradeService
import com.seldatra.ilisten.story.play.PlayerManager
import com.seldatra.ilisten.story.ui.dialog.ActionTipsPopup
import com.seldatra.ilisten.story.ui.fragment.SearchFragment
import app.feature.FeatureGate
import app.imageloader.ImageLoaderManager
import app.listing.BaseItem
import kotlinx.coroutines.flow.collectLatest
import layout.SpanHelper
import app.content.model.ReadingStage
import app.content.model.VipExpireBean
import app.nav.NavList
import panel.PanelConfig
import panel.PanelParamsProvider
import startup.LaunchGuard
import app.buying.Router
import session.UserSession

/**
 * Reached through the "/app/main" route and also receives app foreground changes through
 * AppStateListener.
 */
@Route(path = "/app/main")
class MainActivity : BaseActivity(), AppStateListener {

    /**
     * The first read inflates the layout and calls setContentView. onCreate reads it before any
     * view is set up, and never reads it when LaunchGuard finishes the activity early.
     */
    private val binding: ActivityMainBinding by lazy {
        ActivityMainBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    private val mainViewModel: MainViewModel by viewModels()
    /**
     * stageSavedFlow from this view model is what closes the reading stage drawer.
     */
    private val readingStageViewModel: ReadingStageVM by viewModels { ReadingStageVM.Factory(true) }
    /**
     * Used both to find the drawer fragment for reuse in openReadingStageDrawer and to remove it
     * when the drawer closes.
     */
    private val readingStageFragmentTag = "frgReadingStage"

    /**
     * Holds SystemClock.elapsedRealtime milliseconds of the last back press that showed the exit
     * toast. It starts at 0.
     */
    private var lastBackPressTime: Long = 0

    /**
     * Created only by toggleTipPopup(true) and set to null when it is hidden, so the next show
     * asks ReadingStageTipsPopup again.
     */
    private var tipPopup: ReadingStageTipsPopup? = null
    /**
     * The popup's own callback sets this back to null, so a dismissed popup is never reused.
     */
    private var storyDialog: ActionTipsPopup? = null

    /**
     * Written by saveAfterAction and cleared by dispatchAfterAction, so a stored action runs at
     * most once.
     */
    private var afterAction: String? = null

    override fun isFullScreen(): Boolean? {
        return true
    }

    private fun initViews() {
        binding.mHomeViewpager.apply {
            adapter = MainPagerAdapter(this@MainActivity)
            //禁用左右翻页
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            isUserInputEnabled = false
            // With offscreenPageLimit 1, one page on each side of the current page is kept alive.
            offscreenPageLimit = 1
            // The pager's own view state is not saved, so after recreation its pages are rebuilt
            // from navList instead of restored.
            isSaveEnabled = false
            setPageTransformer { page, _ ->
                // nothing modify
            }
        }
        // The top spacer reserves room for the system UI only outside the HD package.
        if (!FeatureGate.isHdPackage()) {
            binding.layoutTabBar.spcTop0.holdSpaceForFitSystemUI()
        }

        // 增加退出按钮
        if (resources.getBoolean(R.bool.main_show_exit)) {
            // The same main_show_exit flag turns off the double back press logic in
            // dispatchKeyEvent.
            binding.layoutTabBar.ivExit.apply {
                setImageResource(R.drawable.svg_icon_exit)
                setBackgroundResource(R.drawable.shape_gray_fill)
                visibility = View.VISIBLE
                setOnClickListener { onExitClick(this) }
            }
        }

        // targetIdx counts every child, hidden ones included, and is -1 when no child matches.
        // When interceptTab refuses the tab, the group is rechecked to the last accepted id kept
        // in its tag, or to its first child if no tag exists, and the login page opens. check()
        // runs this listener again with the restored id.
        binding.layoutTabBar.tabRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            // 查找具体的条目
            val targetIdx = group.children.indexOfFirst {
                it.id == checkedId
            }
            if (mainViewModel.interceptTab(targetIdx)) {
                // 恢复到上一个选中的条目
                val lastId = binding.layoutTabBar.tabRadioGroup.tag as? Int ?: group.children.firstOrNull()?.id
                lastId?.let { binding.layoutTabBar.tabRadioGroup.check(it) }
                Router.toLogin(this)
                return@setOnCheckedChangeListener
            }
            // The tag only moves forward on accepted tabs. For example, with A accepted and C
            // intercepted, the tag still names A.
            binding.layoutTabBar.tabRadioGroup.tag = checkedId
        }

        binding.layoutTabBar.ivAvatar.setOnClickListener(object : ThrottleClickListener() {
            override fun onThrottleClick(view: View) {
                navigateUserCenter()
                toggleTipPopup(false)
            }
        })

        binding.layoutTabBar.tvReadingStage.setOnClickListener(object : ThrottleClickListener() {
            override fun onThrottleClick(view: View) {
                openReadingStageDrawer()
                toggleTipPopup(false)
            }
        })

        // Drawer
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        // The drawer is locked closed, so it only opens from code. Removing the fragment on close
        // means the next open builds a fresh ReadingStageSetFragment.
        binding.drawerLayout.addDrawerListener(object : SimpleDrawerListener() {
            override fun onClosed(drawerView: View) {
                if (drawerView == binding.drawerContent) {
                    supportFragmentManager.findFragmentByTag(readingStageFragmentTag)?.let {
                        supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
                    }
                }
            }
        })
    }

    /**
     * The collectors use launchWhenResumed or launchWhenStarted, so they suspend while the
     * activity is below that state. collectLatest drops work for an older value when a newer one
     * arrives.
     */
    private fun initViewModel() {
        lifecycleScope.launchWhenResumed {
            mainViewModel.readingStageFlow.collectLatest {
                updateReadingStage(it)
                showProfileTip(it)
            }
        }
        lifecycleScope.launchWhenResumed {
            // Closing the drawer here fires onClosed, which then removes the reading stage
            // fragment.
            readingStageViewModel.stageSavedFlow.collectLatest {
                binding.drawerLayout.closeDrawer(binding.drawerContent)
            }
        }

        mainViewModel.upgradeInfo.observe(this) {
            // 版本升级
            val service = Router.getService(IUpgradeService::class.java)
            // The dialog is shown only when both the upgrade service and a non-null value exist.
            service?.takeIf { s -> it != null }?.showUpgrade(it!!)
        }

        lifecycleScope.launchWhenResumed {
            // One action value may carry an order and an ad position, and each one present is
            // handled.
            mainViewModel.actionFlow.collectLatest { data ->
                data?.orderInfo?.let { bean ->
                    startOrder(bean)
                }
                data?.adPosition?.also { positionCode ->
                    showAd(positionCode)
                }
            }
        }
        lifecycleScope.launchWhenStarted {
            // Empty lists are skipped, so the tabs keep whatever they last showed.
            mainViewModel.navListFlow.collectLatest { data ->
                if (data.isEmpty()) return@collectLatest

                updateTabs(data)
            }
        }

        lifecycleScope.launchWhenResumed {
            mainViewModel.pageStateFlow.collectLatest {
                // A negative index means no page change. The jump is made without animation.
                if (it.index >= 0) {
                    binding.mHomeViewpager.setCurrentItem(it.index, false)
                }
                // A positive refreshTime rebinds the pager. Because ids come from itemKey, only
                // pages whose key changed are rebuilt. For example, a stage-related item whose
                // range moves from (3,5) to (6,8) gets a new id and a new fragment.
                if (it.refreshTime > 0) {
                    binding.mHomeViewpager.adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Draws the avatar from the current session, then asks the view model to load data.
     */
    private fun loadInitialData() {
        updateAvatar()

        mainViewModel.loadData()
    }

    fun initEvents() {
        ActivityTracker.onHomeEntered(this)

        EventBus.userChanged().observe(this) {
            updateAvatar()
        }

        // Codes -2, -1 and 0 map to canceled, failed and success. Any other code is ignored.
        EventBus.statusChanged().observe(this) {
            when (it.code) {
                -2 -> {
                    mainViewModel.onCodeCanceled()
                }
                -1 -> {
                    mainViewModel.onCodeFailed()
                }
                0 -> {
                    mainViewModel.onCodeSuccess()
                }
            }
        }
        EventBus.valueChanged().observe(this) {
            mainViewModel.onValueChanged(it.value)
        }
    }

    /**
     * Called from every onResume and does nothing here.
     */
    fun resumeHook() {}

    /**
     * The ad request carries the user's age and the position code. Ad clicks open the given uri
     * through Router, and consumeClick returns false.
     */
    private fun showAd(position: String) {
        val config = PlayerParams.Builder()
            .putAgeValue(UserSession.getAge())
            .withPosition(position)
            .build()

        AdLoader.AdLoaderBuilder(this@MainActivity, position)
            .setParamsFrom(config)
            .build(ImageAdPresenter(this@MainActivity, FeatureGate.isHdPackage()), object : AdListener {
                override fun onAdClick(uri: String) {
                    Router.open(this@MainActivity, uri)
                }

                override fun consumeClick(): Boolean {
                    return false
                }

            }).show()
    }

    /**
     * An existing tagged fragment is reused. Otherwise one is placed into containerReadingStage.
     * commitAllowingStateLoss avoids an exception after the state is saved, and the drawer opens
     * without waiting for the commit.
     */
    private fun openReadingStageDrawer() {
        if (supportFragmentManager.findFragmentByTag(readingStageFragmentTag) != null) {
            binding.drawerLayout.openDrawer(binding.drawerContent)
        } else {
            val frg = ReadingStageSetFragment()
            supportFragmentManager.beginTransaction().replace(R.id.containerReadingStage, frg, readingStageFragmentTag)
                .commitAllowingStateLoss()
            binding.drawerLayout.openDrawer(binding.drawerContent)
        }
    }

    private fun navigateUserCenter() {
        Router.open(this@MainActivity, "/mine/user/center")
    }

    /**
     * Buttons are matched to nav items by position, and any button without an item is hidden. For
     * example, four buttons and three items hide the fourth. Every child is cast to RadioButton.
     * Checking the button at checkedIndex also triggers the group listener and its interceptTab
     * check.
     */
    private fun updateTabs(data: NavList) {
        binding.layoutTabBar.tabRadioGroup.children.forEachIndexed { idx, view ->
            val tabModel = data.getItem(idx)
            if (tabModel != null) {
                view.visibility = View.VISIBLE
                view.setBackgroundResource(tabModel.tabBackground)
                (view as RadioButton).text = tabModel.title ?: tabModel.key

                if (idx == data.checkedIndex) {
                    binding.layoutTabBar.root.setBackgroundResource(tabModel.pageBackground)
                    binding.layoutTabBar.ivTabDecor.setImageResource(tabModel.decorImage)
                    (view as RadioButton).isChecked = true
                }
            } else {
                // 隐藏对应的RadioButton
                view.visibility = View.GONE
            }
        }
    }

    /**
     * A tip is shown only for a stage marked needGuide, and it names that stage.
     */
    private fun showProfileTip(it: ReadingStage?) {
        if (it != null && it.needGuide) {
            val tip = getString(R.string.tip_guide_set_reading_stage, it.name)
            showStoryTip(tip)
        }
    }

    /**
     * createIfNotAcknowledged returns a nullable popup, so nothing shows when it gives none. The
     * popup is offset 3 dp right and 3 dp up from the stage label, and is shown only while
     * ActivityUtils reports the activity alive.
     */
    private fun toggleTipPopup(show: Boolean) {
        if (show) {
            if (tipPopup == null) {
                tipPopup = ReadingStageTipsPopup.createIfNotAcknowledged(this@MainActivity)
            }
            if (ActivityUtils.isAlive(this)) {
                tipPopup?.showAsDropDown(binding.layoutTabBar.tvReadingStage,
                    DisplayUtils.dp2px(this, 3F),
                    -DisplayUtils.dp2px(this, 3F))
            }
        } else {
            tipPopup?.dismiss()
            tipPopup = null
        }
    }

    /**
     * A single popup is reused while it is open, and only its message changes. It is anchored at
     * the pager's vertical position in the window.
     */
    fun showStoryTip(tips: String) {
        if (storyDialog == null) {
            storyDialog = ActionTipsPopup(this) {
                storyDialog = null
            }
        }

        val location = IntArray(2)
        binding.mHomeViewpager.getLocationInWindow(location)
        storyDialog?.apply {
            setMessage(TagSpanFormatter(object : TagSpanFormatter.SpanStyle(this@MainActivity) {
                override fun isBold(): Boolean {
                    return true
                }

                @ColorInt
                override fun textColor(): Int {
                    return Color.parseColor("#303033")
                }
            }).format(tips)).showAt(
                binding.mHomeViewpager,
                location[1]
            )
        }
    }

    /**
     * Runs on every resume, but only for logged-in users. The record view refreshes only when the
     * callback reports true.
     */
    fun syncPlayRecord() {
        if (UserSession.isLogin()) {
            val service = Router.getService(ISyncPlayRecordService::class.java)
            service?.syncRecords("main", object : Callback<Boolean?> {
                override fun onResult(b: Boolean?) {
                    if (b == true) {
                        binding.playRecordView.refresh()
                    }
                }

            })
        }
    }

    /**
     * Playback resumes on return to the foreground unless background mode is on.
     */
    override fun onForegroundChanged(isForeground: Boolean) {
        if (isForeground && !FeatureGate.isBackgroundMode()) {
            PlayerManager.resume()
        }
    }

    /**
     * When main_show_exit is set, every key goes straight to the default handling.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (resources.getBoolean(R.bool.main_show_exit)) {
            return super.dispatchKeyEvent(event)
        }
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            // Example: a press at 10000 ms shows the toast and stores 10000. A press at 11500 is
            // 1500 ms later and finishes the activity. A press at 12500 is 2500 ms later and shows
            // the toast again.
            if (SystemClock.elapsedRealtime() - lastBackPressTime > 2000) {
                ToastUtils.showResId(AppConfig.getContext(), R.string.lib_base_exit_tip)
                lastBackPressTime = SystemClock.elapsedRealtime()
            } else {
                finish()
            }
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * If LaunchGuard reports the app not launched, the splash route opens with forceFinish before
     * this activity finishes. This also covers the early finish in onCreate and onNewIntent.
     */
    override fun finish() {
        if (!LaunchGuard.isLaunched()) {
            // 回到闪屏页
            Router.build("/app/splash").withBoolean("forceFinish", true).navigation(this)
        }
        super.finish()
    }

    /**
     * A null bean or a missing order service shows nothing.
     */
    private fun startOrder(bean: VipExpireBean?) {
        val service = Router.getService(IOrderService::class.java)
        if (bean != null) service?.showVipHintDialog(this, bean)
    }

    /**
     * A null intent or a missing extra clears any stored action.
     */
    fun saveAfterAction(intent: Intent?) {
        afterAction = intent?.getStringExtra("__after_action")
    }

    /**
     * Returns true only when a stored action existed. The action is cleared even if
     * Dispatcher.create returns null.
     */
    fun dispatchAfterAction(): Boolean {
        val action = afterAction
        if (action != null) {
            Dispatcher.create(action)?.dispatch(this)
            afterAction = null
            return true
        }
        return false
    }

    /**
     * The action is saved before the views, view model and events are set up, and it is dispatched
     * only after all of them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (LaunchGuard.shouldFinish(intent)) {
            finish()
            return
        }

        binding
        saveAfterAction(intent)
        initViews()

        initViewModel()
        initEvents()
        loadInitialData()

        handleIntentPosition(intent)

        // 检查是否有需要执行的操作
        dispatchAfterAction()
    }

    override fun onDestroy() {
        // Playback stops on destroy only when it is playing and background playback is not configured.
        if (PlayerManager.isPlaying() && !resources.getBoolean(R.bool.play_back_background)) {
            PlayerManager.stop()
        }
        super.onDestroy()
    }

    /**
     * Only the LaunchGuard check, the after action and the position are handled here. Views and
     * observers from onCreate stay as they are.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        if (LaunchGuard.shouldFinish(intent)) {
            finish()
            return
        }
        saveAfterAction(intent)
        handleIntentPosition(intent)

        // 检查是否有需要执行的操作
        dispatchAfterAction()
    }

    override fun onResume() {
        super.onResume()
        resumeHook()
        syncPlayRecord()
    }

    /**
     * A "homepage" analytics event is sent on every start, including returns from other screens.
     */
    override fun onStart() {
        super.onStart()

        AnalyticsEvent.AnalyticsEventBuilder(this)
            .setPage("homepage")
            .build()
            .send()

    }

    /**
     * Does nothing unless a home target is configured. The "position" extra may be null, and the
     * configured target is posted on the "home_navi_target" event.
     */
    fun handleIntentPosition(intent: Intent?) {
        if (!AppConfig.getHomeTarget().isNullOrEmpty()) {
            // 跳转到指定页面
            mainViewModel.selectPosition(intent?.getStringExtra("position"))
            EventBus.get("home_navi_target", String::class.java).post(AppConfig.getHomeTarget()!!)
        }
    }

    /**
     * The change is posted to the label's queue. A stage with range 15 to 16 uses the
     * reading_stage_in_drawer string when it is not empty, and falls back to the stage name
     * otherwise. A null stage shows the profile prompt and the tip popup, and any set stage hides
     * the popup.
     */
    private fun updateReadingStage(it: ReadingStage?) {
        binding.layoutTabBar.tvReadingStage.post {
            if (it != null) {
                binding.layoutTabBar.tvReadingStage.text = appendArrow(
                    if (it.rangeStart == 15 && it.rangeEnd == 16) {
                        val stageOther = getString(R.string.reading_stage_in_drawer)
                        if (stageOther.isNotEmpty()) {
                            stageOther
                        } else {
                            it.name
                        }
                    } else {
                        it.name
                    },
                )
                toggleTipPopup(false)
            } else {
                // 未设置
                val profileTip = getString(R.string.set_your_profile_tip)
                binding.layoutTabBar.tvReadingStage.text = appendArrow(profileTip)
                toggleTipPopup(true)
            }
        }

    }

    /**
     * A logged-in user gets the session avatar, or an empty string when there is none, plus the
     * VIP icon. A logged-out user gets the placeholder with a 2-wide border, and the VIP icon is
     * cleared.
     */
    fun updateAvatar() {
        // 头像
        val avatarView = binding.layoutTabBar.ivAvatar
        if (UserSession.isLogin()) {
            // 已登录
            ImageUtils.loadImage(avatarView, UserSession.getAvatar() ?: "", R.drawable.common_logo_placeholder)
        } else {
            // 未登录，使用默认头像
            val placeholderColor = Color.parseColor("#C0C0CC")
            ImageLoaderManager.load(R.drawable.common_logo_placeholder)
                .border(2, placeholderColor)
                .into(avatarView)
        }
        // 头像上的身份标志
        val vipIconView = binding.layoutTabBar.ivVipIcon
        if (UserSession.isLogin()) {// 已登录
            ImageUtils.loadImage(vipIconView, UserSession.getVipIcon(), 0)
        } else {
            // 未登录，清空标志
            binding.layoutTabBar.ivVipIcon.setImageBitmap(null)
        }
    }

    /**
     * A ">" is appended and then covered by the arrow image span. For example, "Age 3" has length
     * 5, so the span covers index 5 to 6, which is exactly the ">".
     */
    fun appendArrow(name: String): SpannableString {
        val spanLabel = SpannableString("$name>")
        val spanIcon = CenteredImageSpan(
            this@MainActivity,
            R.drawable.svg_guide_arrow_nor,
            DisplayUtils.dp2px(
                this@MainActivity, 3F
            )
        )
        spanLabel.setSpan(spanIcon, name.length, name.length + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return spanLabel
    }

    /**
     * Building the adapter installs process-wide PanelConfig hooks for age and clicks. spanCount
     * is measured once here and passed to search pages.
     */
    inner class MainPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        val spanCount: Int

        init {
            PanelConfig.setParamsProvider(object : PanelParamsProvider {
                override fun getAge(): String {
                    return UserSession.getAge().toString()
                }

                override fun getAgeRange(): Pair<Int, Int> {
                    return UserSession.getAgeRange()
                }
            })
            PanelConfig.setClickListener(object : ItemClickListener {
                override fun onLinkClick(view: View, link: String?) {
                    if (link == null) {
                        return
                    }
                    Router.open(view.context, link)
                }

                override fun onItemClick(view: View, item: BaseItem?) {
                    item?.link?.let {
                        Router.open(view.context, it)
                    }
                }
            })
            PanelConfig.setDebugMode(FeatureGate.isDebugMode())
            spanCount = SpanHelper.getSpanCount(activity)
        }

        /**
         * The item's target is used before its type. A missing item passes null, which gives a
         * story panel.
         */
        override fun createFragment(position: Int): Fragment {
            val item = mainViewModel.navList.getItem(position)
            return createPanel(item?.target ?: item?.type, null)
        }

        /**
         * Known types map to their panels. "time" falls back to search when no time feeds service
         * exists. Any other type, or null as "story", becomes a StoryPanelFragment that carries
         * the type and extra.
         */
        fun createPanel(type: String?, extra: String?): Fragment {
            when (type) {
                "search" -> return SearchFragment.newInstance(spanCount = spanCount)
                "time" -> return Router.getService(ITimeFeedsService::class.java)?.getHomeFragment()
                    ?: SearchFragment.newInstance(spanCount = spanCount)
                "comic" -> return ComicPanelFragment.newInstance()
                "story" -> return StoryPanelFragment.newInstance()
                "knowledge" -> return KnowledgePanelFragment.newInstance()
            }
            return StoryPanelFragment.newInstance(type ?: "story", extra)
        }

        // 以环境、条目类型和阅读阶段组成条目的唯一标识
        fun itemKey(position: Int): String {
            // Environments 0 and 1 share the prefix "0", and any other environment uses its own
            // number.
            val env = ApiHosts.currentEnv()
            val prefix = if (env != 0 && env != 1) {
                env.toString()
            } else {
                "0"
            }
            // For example, in env 2 a stage-related "story" item with range (3,5) gets
            // "2:story|3_5", and an item not related to stage gets "2:story". A missing position
            // gives "".
            val item = mainViewModel.navList.getItem(position) ?: return ""
            if (!item.isStageRelated) {
                return "$prefix:${item.type}"
            }
            val type = item.type
            val first = mainViewModel.navList.stageRange.first
            val second = mainViewModel.navList.stageRange.second
            return "$prefix:$type|${first}_$second"
        }

        override fun getItemCount(): Int {
            return mainViewModel.navList.items.size
        }

        /**
         * Equal keys give equal ids, so a page keeps its fragment across notifyDataSetChanged
         * until its key changes.
         */
        override fun getItemId(position: Int): Long {
            return itemKey(position).hashCode().toLong()
        }

        // with getItemId overridden the pager asks which ids still stand when it rebinds
        override fun containsItem(itemId: Long): Boolean = (0 until itemCount).any { getItemId(it) == itemId }
    }

    companion object {

        /**
         * Ends the process at once, so onDestroy and its playback stop do not run.
         */
        private fun onExitClick(view: View) {
            android.os.Process.killProcess(android.os.Process.myPid())
        }
    }
}
