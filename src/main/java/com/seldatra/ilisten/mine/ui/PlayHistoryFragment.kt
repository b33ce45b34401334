/*
 * Shows play history as a grid of content cards for one type string passed in the fragment
 * arguments. onViewCreated reads the type, builds the RecyclerView and adapter, and starts
 * collecting the view model's historyItems flow. On a first creation it then asks the view model
 * to sync. Each emitted list either shows the empty state or is submitted to the adapter. A click
 * opens the audio player when objType is 1 and the video info page otherwise. mType must be set
 * before viewModel or spanCount is first read, because both read it lazily.
 */
package com.seldatra.ilisten.mine.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.buying.RouteSchema
import app.buying.Router
import app.content.ContentItem
import app.loading.LoadingView
import com.seldatra.ilisten.base.utils.ItemClickListener
import com.seldatra.ilisten.base.widget.SpaceItemDecoration
import com.seldatra.ilisten.base.widget.StatusViewFactory
import com.seldatra.ilisten.base.widget.onRetry
import com.seldatra.ilisten.mine.R
import com.seldatra.ilisten.mine.databinding.FragmentPocketContentLayoutBinding
import com.seldatra.ilisten.mine.ui.adapter.HistoryListRecycleAdapter
import com.seldatra.ilisten.mine.viewmodel.PlayHistoryVM
import com.seldatra.android.ActivityTracker

class PlayHistoryFragment : Fragment() {

    private lateinit var mType: String
    /**
     * The factory reads mType when the view model is first created. Touching viewModel before
     * onViewCreated assigns mType throws UninitializedPropertyAccessException.
     */
    private val viewModel: PlayHistoryVM by viewModels {
        PlayHistoryVM.Factory(mType)
    }

    private lateinit var binding: FragmentPocketContentLayoutBinding

    private lateinit var mHistoryListAdapter: HistoryListRecycleAdapter

    /**
     * The status view wraps binding.mSmartRefresh, so it can only be built after onCreateView. Its
     * retry action runs the same sync as the first load.
     */
    private val statusHelper: LoadingView by lazy {
        val factory = StatusViewFactory()
        val status = factory.create(binding.mSmartRefresh).onRetry {
            refreshData()
        }
        status.build()
    }

    private val pageSpaceLr: Int by lazy {
        resources.getDimensionPixelOffset(R.dimen.mine_page_l_r_space)
    }

    private val cardSpaceLr: Int by lazy {
        resources.getDimensionPixelOffset(R.dimen.mine_sty_card_space_l_r)
    }

    private val cardSpaceTb: Int by lazy {
        resources.getDimensionPixelOffset(R.dimen.mine_sty_card_space_t_b)
    }

    /**
     * The value is computed once, at first access. "V" picks the rectangle per-row count, and
     * every other type, including the default "A", picks the square count.
     */
    private val spanCount: Int by lazy {
        if (mType == "V") {
            resources.getInteger(R.integer.mine_rect_item_size_in_line)
        } else {
            resources.getInteger(R.integer.mine_square_item_size_in_line)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPocketContentLayoutBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If no type argument was passed, the type falls back to "A".
        mType = arguments?.getString(KEY_TYPE) ?: "A"

        setupRecyclerView()
        initViewModel()
        // After recreation from saved state no sync is requested, and the list comes only from
        // what the flow emits to the new collector.
        if (savedInstanceState == null) {
            refreshData()
        }
    }

    private fun refreshData() {
        viewModel.syncHistory()
    }

    private fun setupRecyclerView() {
        // Pull-to-refresh is turned off, so the refresh layout only hosts the empty and content
        // states.
        binding.mSmartRefresh.setEnableRefresh(false)
        binding.mRecyclerView.addItemDecoration(
            SpaceItemDecoration(
                cardSpaceLr, cardSpaceTb
            )
        )
        //Forbid RecyclerView's animation
        binding.mRecyclerView.itemAnimator?.apply {
            addDuration = 0L
            changeDuration = 0L
            moveDuration = 0L
            removeDuration = 0L
            (this as SimpleItemAnimator).supportsChangeAnimations = false
        }
        mHistoryListAdapter = HistoryListRecycleAdapter(object : ItemClickListener {
            override fun onItemClick(item: View, position: Int) {
                // Only views whose tag holds a ContentItem react to clicks. The tag is expected to
                // be set by the adapter.
                val content = item.tag as? ContentItem
                if (content != null) {
                    // The audio route needs a non-null contentId, while the video route passes
                    // contentId through even when it is null.
                    if (content.objType == 1) {
                        val id = content.contentId
                        if (id != null) {
                            Router.navigate(
                                activity,
                                RouteSchema.SchemaBuilder("/audio/play")
                                    .putString("id", id)
                                    .putString("refer", "history")
                                    .toUrlString()
                            )
                        }
                    } else {
                        ActivityTracker.getInstance().build("/course/video/info")
                            .withString("video_id", content.contentId)
                            .withString("from", "history")
                            .navigation(item.context)
                    }
                }
            }
        })
        binding.mRecyclerView.adapter = mHistoryListAdapter
        binding.mRecyclerView.layoutManager = GridLayoutManager(requireContext(), spanCount)
    }

    private fun initViewModel() {
        // Collection runs in the fragment's lifecycleScope and is suspended while the fragment is
        // below CREATED.
        lifecycleScope.launchWhenCreated {
            viewModel.historyItems.collect { playHistory ->
                showHistory(playHistory)
            }
        }
    }

    private fun scrollToTop() {
        binding.mRecyclerView.scrollToPosition(0)
    }

    private fun showHistory(log: List<ContentItem>?) {
        // A null list and an empty list both show the empty state.
        if (log.isNullOrEmpty()) {
            statusHelper.showEmpty()
        } else {
            statusHelper.showContent()
            // The scroll runs in the commit callback, after the diff has been applied, so position
            // 0 is the first item of the new list.
            mHistoryListAdapter.submitList(log) {
                scrollToTop()
            }
        }
    }

    companion object {
        private const val KEY_TYPE = "param_type"

        /**
         * The value lives on the companion, so it is shared by all instances rather than held per
         * fragment.
         */
        private var selectedPosition = -1
        /**
         * Stores the type under KEY_TYPE, which onViewCreated reads back.
         */
        fun newInstance(type: String): PlayHistoryFragment {
            val args = Bundle()
            args.putString(KEY_TYPE, type)

            val fragment = PlayHistoryFragment()
            fragment.arguments = args

            return fragment
        }

        fun setSelectedPosition(position: Int) {
            selectedPosition = position
        }
    }
}
