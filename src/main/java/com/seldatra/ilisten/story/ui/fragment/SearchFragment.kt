/*
 * Runs the search screen, both as its own activity and as a tab of the main screen. The search
 * view reports back through SearchListener: a non-empty search calls showResults, which passes the
 * keyword to SearchVM, hides the history and rank areas and puts a SearchResultFragment in
 * searchResultContainer. Clearing the box, or cancelling on a tab, calls hideResults, which
 * restores those areas and removes that child. Under the box, SearchVM's state feeds the hint and
 * the history tags, its hot state feeds the bubble view, and RankListVM feeds the rank pages
 * through rankAdapters. Keyword and tab arguments start a search only on first creation.
 */
package com.seldatra.ilisten.story.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.buying.Router
import app.feature.FeatureGate
import app.story.model.ContentVO
import app.story.model.SearchHistoryItem
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.seldatra.ilisten.base.utils.ItemClickListener
import com.seldatra.ilisten.story.R
import com.seldatra.ilisten.story.ui.SearchActivity
import com.seldatra.ilisten.story.databinding.StyFragmentSearchBinding
import com.seldatra.ilisten.story.ui.adapter.SearchHistoryAdapter
import com.seldatra.ilisten.story.ui.adapter.SearchRankListAdapter
import com.seldatra.ilisten.story.ui.view.SearchView
import com.seldatra.ilisten.story.viewmodel.RankListVM
import com.seldatra.ilisten.story.viewmodel.SearchVM
import kotlinx.coroutines.flow.collectLatest

/**
 * 搜索页: the search box, the search history, the hot words and the audio and video ranks; a
 * search shows [SearchResultFragment] over them until the box is cleared.
 */
class SearchFragment : Fragment(), SearchView.SearchListener {

    private lateinit var binding: StyFragmentSearchBinding

    /**
     * Both view models are scoped to this fragment, so each instance of the screen has its own
     * history, hot and rank state.
     */
    private val searchVM: SearchVM by viewModels()
    private val rankVM: RankListVM by viewModels()

    /**
     * One adapter per rank page, audio at 0 and video at 1; they live as long as the fragment, so
     * ViewPager2 can rebind any page view to them. rankIndex is the page whose rank was last
     * requested.
     */
    private val rankAdapters = listOf(SearchRankListAdapter(), SearchRankListAdapter())
    private var rankIndex = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StyFragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.searchView.init(requireActivity(), this)
        setupHistory()
        setupHotSearch()
        setupRanks()
        val keyword = arguments?.getString(ARG_KEYWORD)
        // Skipped when state is restored, so a recreated fragment does not submit the argument
        // keyword a second time.
        if (!keyword.isNullOrEmpty() && savedInstanceState == null) {
            binding.searchView.setKeyWord(keyword)
            binding.searchView.submitSearch(keyword, arguments?.getString(ARG_TAB) ?: "")
        }
    }

    private fun setupHistory() {
        binding.btnHistoryClear.setOnClickListener { searchVM.clearSearchHistory() }
        // from when the page shows: a main screen's tab is started before the preload's default key comes
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            searchVM.state.collectLatest { state ->
                if (state.defaultSearchKey.isNotEmpty()) {
                    binding.searchView.setHint(state.defaultSearchKey)
                }
                showHistory(state.historyList)
            }
        }
    }

    private fun showHistory(list: List<SearchHistoryItem>) {
        // The flow layout's adapter and the click handler share this copy, so a tap's position
        // maps to the tag shown; an out-of-range position or a null name returns false.
        val items: MutableList<SearchHistoryItem?> = list.toMutableList()
        binding.historyFlowLayout.setAdapter(SearchHistoryAdapter(items, false, null))
        binding.historyFlowLayout.setOnTagClickListener { _, position, _ ->
            val key = items.getOrNull(position)?.name ?: return@setOnTagClickListener false
            binding.searchView.setKeyWord(key)
            binding.searchView.submitSearch(key, "History")
            true
        }
        // The tags and clear button show only when there is history; otherwise the empty hint
        // shows.
        binding.historyFlowLayout.isVisible = list.isNotEmpty()
        binding.btnHistoryClear.isVisible = list.isNotEmpty()
        binding.hintHistoryEmpty.isVisible = list.isEmpty()
    }

    private fun setupHotSearch() {
        binding.btnHotSearchRefresh.setOnClickListener { searchVM.refreshHotSearch() }
        binding.icoHotSearchRefresh.setOnClickListener { searchVM.refreshHotSearch() }
        binding.circlePacking.setOnItemClickListener { vo ->
            binding.searchView.setKeyWord(vo.text)
            binding.searchView.submitSearch(vo.text, "Hot")
        }
        // Only Success and Error change the hot area; any other state leaves it as it was.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            searchVM.getResultState().collectLatest { state ->
                when (state) {
                    is SearchVM.HotState.Success -> {
                        binding.grpAreaHotSearch.isVisible = true
                        binding.circlePacking.setData(state.data)
                    }
                    is SearchVM.HotState.Error -> binding.grpAreaHotSearch.isVisible = false
                    else -> {}
                }
            }
        }
        // Requested for every new view, so the hot words load again each time the view is created.
        searchVM.refreshHotSearch()
    }

    private fun setupRanks() {
        rankAdapters.forEachIndexed { index, adapter ->
            adapter.clickListener = object : ItemClickListener {
                override fun onItemClick(item: View, position: Int) {
                    // A row whose tag is not a ContentVO, or content without a router, does
                    // nothing on tap.
                    val content = item.tag as? ContentVO ?: return
                    content.router?.let { Router.openPathOrUrl(requireContext(), it) }
                }
            }
        }
        binding.topViewPager.adapter = RankPagerAdapter()
        val titles = intArrayOf(R.string.sty_search_association_audio, R.string.sty_search_association_video)
        // With video search off only the audio page exists, so the mediator never asks for
        // titles[1].
        val pages = if (FeatureGate.isVideoSearchEnabled()) 2 else 1
        (binding.topViewPager.adapter as RankPagerAdapter).pageCount = pages
        TabLayoutMediator(binding.topTabLayout, binding.topViewPager) { tab: TabLayout.Tab, position: Int ->
            tab.setText(titles[position])
        }.attach()
        binding.topViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // rankIndex is set before loadRank so the collector below puts the result into
                // this page's adapter.
                rankIndex = position
                // RankListVM loads 1 as the video rank and anything else as the audio rank.
                rankVM.loadRank(position)
            }
        })
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            rankVM.rankState.collectLatest { resource ->
                resource.data?.let { rankAdapters[rankIndex].submitList(it) }
            }
        }
    }

    /**
     * One page per rank, each a list with its own adapter.
     */
    private inner class RankPagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Starts at 2; setupRanks sets it to 1 when video search is off.
         */
        var pageCount = 2

        override fun getItemCount(): Int = pageCount

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val list = RecyclerView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                layoutManager = LinearLayoutManager(parent.context)
            }
            // A bare ViewHolder is enough because the page is just the RecyclerView.
            return object : RecyclerView.ViewHolder(list) {}
        }

        /**
         * Binding attaches the position's adapter to the page list, so rows submitted to
         * rankAdapters appear in whichever page view holds that position.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as RecyclerView).adapter = rankAdapters[position]
        }
    }

    private fun showResults(keyword: String, tab: String) {
        // The results list itself is loaded by SearchResultFragment, not by this call.
        searchVM.search(keyword)
        binding.searchResultContainer.isVisible = true
        binding.scrollView.isVisible = false
        binding.clRight.isVisible = false
        // replace drops any earlier result fragment, so each search starts with a fresh list.
        childFragmentManager.beginTransaction()
            .replace(binding.searchResultContainer.id, SearchResultFragment.newInstance(keyword, tab))
            .commitAllowingStateLoss()
    }

    private fun hideResults() {
        binding.searchResultContainer.isVisible = false
        binding.scrollView.isVisible = true
        binding.clRight.isVisible = true
        // Nothing is removed when no result is showing.
        childFragmentManager.findFragmentById(binding.searchResultContainer.id)?.let {
            childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
    }

    /**
     * The cancel button leaves the search screen; on the main screen's tab it closes the results.
     */
    override fun onClear() {
        if (requireActivity() is SearchActivity) requireActivity().finish() else hideResults()
    }

    /**
     * type: what started the search ("Search", "History", "Hot") or the result tab to open
     * ("tab_audio", "tab_video" ...).
     */
    override fun onSearch(keyWord: String, type: String) {
        // Empty keywords are ignored. Any type that does not start with "tab_", such as "History"
        // or "Hot", opens the overview; "tab_video" opens the video list directly.
        if (keyWord.isEmpty()) return
        showResults(keyWord, if (type.startsWith("tab_")) type else "")
    }

    override fun onEmpty() {
        hideResults()
    }

    override fun isSuggestionsEnabled(): Boolean = true

    override fun hasVideo(): Boolean = FeatureGate.isVideoSearchEnabled()

    companion object {
        const val TAG = "frgSearch"
        private const val ARG_KEYWORD = "keyword"
        private const val ARG_TAB = "tab"

        /** As a tab of the main screen: no keyword yet. Its lists are linear, so the grid span goes unused. */
        @Suppress("UNUSED_PARAMETER")
        fun newInstance(spanCount: Int): SearchFragment = newInstance(null, null)

        // A null keyword or tab is left out of the bundle, which onViewCreated treats as no
        // initial search.
        fun newInstance(keyword: String?, tab: String?): SearchFragment {
            return SearchFragment().apply {
                arguments = Bundle().apply {
                    keyword?.let { putString(ARG_KEYWORD, it) }
                    tab?.let { putString(ARG_TAB, it) }
                }
            }
        }
    }
}
