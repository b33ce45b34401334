/*
 * Builds a screen for editing a user's tags from a view model shared with the host activity.
 * initData subscribes to the tag-group load, the submit-enabled state, selection changes and the
 * save result, and only then calls loadTags. A successful load builds a tab-linked ViewPager2 with
 * one routed page per group and fills the flow layout of selected tags, where tapping a tag
 * toggles it. Submitting disables the button and calls saveTags, and a failed save turns it back
 * on.
 */
package com.seldatra.ilisten.mine.ui.fragment

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayoutMediator
import com.seldatra.android.AppConfig
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.android.widget.flowlayout.FlowLayout
import com.seldatra.android.widget.flowlayout.TagFlowLayout
import com.seldatra.android.widget.hintlayout.HintLayout
import com.seldatra.ilisten.base.BaseFragment
import com.seldatra.ilisten.mine.R
import com.seldatra.ilisten.mine.databinding.MineFragmentUserTagEditLayoutBinding
import com.seldatra.ilisten.mine.ui.adapter.SelectedTagAdapter
import com.seldatra.ilisten.mine.viewmodel.UserTagEditVM
import hint.ui.RetryListener
import kotlinx.coroutines.flow.collectLatest
import resource.Resource
import app.buying.Router

@Route(path = "/mine/user/tag/edit")
class UserTagEditFragment : BaseFragment() {
    lateinit var binding: MineFragmentUserTagEditLayoutBinding
    /**
     * activityViewModels scopes the view model to the host activity, so its state outlives this
     * fragment and is the same instance for any fragment of that activity that uses
     * activityViewModels.
     */
    val viewModel: UserTagEditVM by activityViewModels()

    /**
     * Lazy because binding is only assigned in onCreateView, and reading it earlier throws.
     */
    private val hintLayout by lazy {
        HintLayout.Builder(binding.root)
            .setLayoutRes(R.layout.cmm_include_loading)
            .setFailedDrawable(R.drawable.cmm_ic_empty)
            .setListener(object : RetryListener {
                override fun onRetry() {

                }
            })
            .build()
    }

    private fun createRoundedBackground(color: Int): GradientDrawable {
        return GradientDrawable().apply {
            // GradientDrawable takes x/y radius pairs for top-left, top-right, bottom-right and
            // bottom-left, so only the top two corners get 32dp and the bottom stays square.
            cornerRadii = floatArrayOf(
                DisplayUtils.dpToPxSystem(32f).toFloat(),
                DisplayUtils.dpToPxSystem(32f).toFloat(),
                DisplayUtils.dpToPxSystem(32f).toFloat(),
                DisplayUtils.dpToPxSystem(32f).toFloat(),
                0f, 0f, 0f, 0f
            )
            setColor(color)
        }
    }

    /**
     * Replaced on every setTagData call; the click listener reads this field, so it always
     * resolves positions against the newest list.
     */
    private var tagAdapter: SelectedTagAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must run before anything touches hintLayout or the other binding-based methods.
        binding = MineFragmentUserTagEditLayoutBinding.inflate(inflater)
        return binding.root
    }

    override fun initData() {
        lifecycleScope.launchWhenCreated {
            viewModel.tagGroupsFlow().collect {
                // A null resource or an unlisted status falls into else and changes nothing.
                when (it?.status) {
                    Resource.Status.LOADING -> {
                        hintLayout.showLoading()
                    }

                    Resource.Status.SUCCESS -> {
                        // Every SUCCESS emission builds a new pager adapter and attaches a new
                        // TabLayoutMediator.
                        setTabGroupData()
                        setTagData()
                        hintLayout.showContent()
                    }

                    Resource.Status.FAILED -> {
                        hintLayout.showFailed()
                        ToastUtils.showLong(requireContext(), it.message)
                    }

                    else -> {}
                }
            }
        }
        // The click handler also disables the button locally, and a later emission here overrides
        // that.
        viewModel.submitEnabled().observe(viewLifecycleOwner) {
            binding.btnSubmit.isEnabled = it
        }

        viewModel.selectedChanged().observe(viewLifecycleOwner) {
            setTagData()
        }

        // launchWhenResumed pauses collection while the fragment is not resumed, and collectLatest
        // cancels the handling of an older result when a newer one arrives.
        lifecycleScope.launchWhenResumed {
            viewModel.saveResultFlow().collectLatest {
                when (it.status) {
                    Resource.Status.SUCCESS -> {
                        // A null server message falls back to the default success text.
                        val msg = it.data?.msg ?: getString(R.string.mine_user_tags_set_succeed)
                        ToastUtils.showLong(requireContext(), msg)
                    }

                    Resource.Status.FAILED -> {
                        // Only failure re-enables the button, so a successful save leaves it
                        // disabled unless submitEnabled emits again.
                        binding.btnSubmit.isEnabled = true
                        // Message priority is the payload msg, then the resource message, then the
                        // default failure text.
                        if (it.data?.msg != null) {
                            ToastUtils.showLong(requireContext(), it.data?.msg)
                        } else if (it.message != null) {
                            ToastUtils.showLong(requireContext(), it.message)
                        } else {
                            ToastUtils.showLong(requireContext(), R.string.mine_user_tags_set_failed)
                        }
                    }

                    else -> {

                    }
                }
            }
        }
        // Loading starts only after the collectors and observers above are registered.
        viewModel.loadTags()
    }

    override fun initView(rootView: View) {
        binding.contentPanel.background = createRoundedBackground(
            ContextCompat.getColor(AppConfig.application, R.color.main_color_white)
        )
        binding.btnSubmit.setOnClickListener {
            // Disabling first blocks repeated taps until a save result arrives.
            binding.btnSubmit.isEnabled = false
            viewModel.saveTags()
        }
    }

    fun setTabGroupData() {
        val data = viewModel.tagGroups()
        // With null or empty groups, the pager and tabs are left as they were.
        if (!data.isNullOrEmpty()) {
            binding.viewPager.isUserInputEnabled = false // 禁用滑动
            // childFragmentManager and this fragment's lifecycle tie the page fragments to this
            // fragment rather than to the activity.
            binding.viewPager.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
                override fun getItemCount(): Int = data.size

                override fun createFragment(position: Int): Fragment {
                    // getOrNull yields a blank Fragment for an out-of-range position instead of
                    // throwing.
                    val group = data.getOrNull(position)
                    return if (group != null) {
                        Router.buildFragmentPostcard("/mine/user/tag/group/item")
                            .withString("groupId", group.groupId)
                            .navigation() as Fragment
                    } else {
                        Fragment()
                    }
                }

                override fun getItemViewType(position: Int): Int {
                    // Gives every page its own view type, so no page's view holder is reused for
                    // another position.
                    return position
                }
            }
            binding.viewPager.setPageTransformer { _, _ ->

            }
            binding.viewPager.setOnTouchListener { v, event ->
                // 让父布局不拦截 ViewPager2 的触摸事件
                v.parent.requestDisallowInterceptTouchEvent(true)
                // Returning false lets the event carry on to the pager's normal handling.
                false
            }

            // autoRefresh true keeps the tabs in sync with adapter changes, and smoothScroll false
            // makes a tab click jump straight to the page.
            TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager,
                true,
                false
            ) { tab, position ->
                tab.text = data[position].groupName
            }.attach()
        }
    }

    fun setTagData() {
        val data = viewModel.selectedTags()
        if (!data.isNullOrEmpty()) {
            // Each call wraps the current selection snapshot in a fresh adapter.
            tagAdapter = SelectedTagAdapter(data)
            binding.selectedTagLayout.visibility = View.VISIBLE
            binding.selectedTagLayout.apply {
                adapter = tagAdapter
                setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
                    override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                        // Returning true marks the click handled only when the position maps to an
                        // item; otherwise it falls through to false.
                        tagAdapter?.getItem(position)?.apply {
                            viewModel.toggleTag(this)
                            return true
                        }
                        return false
                    }
                })
            }
        } else {
            // The layout is hidden whenever the selection is null or empty.
            binding.selectedTagLayout.visibility = View.GONE
        }
    }
}
