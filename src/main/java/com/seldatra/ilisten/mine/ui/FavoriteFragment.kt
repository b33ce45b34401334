/*
 * Shows a paged grid of favorited items of one content type and opens the audio or video for a
 * tapped item. It reloads through the view model on pull-to-refresh, load-more, retry and positive
 * change ticks, and passes favorite-status events of the same type to the view model.
 * onViewCreated must read the type argument first, because the view model factory and the span
 * count both depend on mType. Views, collectors and the first load follow in that order. Each load
 * result goes through bindLoadState to drive the hint layout and refresh layout, and its snapshot
 * is submitted to the adapter.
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
import app.buying.RouteSchema
import app.buying.Router
import app.content.ChapterItem
import app.content.model.Favorite
import app.ui.refresh.bindLoadState
import com.seldatra.android.widget.hintlayout.HintLayout
import com.seldatra.ilisten.base.utils.OnItemClickListener
import com.seldatra.ilisten.base.widget.SpaceItemDecoration
import com.seldatra.ilisten.mine.R
import com.seldatra.ilisten.mine.databinding.FragmentPocketContentLayoutBinding
import com.seldatra.ilisten.mine.ui.adapter.FavoriteListRecycleAdapter
import com.seldatra.ilisten.mine.viewmodel.FavoriteViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import hint.ui.RetryListener
import kotlinx.coroutines.flow.collectLatest
import bus.EventBus

class FavoriteFragment : Fragment() {
    private lateinit var mType: String
    private lateinit var binding: FragmentPocketContentLayoutBinding
    /**
     * Created on first access with mType, so nothing may touch viewModel before onViewCreated
     * assigns mType, or the lateinit read throws.
     */
    private val viewModel: FavoriteViewModel by viewModels {
        FavoriteViewModel.Factory(mType)
    }
    private lateinit var mFavoriteAdapter: FavoriteListRecycleAdapter

    /**
     * Built on first use, after the binding exists, and again for each new view. Retry reloads
     * from the first page.
     */
    private var hintLayoutLazy = newHintLayout()
    /**
     * First read inside the result collector, so the builder sees the binding of the current view.
     */
    private val hintLayout get() = hintLayoutLazy.value

    private fun newHintLayout() = lazy {
        HintLayout.Builder(binding.mSmartRefresh).setListener(object : RetryListener{
            override fun onRetry() {
                viewModel.loadFavorite(true)
            }
        }).build()
    }

    private val horizontalSpacing: Int by lazy {
        resources.getDimensionPixelOffset(R.dimen.mine_sty_card_space_l_r)
    }

    private val verticalSpacing: Int by lazy {
        resources.getDimensionPixelOffset(R.dimen.mine_sty_card_space_t_b)
    }

    /**
     * Computed once per fragment instance: "V" uses the rectangular per-line count, and any other
     * type, including the default "A", uses the square count.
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
        // Replaces the lazy so that a recreated view does not keep a HintLayout built over the
        // previous view's refresh layout.
        hintLayoutLazy = newHintLayout()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument falls back to "A", and mType stays fixed for the fragment's lifetime.
        mType = arguments?.getString("param_type") ?: "A"
        initViews()
        initViewModel()
        viewModel.loadFavorite(true)
    }

    private fun initViews() {

        binding.mSmartRefresh.setOnRefreshListener {
            handleRefresh(it)
        }

        binding.mSmartRefresh.setOnLoadMoreListener {
            handleLoadMore(it)
        }

        mFavoriteAdapter = FavoriteListRecycleAdapter(object : OnItemClickListener<ChapterItem> {
            override fun onItemClick(item: View, index: Int, data: ChapterItem?) {
                // A null item is ignored.
                val chapter = data ?: return

                if (chapter.contentType == "A") {
                    //音频
                    if (chapter.routeUrl.isNullOrEmpty()) {
                        // Without a route URL, audio opens the player with its id, and navigation
                        // is dropped if the id is null.
                        Router.navigate(
                            item.context,
                            RouteSchema.SchemaBuilder("/audio/play")
                                .putString("id", chapter.id ?: return)
                                .putString("refer", "favorited")
                                .toUrlString()
                        )
                    } else {
                        // A non-empty routeUrl takes precedence over the built-in route.
                        Router.openPathOrUrl(item.context, chapter.routeUrl!!)
                    }
                } else if (chapter.contentType == "V") {
                    //视频
                    if (chapter.routeUrl.isNullOrEmpty()) {
                        // Video without a route URL opens the video info page, while content types
                        // other than "A" and "V" do nothing on tap.
                        Router.buildPostcard("/course/video/info")
                            .withString("video_id", chapter.id)
                            .withString("from", "favorited")
                            .navigation(item.context)
                    } else {
                        Router.openPathOrUrl(item.context, chapter.routeUrl!!)
                    }
                }

            }

        })
        binding.mRecyclerView.adapter = mFavoriteAdapter
        // Column count comes from spanCount, so it differs between "V" and other types.
        binding.mRecyclerView.layoutManager = GridLayoutManager(requireContext(), spanCount)
        binding.mRecyclerView.addItemDecoration(
            SpaceItemDecoration(
                horizontalSpacing,
                verticalSpacing
            )
        )

    }

    /**
     * true asks the view model to load again from the first page.
     */
    private fun handleRefresh(refreshLayout: RefreshLayout) {
        viewModel.loadFavorite(true)
    }

    /**
     * false asks for the next page after those already loaded.
     */
    private fun handleLoadMore(refreshLayout: RefreshLayout) {
        viewModel.loadFavorite(false)
    }

    private fun initViewModel() {
        // Collection pauses while the view is below STARTED and ends when the view lifecycle is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.changeTick.collectLatest {
                // Only a positive tick triggers a full reload, and collectLatest drops work for a
                // tick superseded by a newer one.
                if (it > 0) {
                    // data changed  --> refresh list
                    viewModel.loadFavorite(true)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.resultFlow.collectLatest { result ->
                result.bindLoadState(
                    context = requireContext(),
                    hintController = hintLayout,
                    layout = binding.mSmartRefresh,
                ) { refresh ->
                    val instance = result.data?.snapshot()
                    // The scroll runs in submitList's commit callback, after the new list is
                    // applied, and only for refresh results, so load-more keeps the current
                    // position.
                    instance?.let {
                        mFavoriteAdapter.submitList(instance){
                            if (refresh) {
                                binding.mRecyclerView.scrollToPosition(0)
                            }
                        }
                    }

                }
            }
        }

        // 收藏/取消后,自动更新界面
        EventBus.get("favoriteStatus", Favorite::class.java).observe(viewLifecycleOwner) { fav ->
            this.onFavoriteStatusChanged(fav)
        }
    }

    private fun onFavoriteStatusChanged(fav: Favorite) {

        // Events for another content type are ignored: with mType "A", a Favorite whose
        // contentType is "V" changes nothing here.
        if (fav.contentType == mType) {
            viewModel.onFavChangedReceived(fav.contentId, fav.isFavorite)
        }
    }

    companion object {
        /**
         * Held in the companion, so one value is shared by every FavoriteFragment instance.
         */
        private var pageIndex: Int = -1
        /**
         * Stores the type under "param_type", the key onViewCreated reads.
         */
        fun newInstance(
            type: String
        ): FavoriteFragment {
            val args = Bundle()
            args.putString("param_type", type)
            val fragment = FavoriteFragment()
            fragment.arguments = args
            return fragment
        }
        fun setPageIndex(index: Int) {
            pageIndex = index
        }
    }
}
