/*
 * Shows a list of story items in a RecyclerView, fed by AuthListVM. initData asks the view model
 * to load the list, and initView sets up the adapter, item spacing and pull-to-refresh, then
 * starts collecting resultFlow. Each emission goes to ResultListRenderer together with the list,
 * the hint layout and the refresh container. Tapping an item opens its routeUrl through Router.
 * binding is assigned in onCreateView, so the lazy hintLayout and initView must only run after
 * that.
 */
package com.seldatra.ilisten.story.ui

import android.os.Bundle
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.seldatra.android.widget.hintlayout.HintLayout
import com.seldatra.ilisten.base.BaseFragment
import com.seldatra.ilisten.base.utils.ItemClickListener
import com.seldatra.ilisten.content.ui.ResultListRenderer
import com.seldatra.ilisten.story.R
import com.seldatra.ilisten.story.databinding.StoryFragmentAuthListLayoutBinding
import com.seldatra.ilisten.story.ui.adapter.SpaceItemDecoration
import com.seldatra.ilisten.story.ui.adapter.StoryListAdapter
import com.seldatra.ilisten.story.viewmodel.AuthListVM
import hint.ui.RetryListener
import app.buying.Router

@Route(path = "/story/auth/list")
class AudioAuthListFragment : BaseFragment() {

    private val viewModel: AuthListVM by viewModels()

    /**
     * Built on first use, so it wraps binding.srl only once binding exists. Its retry action makes
     * the same loadList(true) call as the first load.
     */
    private val hintLayout by lazy {
        HintLayout.Builder(binding.srl)
            .setListener(object : RetryListener {
                override fun onRetry() {
                    viewModel.loadList(true)
                }
            })
            .build()
    }

    private val horizontalSpace by lazy {
        resources.getDimensionPixelOffset(R.dimen.sty_audio_list_card_l_r_space)
    }

    private val verticalSpace by lazy {
        resources.getDimensionPixelOffset(R.dimen.sty_audio_list_card_t_b_space)
    }

    /**
     * The click listener reads this field only when a click happens, which is after initView has
     * assigned it.
     */
    private lateinit var listAdapter: StoryListAdapter

    lateinit var binding: StoryFragmentAuthListLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = StoryFragmentAuthListLayoutBinding.inflate(inflater)
        return binding.root
    }

    override fun initData() {
        viewModel.loadList(true)
    }

    override fun initView(rootView: View) {
        ARouter.getInstance().inject(this)
        val context = requireActivity()
        listAdapter = StoryListAdapter(context, object : ItemClickListener {
            override fun onItemClick(item: View, position: Int) {
                // getOrNull ignores a position outside the current list, and an item with a null
                // routeUrl does nothing, so neither case opens a route.
                listAdapter.currentList.getOrNull(position)?.routeUrl?.let {
                    Router.openUri(requireActivity(), Uri.parse(it))
                }
            }
        }, true)
        binding.rcvList.adapter = listAdapter
        binding.rcvList.addItemDecoration(SpaceItemDecoration(horizontalSpace, verticalSpace))
        // Pull-to-refresh reloads the list from the first page, like the first load and the retry.
        binding.srl.setOnRefreshListener { viewModel.loadList(true) }
        initViewModel()
    }

    private fun initViewModel() {
        // launchWhenResumed pauses collection while the view is not resumed. Because it runs in
        // the view's lifecycle scope, it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.resultFlow.collect {
                // A new renderer is created for every emitted result.
                ResultListRenderer(binding.rcvList, hintLayout, binding.srl).render(it)
            }
        }
    }
}
