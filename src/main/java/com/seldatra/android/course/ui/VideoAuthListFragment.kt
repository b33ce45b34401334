/*
 * Shows a list of video items that VideoAuthListVM loads, and opens an item's routeUrl through
 * Router when it is tapped. onCreateView inflates the binding, and initView later uses it for the
 * adapter, the item spacing, pull-to-refresh and the hint layout before it starts collecting the
 * view model's state. initData asks for the first load. Each state that is emitted is passed to
 * ResultListRenderer, which updates the list, the hint layout and the refresh layout.
 */
package com.seldatra.android.course.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.course.R
import com.seldatra.android.course.adapter.SpaceItemDecoration
import com.seldatra.android.course.adapter.VideoListAdapter
import com.seldatra.android.course.databinding.CosFragmentVideoAuthListFragmentBinding
import com.seldatra.android.course.viewmodel.VideoAuthListVM
import com.seldatra.android.widget.hintlayout.HintLayout
import com.seldatra.ilisten.base.BaseFragment
import com.seldatra.ilisten.base.utils.ItemClickListener
import com.seldatra.ilisten.content.ui.ResultListRenderer
import hint.ui.HintDisplay
import hint.ui.RetryListener
import app.buying.Router
import app.video.VideoItem

@Route(path = "/course/auth/list")
class VideoAuthListFragment : BaseFragment() {

    lateinit var binding: CosFragmentVideoAuthListFragmentBinding

    private lateinit var mVideoListAdapter: VideoListAdapter

    private val viewModel: VideoAuthListVM by viewModels()

    private val leftRightSpace: Int by lazy {
        resources.getDimensionPixelOffset(R.dimen.cos_video_list_card_l_r_space)
    }

    private val leftRightSpaceOffset: Int by lazy {
        resources.getDimensionPixelOffset(R.dimen.cos_video_list_card_l_r_space)
    }

    /**
     * Built in initView from the current binding; retry repeats
     * the initial loadList(true).
     */
    private lateinit var hintLayout: HintDisplay

    private fun buildHintLayout(): HintDisplay {
        return HintLayout.Builder(binding.srl)
            .setListener(object : RetryListener {
                override fun onRetry() {
                    viewModel.loadList(true)
                }
            })
            .build()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding has to be assigned here, because initView and the state collector both read
        // it through the lateinit property.
        binding = CosFragmentVideoAuthListFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun initData() {
        viewModel.loadList(true)
    }

    override fun initView(rootView: View) {
        mVideoListAdapter = VideoListAdapter(
            requireActivity(),
            object : ItemClickListener {
                override fun onItemClick(item: View, position: Int) {
                    // getOrNull ignores a position that no longer exists in currentList, and an
                    // item with a null routeUrl does nothing on click.
                    mVideoListAdapter.currentList.getOrNull(position)?.let { dt ->
                        val video = dt as VideoItem
                        video.routeUrl?.let { url ->
                            Router.navigate(requireActivity(), url)
                        }
                    }
                }
            },
            true,
        )
        binding.rcvList.adapter = mVideoListAdapter
        binding.rcvList.addItemDecoration(
            SpaceItemDecoration(
                leftRightSpace, leftRightSpaceOffset
            )
        )
        // Pull-to-refresh calls refreshList, which reloads the list from the first page.
        binding.srl.setOnRefreshListener { viewModel.refreshList() }
        // This must run before initViewModel, because each rendered state reads hintLayout and an
        // uninitialized lateinit property would throw.
        hintLayout = buildHintLayout()
        initViewModel()
    }

    private fun initViewModel() {
        // Because the scope belongs to the view lifecycle, collection stops when the view is
        // destroyed, and launchWhenResumed suspends it while the fragment is not resumed.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.state.collect {
                // A new renderer is built for every emission, around the current list, hint and
                // refresh views.
                val renderer = ResultListRenderer(binding.rcvList, hintLayout, binding.srl)
                renderer.render(it)
            }
        }
    }
}
