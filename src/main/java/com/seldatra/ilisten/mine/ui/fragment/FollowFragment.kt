/*
 * A screen that shows a paged list of followed or following users for one user id, with refresh,
 * load-more and per-row follow toggling. Arguments are read lazily and feed the FollowVM factory.
 * onViewCreated builds the toolbar and list first, then starts collecting viewModel.listFlow and
 * requests the first page. Each list state drives the refresh layout, the hint overlay, the
 * toolbar count and the adapter. Row follow clicks call back into the fragment, which runs
 * viewModel.follow and refreshes the changed row.
 */
package com.seldatra.ilisten.mine.ui.fragment

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.android.common.utils.holdSpaceForFitSystemUI
import com.seldatra.android.widget.hintlayout.HintLayout
import com.seldatra.ilisten.base.adapter.BaseBindingVH
import com.seldatra.ilisten.base.utils.ImageUrlHelper2
import com.seldatra.ilisten.base.utils.SnackbarHelper
import com.seldatra.ilisten.base.utils.loadImage
import com.seldatra.ilisten.base.vo.BaseListAdapter
import com.seldatra.ilisten.base.widget.SpaceItemDecoration
import com.seldatra.ilisten.mine.R
import com.seldatra.ilisten.base.R as BaseR
import com.seldatra.ilisten.mine.databinding.MineFollowItemFollowBinding
import com.seldatra.ilisten.mine.databinding.MineFragmentFollowBinding
import com.seldatra.ilisten.mine.viewmodel.FollowVM
import app.content.AudioPagedList
import app.content.FollowUser
import app.buying.Router
import hint.ui.HintDisplay
import hint.ui.RetryListener
import session.UserSession
import resource.Resource
import kotlinx.coroutines.flow.collectLatest

open class FollowFragment : Fragment() {
    private val userIdLazy = lazy {
        // getString returns null for a missing key, so an absent "user_id" falls back to the
        // logged-in user's id.
        arguments?.getString("user_id") ?: UserSession.getUserId()
    }

    private val typeLazy = lazy {
        // getInt yields 0 when the key is missing, so TYPE_FOLLOWER is used only when there is no
        // arguments bundle at all.
        arguments?.getInt("type") ?: FollowUser.TYPE_FOLLOWER
    }

    private val canCloseLazy = lazy {
        // Defaults to true both when the key is missing and when there are no arguments.
        arguments?.getBoolean("can_close", true) ?: true
    }

    private val _userId: String by userIdLazy
    private val type: Int by typeLazy
    private val isCanClose: Boolean by canCloseLazy

    private var binding: MineFragmentFollowBinding? = null
    /**
     * Throws if called before onCreateView has set binding, so every helper here must run after
     * view creation.
     */
    private fun getBinding(): MineFragmentFollowBinding = binding!!

    private val viewModel by viewModels<FollowVM> {
        // The factory reads _userId and type on first access, so arguments must already be set by
        // then.
        FollowVM.Factory(_userId, type)
    }

    // 状态显示控制器
    private val hintLayoutLazy = lazy {
        // Built on first use and wraps the refresh layout, so it needs the binding to exist; Retry
        // reloads from the first page.
        HintLayout.Builder(getBinding().srl)
            .setLayoutRes(BaseR.layout.cmm_include_loading)
            .setFailedDrawable(BaseR.drawable.cmm_ic_empty)
            .setListener(object : RetryListener {
                override fun onRetry() {
                    viewModel.load(true)
                }
            })
            .build()
    }
    private val hintLayout: HintDisplay by hintLayoutLazy

    /**
     * 加载初始数据
     */
    private fun loadInitial() {
        // The collector is registered before the first page is requested.
        observeViewModel()
        viewModel.load(true)
    }

    private fun initRecyclerView() {
        val rv = getBinding().recyclerView
        rv.layoutManager = LinearLayoutManager(requireContext())
        // The callback receives the clicked button and its row item; the button stays disabled
        // until a SUCCESS or FAILED result arrives, and other statuses leave it disabled.
        rv.adapter = FollowListAdapter { view, item ->
            lifecycleScope.launchWhenResumed {
                view.isEnabled = false
                // collectLatest cancels handling of an older emission when a newer one arrives.
                viewModel.follow(item).collectLatest {
                    when (it.status) {
                        Resource.Status.SUCCESS -> {
                            view.isEnabled = true
                            updateTitle(viewModel.count)

                            // The result's data is used as the adapter position to rebind; if it
                            // is null, row 0 is rebound.
                            getBinding().recyclerView.adapter?.notifyItemChanged(it.data ?: 0)
                        }

                        Resource.Status.FAILED -> {
                            view.isEnabled = true
                            SnackbarHelper.show2(
                                getBinding().root,
                                it.message ?: getString(R.string.mine_follow_failed),
                                gravity = Gravity.END
                            )
                        }

                        else -> {}
                    }
                }
            }
        }

        val topSpace = DisplayUtils.dp2px(requireContext(), 2.0f)
        val bottomSpace = DisplayUtils.dp2px(requireContext(), 2.0f)
        // Adds 2dp to the top and bottom of each item, with no side spacing.
        rv.addItemDecoration(SpaceItemDecoration(0, 0, topSpace, bottomSpace))

        getBinding().srl.apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)

            // 下拉刷新
            setOnRefreshListener {
                viewModel.load(true)
            }
            setOnLoadMoreListener {
                // Refresh passes true and paging passes false, the same flag split used by Retry
                // and the initial load.
                viewModel.load(false)
            }
        }
    }

    private fun initToolbar() {
        // A count of -1 shows the bare title until a list count is known.
        updateTitle(-1)
        // 状态栏适配
        getBinding().spcTop.holdSpaceForFitSystemUI(Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
        getBinding().toolbar.setPadding(0, 0, 0, 0)

        // 控制关闭按钮
        if (isCanClose) {
            // Visibility of the first menu item is tied to the can_close argument.
            getBinding().toolbar.menu.getItem(0).isVisible = true
            getBinding().toolbar.setOnMenuItemClickListener {
                if (it.itemId == R.id.actionClose) {
                    parentFragmentManager
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right)
                        .remove(this)
                        .commit()
                }
                // Returns true for every menu item, so all clicks count as handled even when
                // nothing happens.
                true
            }
        } else {
            getBinding().toolbar.menu.getItem(0).isVisible = false
        }
    }

    private fun initViews() {
        initToolbar()
        initRecyclerView()
    }

    /**
     * 观察ViewModel数据流
     */
    private fun observeViewModel() {
        // Runs only while the fragment is at least started, so emissions are not collected while
        // it is stopped.
        lifecycleScope.launchWhenStarted {
            viewModel.listFlow.collect { resource ->
                when (resource.status) {
                    Resource.Status.LOADING -> hintLayout.showLoading()
                    Resource.Status.FAILED -> {
                        getBinding().srl.finishRefresh(false)
                        // Ends load-more after 2000 ms as failed without marking the list as
                        // exhausted, so the user can try again.
                        getBinding().srl.finishLoadMore(2000, false, false)
                        handleResult(resource)
                    }

                    Resource.Status.SUCCESS -> {
                        getBinding().srl.finishRefresh()

                        val data = resource.data
                        // A 200 ms finish delay; no-more is set only when data reports isNoMore,
                        // which disables further load-more.
                        getBinding().srl.finishLoadMore(200, true, data?.isNoMore() == true)

                        // The empty hint appears only when the first page came back with nothing
                        // cached; any later page keeps the list visible.
                        if (data?.isFirstLoad() == true && data.isCacheEmpty()) {
                            hintLayout.showEmpty()
                        } else {
                            hintLayout.showContent()

                            updateTitle(viewModel.count)
                            // This cast relies on initRecyclerView having installed a
                            // FollowListAdapter, which onViewCreated does before loadInitial.
                            val adapter = getBinding().recyclerView.adapter as FollowListAdapter
                            adapter.submitList(data?.snapshot())
                        }
                    }

                    else -> {} // 忽略其他状态
                }
            }
        }
    }

    private fun handleResult(resource: Resource<AudioPagedList>) {
        val data = resource.data
        if (data?.isFirstLoad() == true) {
            updateTitle(-1)
            // Only code 16 on a first load shows the login tips, and its action reloads when
            // logged in or else opens the login screen.
            if (resource.code == 16) {
                hintLayout.showTips(
                    R.drawable.wgt_hint_ic_empty,
                    getString(R.string.mine_follow_failed_no_login),
                    getString(R.string.mine_failed_no_login_desc)
                ) {
                    if (UserSession.isLogin()) {
                        viewModel.load(true)
                    } else {
                        Router.navigateToLogin(requireContext())
                    }
                }
            } else {
                // 首次加载失败显示错误状态
                hintLayout.showError()
            }
        } else {
            // 非首次加载失败仍显示内容
            hintLayout.showContent()
        }
    }

    private fun updateTitle(count: Int) {
        val title = if (type == FollowUser.TYPE_FOLLOWER) {
            getString(R.string.mine_follow_title_follower)
        } else {
            getString(R.string.mine_follow_title_following)
        }
        // The count is appended only when positive, so 12 gives "<title> (12)" while 0 or -1 gives
        // just the title.
        getBinding().toolbar.title = title + if (count > 0) " ($count)" else ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without the container because the fragment manager attaches the returned root.
        binding = MineFragmentFollowBinding.inflate(inflater)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // The views must exist before loading, because the list collector casts the adapter and
        // updates the toolbar.
        loadInitial()
    }

    // 关注列表适配器
    open class FollowListAdapter(
        private val onFollow: (View, FollowUser) -> Unit
    ) : BaseListAdapter<FollowUser>() {
        /**
         * Every row uses one layout, so a single constant view type is returned.
         */
        private val viewType = 1

        override fun getItemViewType(position: Int): Int = viewType

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseBindingVH<FollowUser> {
            val binding = MineFollowItemFollowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            return ItemVH(binding, onFollow)
        }

        override fun onBindViewHolder(
            holder: BaseBindingVH<out FollowUser>,
            position: Int,
            payloads: MutableList<Any>
        ) {
            val item = getItem(position)
            (holder as BaseBindingVH<FollowUser>).bind(item)
        }

        /**
         * Listeners are set again on every bind, so a recycled holder always acts on its current
         * item.
         */
        inner class ItemVH(
            private val binding: MineFollowItemFollowBinding,
            private val onFollow: (View, FollowUser) -> Unit
        ) : BaseBindingVH<FollowUser>(binding) {
            override fun bind(item: FollowUser) {
                // Avatar and head-wear URLs both go through getSizeUrl with the same argument
                // before loading.
                val avatarUrl = ImageUrlHelper2.getSizeUrl(item.avatar, 10)
                binding.ivAvatar.loadImage(avatarUrl)

                val headUrl = ImageUrlHelper2.getSizeUrl(item.headWear, 10)
                binding.ivHeadWear.loadImage(headUrl)

                binding.tvNickname.text = item.nickname

                bindFollowStatus(item)


                binding.root.setOnClickListener {
                    Router.buildPostcard("/mine/profile")
                        .withString("user_id", item.userId)
                        .navigation(it.context)
                }
                binding.btnFollow.setOnClickListener {
                    onFollow(it, item)
                }
            }

            private fun bindFollowStatus(item: FollowUser) {
                // Three states: following and follower means mutual, following alone means
                // following, and not following shows the follow label whatever isFollower is.
                val resId = if (item.isFollowing) {
                    if (item.isFollower) { // 互相关注
                        R.string.mine_follow_status_follow_each_other
                    } else {
                        R.string.mine_follow_status_following
                    }
                } else {
                    R.string.mine_follow_status_not
                }
                binding.btnFollow.setText(resId)

                // 设置图标
                val icon = if (item.isFollowing) {
                    if (item.isFollower) { // 互相关注
                        R.drawable.mine_vct_ic_follow_each_other
                    } else {
                        R.drawable.mine_vct_ic_following
                    }
                } else {
                    R.drawable.mine_vct_ic_follow
                }
                ResourcesCompat.getDrawable(binding.btnFollow.resources, icon, null)?.apply {
                    // setCompoundDrawables draws nothing unless bounds are set, so the drawable is
                    // given its intrinsic size first.
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                    binding.btnFollow.setCompoundDrawables(this, null, null, null)
                }

                // The selected state mirrors isFollowing so the button background can change with
                // it.
                binding.btnFollow.isSelected = item.isFollowing

                // Rows for the current user hide the follow button.
                binding.btnFollow.visibility = if (item.isMe) View.GONE else View.VISIBLE
            }
        }
    }

    companion object {
        fun newInstance(userId: String, canClose: Boolean): FollowFragment {
            return FollowFragment().apply {
                this.arguments = Bundle().apply {
                    putString("user_id", userId)
                    // This factory always opens the following list; other types need a bundle
                    // built elsewhere.
                    putInt("type", FollowUser.TYPE_FOLLOWING)
                    putBoolean("can_close", canClose)
                }
            }
        }
    }
}
