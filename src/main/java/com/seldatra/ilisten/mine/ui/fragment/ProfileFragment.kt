/*
 * Shows one user's profile page: a collapsing header with avatar, name, badges, counters and tags,
 * plus a right-hand pane that hosts one child fragment at a time (a feed, or follow or follower
 * lists). ProfileVM exposes flows that initViewModel collects, and each emission goes into a bind
 * or update method that writes to the binding and to toolbar menu items. AppBarOffsetListener
 * reacts to collapse state by swapping the brief bar, the edit item and the shut-up notice.
 * onCreateView must run before anything else, because every other method reads binding.
 * onViewCreated then builds the views before it starts the collectors, and onResume decides how
 * much to reload.
 */
package com.seldatra.ilisten.mine.ui.fragment

import session.UserSession
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Outline
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import appbar.AppBarStateListener as AppBarStateChangeListener
import bus.EventBus
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.seldatra.android.common.util.DateTimeUtils
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.android.widget.flowlayout.FlowLayout
import com.seldatra.android.widget.flowlayout.TagFlowLayout
import com.seldatra.ilisten.base.utils.ImageUrlHelper2
import com.seldatra.ilisten.base.utils.LottieLoader
import com.seldatra.ilisten.base.utils.SnackbarHelper
import com.seldatra.ilisten.base.utils.createDialog
import com.seldatra.ilisten.base.utils.loadImage
import com.seldatra.ilisten.base.utils.setOnThrottledClickListener as setDebounceClick
import com.seldatra.ilisten.base.utils.setSize
import com.seldatra.ilisten.content.ui.dialog.MoreActionDialog
import com.seldatra.ilisten.mine.R
import com.seldatra.ilisten.mine.databinding.MineFragmentProfileLayoutBinding
import com.seldatra.ilisten.mine.databinding.MineViewInteractBinding
import com.seldatra.ilisten.mine.databinding.MineViewProfileCountBinding
import com.seldatra.ilisten.mine.databinding.MineViewShutUpBinding
import com.seldatra.ilisten.mine.uc.ProfileShareImage
import com.seldatra.ilisten.mine.ui.adapter.SelectedTagAdapter
import com.seldatra.ilisten.mine.viewmodel.ProfileVM
import com.seldatra.ilisten.service.IShareService
import com.seldatra.ilisten.service.ITimeFeedsService
import app.event.FollowEvent
import app.content.ProfileVO
import app.content.TagItem
import app.content.UserVipInfo
import app.buying.Router
import app.buying.navigateOrLogin
import app.buying.requireLoginThen
import app.util.datecalc.ApiUrlBuilder
import java.io.File
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Which user is shown is fixed by the user_id argument, or by the logged-in user when that
 * argument is missing.
 */
class ProfileFragment : Fragment() {
    private lateinit var binding: MineFragmentProfileLayoutBinding
    /**
     * Stays null until the interact stub is inflated, which happens only on another user's
     * profile. updateInteractButton does nothing while it is null.
     */
    private var interactBinding: MineViewInteractBinding? = null

    private var menu: Menu? = null
    private var lottieView: LottieAnimationView? = null
    internal var isCollapsed = false
    private lateinit var tagAdapter: SelectedTagAdapter
    /**
     * Caches the view returned by shutUpStub.inflate(), because a ViewStub can be inflated only
     * once. Later calls reuse this view.
     */
    private var shutUpView: View? = null

    /**
     * Resolved on first use, which is also the first viewModel access through the factory. It
     * falls back to the session user, so a fragment created without newInstance shows the current
     * account.
     */
    private val userId: String by lazy {
        arguments?.getString("user_id") ?: UserSession.currentUserId()
    }

    /**
     * The factory receives userId, so the view model is bound to that one user for the fragment's
     * lifetime.
     */
    internal val viewModel: ProfileVM by viewModels {
        ProfileVM.Factory(userId)
    }

    /**
     * Built once and registered in setupAppBar. It is an inner class, so it reads menu and
     * viewModel from this fragment.
     */
    private val offsetListener: AppBarOffsetListener by lazy {
        AppBarOffsetListener().apply {
            setScrimTrigger(45)
        }
    }

    /**
     * Starts true so that the first onResume always does a full profile load.
     */
    private var needRefresh = true

    companion object {
        /**
         * Stores the id under the same user_id key that the userId delegate reads.
         */
        fun newInstance(userId: String) = ProfileFragment().apply {
            arguments = Bundle().apply {
                putString("user_id", userId)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent. binding is lateinit, so any method that runs before this line
        // would throw.
        binding = MineFragmentProfileLayoutBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Stops a running interaction animation before the view hierarchy it was added to is torn
        // down.
        lottieView?.cancelAnimation()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // First resume: needRefresh is true, so refreshProfile runs and the flag is cleared. Later
        // resumes on the user's own profile still reload fully. Later resumes on someone else's
        // profile only refresh the slip state.
        if (!needRefresh && !viewModel.isSelf) {
            // 只刷新一些多变的地方
            viewModel.refreshSlipState()
            return
        }
        needRefresh = false
        viewModel.refreshProfile(traceKey = "prfResume")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up first so that menu is captured before the collectors call updateFollow,
        // updateSlipMenu and bindUserInfo, which all read it.
        setupViews()

        initViewModel()
    }

    private fun setupViews() {
        setupAppBar()
        setupRoundedCorners()
        initFeeds()
    }

    private fun setupAppBar() {
        // The listener is registered before menu is assigned below. This is why
        // AppBarOffsetListener looks up its menu items lazily.
        binding.appBar.addOnOffsetChangedListener(offsetListener)

        binding.toolbar.setPadding(0, 0, 0, 0)
        menu = binding.toolbar.menu

        // Only actionEdit acts, but every click returns true, so every menu click counts as
        // handled.
        binding.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.actionEdit) {
                toEdit()
            }
            true
        }
    }

    private fun setupRoundedCorners() {
        // Outline clipping is only applied from Lollipop onward. Older devices get square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val radius = DisplayUtils.dpToPx(requireContext(), 18f).toFloat()
            binding.root.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // Recomputed from the view's current size on each outline query, so the 18dp
                    // rounding follows resizes.
                    outline.setRoundRect(0, 0, view.width, view.height, radius)
                }
            }
            binding.root.clipToOutline = true
        }
    }

    private fun initViewModel() {
        // Each collector is tied to the view lifecycle with its own start state. Profile runs
        // while started, follow and slip while resumed, and tags from creation. A collector is
        // suspended whenever the view drops below its state.
        viewModel.run {
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.profileFlow.map { it.data }.collect { profile ->
                    bindUserInfo(profile?.state)
                    updateVip(profile?.vips)
                    setStatis(profile?.statis)
                    // Called on every profile emission. inflateInteract guards itself, so the stub
                    // is inflated at most once.
                    inflateInteract()
                }
            }
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                viewModel.followFlow.collectLatest { followState ->
                    updateFollow(followState.data)
                }
            }
            // A follow change anywhere re-queries follow state. launchWhenResumed holds an event
            // that arrives while paused until the fragment resumes.
            EventBus.instance().observe(viewLifecycleOwner) { _: FollowEvent ->
                lifecycleScope.launchWhenResumed {
                    viewModel.refreshFollow()
                }
            }

            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                viewModel.tagsFlow.collect { tags ->
                    setTags(tags?.data)
                }
            }

            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                viewModel.slipState.collectLatest { state ->
                    updateSlipMenu(state)
                }
            }
        }
    }

    internal fun inflateInteract() {
        if (!viewModel.isSelf) {
            // A ViewStub loses its parent once inflated, so this check makes the block run once
            // per view. The listener must be attached before inflate() is called.
            if (binding.interactStub.parent != null) {
                binding.interactStub.setOnInflateListener { _, inflated ->
                    val interactBinding = MineViewInteractBinding.bind(inflated)
                    this.interactBinding = interactBinding

                    val layoutParams =
                        inflated.layoutParams as ConstraintLayout.LayoutParams
                    // Inset the inflated panel 18dp from the right and bottom of its constraint
                    // parent.
                    val margin = DisplayUtils.dpToPx(inflated.context, 18f)
                    layoutParams.setMargins(0, 0, margin, margin)
                    inflated.layoutParams = layoutParams

                    interactBinding.toggleButton.setOnClickListener {
                        // The tag holds the last expand state. If it is null (first click), the
                        // panel expands. If it is true, it collapses, and if it is false, it
                        // expands.
                        updateInteractButton(if (interactBinding.toggleButton.tag is Boolean) interactBinding.toggleButton.tag == false else true)
                    }
                    interactBinding.comfortView.setOnClickListener {
                        // Collapse the panel before triggering the interaction, so the animation
                        // plays over a closed menu.
                        updateInteractButton(false)
                        toInteract(2)
                    }
                    interactBinding.bullyView.setOnClickListener {
                        updateInteractButton(false)
                        toInteract(1)
                    }
                }
                binding.interactStub.inflate()
            }
        }
    }

    internal fun setTags(list: List<TagItem>?) {
        binding.tagFlowLayout.run {
            // A new adapter is built on every tags emission. A null list shows no tags.
            tagAdapter = SelectedTagAdapter(list ?: emptyList(), false)
            tagAdapter.let {
                setAdapter(it)
                setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
                    override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                        val tag = tagAdapter.getItem(position)
                        // A missing item returns false. Any tag that exists returns true, but only
                        // the user's own profile navigates to tag editing, compared here against
                        // the session id rather than isSelf.
                        return if (tag == null) {
                            false
                        } else {
                            if (userId == UserSession.currentUserId()) {
                                Router.buildPostcard("/mine/user/edit")
                                    .withString("type", "tag")
                                    .navigation(activity)
                            }
                            true
                        }
                    }
                })
            }
        }
    }

    /** 显示顶部菜单 **/
    private fun showMoreActions() {
        // Needs both a user id and the profile subtitle, which is used as the avatar URL for the
        // share image. If either is missing, the code shows a parameter error instead. Otherwise
        // it expands the header, captures it and opens the action dialog with the resulting file.
        lifecycleScope.launchWhenStarted {
            val pi = viewModel.profile
            val shareAvatar = pi?.subtitle
            if (pi?.state?.userId.isNullOrEmpty() || shareAvatar.isNullOrEmpty()) {
                toastMsg(getString(R.string.cmm_wrong_param))
                return@launchWhenStarted
            }
            scrollToTop(shareAvatar) { shareFile ->
                // 生成分享图片
                shareProfile(pi?.state?.userId, shareFile)
            }
        }
    }

    /** 用户个人主页(分享|举报|拉黑) **/
    internal fun shareProfile(contentId: String?, shareImageFile: File?) {
        // The share body is built only when a captured image exists. With a null file the dialog
        // gets no share body and shows only the extra actions.
        val act = requireActivity()
        var shareBody: IShareService.ShareBody? = null
        shareImageFile?.run {
            // 含分享图
            shareBody = IShareService.ShareBody(shareImageFile = this, shareFrom = "profile")
        }

        // May be empty on the user's own profile or when reporting is disabled. In that case the
        // dialog carries no report or block entries.
        val mas = getMoreActionTypes()
        MoreActionDialog(act, shareBody, mas, "profile", object : MoreActionDialog.ActionListener {
            override fun onActionClick(actionKey: Int) {
                when (actionKey) {
                    // Key 6 opens the report form for this user with report_kind 3. Key 404 goes
                    // through the block or unblock flow.
                    6 -> {
                        // 举报
                        Router.buildPostcard("/report/submit")
                            .withString("content_id", contentId)
                            .withInt("report_kind", 3)
                            .navigation(requireContext())
                    }
                    404 -> {
                        toBlackUser()
                    }
                }
            }

            override fun createAction(actionKey: Int): MoreActionDialog.ActionItem? {
                // Key 404 gets a custom item whose text and icon reflect the current block state.
                // All other keys use the dialog's default item.
                return if (actionKey == 404) {
                    createBlockItem(actionKey)
                } else {
                    super.createAction(actionKey)
                }
            }
        }).show()
    }

    // 分享图生成时需要的是全部图像，故需要回到顶部
    private fun scrollToTop(avatarUrl: String, callback: (file: File?) -> Unit) {
        (binding.appBar.layoutParams as CoordinatorLayout.LayoutParams).apply {
            // Reset the header offset and expand without animation, so the capture sees the full
            // header and not a scrolled part.
            val behavior = this.behavior
            if (behavior is AppBarLayout.Behavior) {
                if (behavior.topAndBottomOffset != 0) {
                    behavior.topAndBottomOffset = 0
                    binding.appBar.setExpanded(true, false)
                }
            }
        }
        // Capture is delayed 300ms so it runs after the reset layout pass. The toolbar height is
        // passed along so captureView can account for it when grabbing clLeft.
        binding.appBar.postDelayed({
            val shareImage = ProfileShareImage()
            val act = requireActivity()
            val captureLayout = binding.clLeft

            shareImage.captureView(act, captureLayout, binding.toolbar.height) { bitmap ->
                shareImage.saveShareImage(bitmap, avatarUrl) { shareFile ->
                    callback.invoke(shareFile)
                }
            }
        }, 300L)
    }


    private fun toBlackUser() {
        lifecycleScope.launchWhenResumed {
            // Blocking does not apply to one's own profile.
            if (viewModel.isSelf) return@launchWhenResumed

            // When isPrivateProfile is false, the user must confirm before the block call runs.
            // When it is true, the same view-model call runs at once without a dialog. In both
            // cases the result message, if any, is shown as a snackbar.
            if (!viewModel.isPrivateProfile) {
                // 加入黑名单
                val builder = AlertDialog.Builder(requireContext())
                    .setMessage(R.string.mine_conv_black_list_add_tips)
                    .setPositiveButton(
                        R.string.cmm_confirm
                    ) { _, _ ->
                        lifecycleScope.launchWhenResumed {
                            // collectLatest shows the message of each result emission, and a new
                            // emission cancels the handling of the previous one.
                            viewModel.triggerInUserBlackList().collectLatest { result ->
                                result.message?.let { toastMsg(it) }
                            }
                        }
                    }
                    .setNegativeButton(R.string.cmm_cancel) { _, _ -> }
                builder.createDialog().setSize(320f)
            } else {
                // 已在黑名单中：移出黑名单
                viewModel.triggerInUserBlackList().collectLatest { result ->
                    result.message?.let { toastMsg(it) }
                }
            }
        }
    }

    // 修改用户信息
    private fun toEdit() {
        val ctx = requireContext()
        // The block opens the profile editor. Whether it runs directly is decided by
        // requireLoginThen, which receives the not-logged-in flag.
        requireLoginThen(ctx, !UserSession.isLoggedIn()) {
            Router.buildPostcard("/mine/user/edit")
                .withString("type", "profile")
                .navigation(activity)
        }
    }

    private fun scrollToFollow(view: View) {
        // Passes btnFollow and this fragment to FollowToggleTask once the fragment is resumed.
        lifecycleScope.launchWhenResumed {
            FollowToggleTask(view, this@ProfileFragment)()
        }
    }

    /**
     * 陪伴|护航
     * @param interactType ACTION_SOOTH=2  陪伴； ACTION_BULLY=1 护航
     */
    internal fun toInteract(interactType: Int) {
        lifecycleScope.launchWhenStarted {
            // Plays the matching animation for each emission of the interaction result.
            viewModel.interact(interactType).collectLatest {
                playLottie(interactType)
            }
        }
    }

    private fun onSlipClicked() {
        // Reads the current slip state. Only 1002, 1001 and 0 are handled, and null or any other
        // value leaves the click without effect.
        val slipState = viewModel.slipState.value
        if (slipState == 1002) {
            // 对方已关闭 心语接收，不能再发心语
            toastMsg(getString(R.string.mine_conv_target_not_open))
        } else if (slipState == 1001) {
            // 自己已关闭 心语接收，发送给对方提示自己关闭了心语接收
            // 先弹窗，“前往设置” 和 “取消”
            val alert = AlertDialog.Builder(requireContext())
                .setMessage(R.string.mine_conv_me_not_open)
                .setPositiveButton(R.string.mine_conv_to_open) { _, _ ->
                    // 跳转到心语设置页面
                    Router.openPathOrUrl(requireContext(), "/mine/setting/privacy")
                }
                .setNegativeButton(R.string.cmm_cancel) { _, _ -> }
            alert.createDialog().setSize(320f)
        } else if (slipState == 0) {
            // If the profile has no user id yet, the click is ignored. Otherwise the conversation
            // route is opened, with login handled by navigateOrLogin.
            val uid = viewModel.profile?.state?.userId ?: return
            val postcard = Router.buildPostcard("/slip/conv").withString("conv_uid", uid)
            postcard.navigateOrLogin(requireContext())
        }
    }

    fun toastMsg(msg: String) {
        // Launched on lifecycleScope so it can be called from dialog and animation callbacks. The
        // snackbar is anchored to the root and aligned to the end.
        lifecycleScope.launch {
            SnackbarHelper.show2(binding.root, msg, gravity = Gravity.END)
        }
    }

    internal fun setStatis(statis: List<Triple<Int, Int, String>>?) {
        val titleList = resources.getStringArray(R.array.mine_arr_statis)
        // First call with an empty container: one TextView per triple. triple.first indexes the
        // title array and triple.second is the count. Later calls reuse those views by position.
        // For example, views built from two triples and then updated with one triple show the
        // second count as 0. A null or empty first list adds nothing, so the next call builds the
        // views again.
        if (binding.fblCount.childCount == 0) {
            statis?.forEach { triple ->
                binding.fblCount.addView(
                    MineViewProfileCountBinding.inflate(LayoutInflater.from(requireContext()), null, false)
                        .root
                        .apply {
                            text = getString(R.string.mine_profile_count_text, titleList.getOrNull(triple.first), triple.second)
                            // The listener keeps the triple from the first build. Later updates
                            // change only the text, so clicks carry the original first and third
                            // values.
                            setOnClickListener {
                                onStatisClick(triple)
                            }
                        }
                )
            }
        } else {
            binding.fblCount.children.forEachIndexed { idx, v ->
                (v as? TextView)?.run {
                    text = getString(R.string.mine_profile_count_text, titleList.getOrNull(idx), statis?.getOrNull(idx)?.second?:0)
                }
            }
        }
    }

    internal fun updateFollow(fs: Pair<Boolean, Boolean>?) {
        // A null pair, or a true first value, hides the follow menu item. Otherwise the second
        // value drives the text, icon and selected state on both btnFollow and the menu's action
        // view.
        if (fs == null || fs.first) {
            menu?.findItem(R.id.actionFollow)?.apply {
                isVisible = false
            }
        } else {
            val followItem = menu?.findItem(R.id.actionFollow)
            val followText = followItem?.actionView?.findViewById<TextView>(R.id.txtMenuFollow)
            val stringRes = if (fs.second)
                R.string.mine_follow_status_following
            else
                R.string.mine_follow_status_not
            binding.btnFollow.setText(stringRes)
            followText?.setText(stringRes)

            val drawable = ResourcesCompat.getDrawable(
                resources, if (fs.second)
                            R.drawable.mine_vct_ic_following
                        else
                            R.drawable.mine_vct_ic_follow, null
            )
            drawable?.run {
                // setCompoundDrawables uses the drawable's existing bounds, so they are set to the
                // intrinsic size first or the icon would not draw.
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                followText?.setCompoundDrawables(drawable, null, null, null)
            }
            binding.btnFollow.isSelected = fs.second
            followText?.isSelected = fs.second
            followItem?.isVisible = true

            followText?.setOnClickListener {
                // The menu text delegates to the follow task with btnFollow as the view, so both
                // controls go through one path.
                scrollToFollow(binding.btnFollow)
            }
        }
    }

    internal fun setShutUpVisibility(visible: Boolean) {
        // Hidden whenever the caller asks for hidden or the profile has no shut-up message. The
        // stub is inflated on first need only.
        if (!visible || viewModel.profile?.shutUpMsg.isNullOrEmpty()) {
            binding.shutUpStub.visibility = View.GONE
        } else {
            if (shutUpView == null) {
                shutUpView = binding.shutUpStub.inflate()
            }
            binding.shutUpStub.visibility = View.VISIBLE
            MineViewShutUpBinding.bind(shutUpView ?: return).textView.text =
                viewModel.profile?.shutUpMsg ?: getString(R.string.mine_shut_up)
        }
    }

    internal fun updateSlipMenu(information: Int?) {
        val followItem = menu?.findItem(R.id.actionSlip)
        followItem?.run {
            // A null state hides the slip item. Any other value shows it, re-attaches the click
            // handler and selects the icon unless the state is 1002.
            if (information == null) {
                isVisible = false
            } else {
                isVisible = true
                val followText = actionView?.findViewById<ImageView>(R.id.ivMenuSlip)
                followText?.setOnClickListener {
                    onSlipClicked()
                }
                followText?.isSelected = information != 1002
            }
        }
    }

    internal fun bindUserInfo(profile: ProfileVO?) {
        // bind userinfo
        binding.userName.text = profile?.nickName ?: return
        binding.userName.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, when (profile.gender) {
                1 -> R.drawable.mine_vct_ic_boy
                2 -> R.drawable.mine_vct_ic_girl
                else -> com.seldatra.ilisten.base.R.drawable.cmm_shape_circle
            }, 0
        )

        binding.toolbarTitle.text = profile.nickName
        binding.toolbarSubTitle.text =
            getString(
                R.string.mine_profile_join_at,
                DateTimeUtils.formatTime(profile.joinAtMs, getString(R.string.mine_profile_join_at_fmt))
            )

        val w = 10
        // The same sized URL feeds both the header avatar and the collapsed-toolbar copy, so the
        // two stay in step.
        val headUrl = ImageUrlHelper2.getSizeUrl(profile.avatar, w)
        loadImage(binding.ivAvatar, headUrl)
        loadImage(binding.toolbarCover, headUrl)

        val headWearUrl = ImageUrlHelper2.getSizeUrl(profile.headwear, w)
        loadImage(binding.ivHeadWear, headWearUrl)
        loadImage(binding.toolbarHeadWear, headWearUrl)

        profile.bio.let {
            // An empty bio hides the intro view. A non-empty one shows it and lets a tap expand or
            // collapse it through onBioToggleClick.
            if (it.isNotEmpty()) {
                binding.intro.visibility = View.VISIBLE
                binding.intro.text = it
                binding.intro.setOnClickListener { v ->
                    onBioToggleClick(v)
                }
            } else {
                binding.intro.visibility = View.GONE
            }
        }

        // Uses the profile's isMe flag. AppBarOffsetListener uses viewModel.isSelf for the same
        // edit item.
        if (profile.isMe) {
            binding.btnEdit.visibility = View.VISIBLE
            binding.btnEdit.setImageResource(R.drawable.mine_ic_profile_edit)
            binding.btnEdit.setDebounceClick {
                toEdit()
            }
        } else {
            menu?.findItem(R.id.actionEdit)?.isVisible = false
            binding.btnEdit.visibility = View.GONE
        }

        // The more item is shown on every successful bind. Its click builds the share capture and
        // the action dialog.
        menu?.findItem(R.id.actionMore)
            ?.apply {
                isVisible = true
                val moreView = actionView?.findViewById<ImageView>(R.id.ivMore)
                moreView?.setOnClickListener {
                    showMoreActions()
                }
            }
    }


    // ----- Statis list show logic

    internal fun updateVip(vips: List<UserVipInfo>?) {
        // 头部 会员icon
        // 故事会员
        binding.storyVip.setImageResource(
            if (vips?.firstOrNull { it.vipKind == 1 } != null)
                com.seldatra.ilisten.base.R.drawable.cmm_ic_vip_story
            else
                com.seldatra.ilisten.base.R.drawable.cmm_ic_vip_gray_story
        )

        // 知识会员
        binding.knowledgeVip.setImageResource(
            if (vips?.firstOrNull { it.vipKind == 2 } != null)
                com.seldatra.ilisten.base.R.drawable.cmm_ic_vip_knowledge
            else
                com.seldatra.ilisten.base.R.drawable.cmm_ic_vip_gray_knowledge
        )
    }

    // 显示child fragment 逻辑
    private fun showChildFragment(tag: String, creator: () -> Fragment) {
        // Glide adds a manager fragment to child managers. It is filtered out so only pane
        // fragments count.
        val displayFs = childFragmentManager.fragments.filter {
            !(it.tag == "com.bumptech.glide.manager")
        }
        // 现有的 FragmentById
        var existFb: Fragment? = displayFs.firstOrNull()
        // A fragment counts as existing only if it is the first one listed and has the requested
        // tag.
        existFb = if (existFb?.tag == tag) existFb else null

        // Single fragment with the same tag: no-op, so a repeated click keeps the current pane.
        // The first fragment with another tag: the new one is added. The first fragment with the
        // same tag next to others: that fragment is removed.
        if(displayFs.size == 1 && existFb != null) {
            return
        } else if (existFb == null) {
            childFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right)
                .add(binding.rightFragment.id, creator.invoke(), tag).commitAllowingStateLoss()

            // Example: with [frgFeeds, frgFollower] shown, a click for frgFollow adds it and then,
            // after 350ms, removes both older ones. The delay lets the slide-in run first, and
            // launchWhenStarted waits if the fragment is stopped.
            if (displayFs.size > 1) {
                // 清理多余的 Fragment
                binding.root.postDelayed({
                    lifecycleScope.launchWhenStarted {
                        val transaction = childFragmentManager.beginTransaction()
                        displayFs.forEach {
                            transaction.remove(it)
                        }
                        transaction.commitNowAllowingStateLoss()
                    }
                }, 350L)
            }
        } else {
            removeChildFragment(existFb!!)
        }
    }
    /**
     * Uses the same slide animations as adding, but commit() rather than the state-loss-tolerant
     * variant.
     */
    private fun removeChildFragment(f: Fragment) {
        childFragmentManager.run {
            beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right)
                .remove(f)
                .commit()
        }
    }


    private fun onStatisClick(statis: Triple<Int, Int, String>) {
        // triple.first [关注数量，粉丝数量，一起干的事, TA的圈子]
        when (statis.first) {
            0 -> {
                // 我关注的人列表
                showChildFragment("frgFollow") {
                    FollowFragment.newInstance(userId, true)
                }
            }
            1 -> {
                // 关注我的人列表
                showChildFragment("frgFollower") {
                    FollowerFragment.newInstance(userId)
                }
            }
            2 -> {
                // 一起干的事
                Router.openWithOptions(requireContext(),
                    url = ApiUrlBuilder.api("combine/friend/interact?uid=${userId}"),
                    useWebView = true,
                    arrayOfLayout = "drawlayout|right|0.5")
            }
            3 -> {
                // TA的圈子
                Router.openPathOrUrl(requireContext(), statis.third)
            }
        }
    }

    private fun onBioToggleClick(v: View) {
        // The tag holds the expanded state. It starts null, so the first tap expands to unlimited
        // lines, and the next tap collapses back to one ellipsized line.
        if (binding.intro.tag != true) {
            binding.intro.maxLines = Int.MAX_VALUE
            binding.intro.ellipsize = null
            binding.intro.tag = true
        } else {
            binding.intro.maxLines = 1
            binding.intro.ellipsize = TextUtils.TruncateAt.END
            binding.intro.tag = false
        }

    }

    /// --- Interact show logic
    private fun updateInteractButton(expand: Boolean) {
        interactBinding?.run {
            // Expanded: close icon, circle radius from resources and the close width. Collapsed:
            // open icon, radius 0 and the open width, so both option views sit on the toggle's
            // centre.
            toggleButton.setImageResource(if(expand) R.drawable.mine_ic_interact_close else R.drawable.mine_ic_interact_open)

            val radius: Int
            val width: Int
            if (expand) {
                radius = resources.getDimensionPixelOffset(R.dimen.mine_profile_interact_btn_circle_radius)
                width = resources.getDimensionPixelOffset(R.dimen.mine_profile_interact_btn_close_width)
            } else {
                radius = 0
                width = resources.getDimensionPixelOffset(R.dimen.mine_profile_interact_btn_open_width)
            }
            // From KitKat onward, the constraints are cloned, edited and applied under a 300ms
            // AutoTransition, so width and radius animate. Below that, only the radius changes,
            // with no animation and no width change.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // 宽度
                val constraintSet = ConstraintSet().apply {
                    clone(rootLayout)
                }
                constraintSet.constrainWidth(toggleButton.id, width)

                // The existing circleAngle is reused, so only the distance from the toggle
                // changes.
                constraintSet.constrainCircle(
                    comfortView.id, toggleButton.id, radius,
                    (comfortView.layoutParams as ConstraintLayout.LayoutParams).circleAngle
                )
                constraintSet.constrainCircle(
                    bullyView.id, toggleButton.id, radius,
                    (bullyView.layoutParams as ConstraintLayout.LayoutParams).circleAngle
                )

                val autoTransition = AutoTransition().apply { duration = 300 }
                TransitionManager.beginDelayedTransition(rootLayout, autoTransition)
                constraintSet.applyTo(rootLayout)
            } else {
                comfortView.layoutParams = (comfortView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    circleRadius = radius
                }
                bullyView.layoutParams = (bullyView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    circleRadius = radius
                }
            }
        }

        // Stored after the layout change. The toggle click reads it to decide the next state.
        interactBinding?.toggleButton?.tag = expand
    }



    private fun initFeeds() {
        // The feed comes from an optional service. If the service or its fragment is missing, the
        // pane shows a follow list created with its flag set to false instead.
        val fragment = Router.getServiceInstance(ITimeFeedsService::class.java)
            ?.getUserFragment(userId)

        if (fragment != null) {
            showChildFragment("frgFeeds") {
                fragment
            }
        } else {
            // 显示 follow fragment
            showChildFragment("frgFollow") {
                FollowFragment.newInstance(userId, false)
            }
        }
    }

    internal fun playLottie(returnVisitor: Int) {
        // Any earlier animation view is removed first, so only one overlay is on screen at a time.
        removeLottieView()
        // 1 and 2 map to their own files. Every other value plays the footprint animation.
        val animFile = when(returnVisitor) {
            1 -> "lottie/userinfo_bully.json"
            2 -> "lottie/userinfo_comfort.json"
            else -> "lottie/userinfo_footprint.json"
        }
        LottieLoader.load(animFile) { success, resPath ->
            if (!success) {
                setStatis(viewModel.profile?.statis)
                return@load
            }
            try {
                LottieAnimationView(requireContext()).apply {
                    fitsSystemWindows = true
                    layoutParams = CoordinatorLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // Only type 2 is cropped to fill the screen. The others are fitted inside it.
                    scaleType = if (returnVisitor == 2)
                        ImageView.ScaleType.CENTER_CROP
                    else
                        ImageView.ScaleType.FIT_CENTER
                    imageAssetsFolder = "lottie/images/"
                    setAnimation(resPath)
                    addAnimatorListener(object : AnimatorListenerAdapter() {
                        // When the animation finishes, the overlay removes itself and the counters
                        // are re-read from the current profile.
                        override fun onAnimationEnd(animation: Animator) {
                            removeLottieView()
                            setStatis(viewModel.profile?.statis)
                        }
                    })
                    playAnimation()
                }.also {
                    binding.root.addView(it)
                    lottieView = it
                }
            } catch (t: Throwable) {
                // couldn't find target animation resource
            }
        }
    }

    internal fun removeLottieView() {
        // Detaches the view from the root but keeps the lottieView reference.
        lottieView?.run {
            binding.root.removeView(this)
        }
    }


    /**
     * Maps app bar collapse states onto the brief bar, the edit item and the shut-up notice.
     */
    private inner class AppBarOffsetListener: AppBarStateChangeListener() {
        private var editItem: MenuItem? = null
        private var followItem: MenuItem? = null

        override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
            // The menu items are looked up on the first state change and then cached, because this
            // listener is registered before menu is assigned.
            if(editItem == null) {
                editItem = menu?.findItem(R.id.actionEdit)
            }
            if (followItem == null) {
                followItem = menu?.findItem(R.id.actionFollow)
            }
            when(state) {
                // Expanded and intermediate states hide the brief bar and the edit item and allow
                // the shut-up notice. Collapsed states do the reverse, showing the edit item only
                // on the own profile.
                State.EXPANDED -> {
                    binding.clTopBrief.visibility = View.GONE
                    editItem?.isVisible = false

                    setShutUpVisibility(true)
                }
                State.COLLAPSED, State.SCRIM_SHOWN -> {
                    setShutUpVisibility(false)
                    binding.clTopBrief.visibility = View.VISIBLE

                    if (viewModel.isSelf) {
                        editItem?.isVisible = true
                    }
                }
                else -> {
                    binding.clTopBrief.visibility = View.GONE
                    editItem?.isVisible = false

                    setShutUpVisibility(true)
                }
            }
        }
    }

    private fun getMoreActionTypes(): IntArray {
        // Empty on the user's own profile or when the report config is off. Otherwise it returns
        // [6, 404] when blocking is supported, or just [6].
        return if (!viewModel.isSelf && resources.getBoolean(R.bool.ctt_cfg_support_report)) {
            if (viewModel.supportBlock()) {
                intArrayOf(6, 404)
            } else {
                intArrayOf(6)
            }
        } else {
            intArrayOf()
        }
    }

    /**
     * The title and icon follow isPrivateProfile, the same flag toBlackUser uses. When it is true,
     * the item shows cancel text and the done icon, and tapping it runs the unblock path without a
     * dialog.
     */
    private fun createBlockItem(action: Int): MoreActionDialog.ActionItem {
        val rawTitle = getString(
            if (viewModel.isPrivateProfile) R.string.mine_user_black_cancel else R.string.mine_user_black_add
        )
        return MoreActionDialog.ActionItem(
            rawTitle,
            if (viewModel.isPrivateProfile) R.drawable.ctt_ic_block_done else R.drawable.ctt_ic_block,
            action
        )
    }

}
