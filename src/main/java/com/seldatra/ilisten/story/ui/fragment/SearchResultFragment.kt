/*
 * Loads and lists the search results for the keyword in its arguments. onViewCreated wires row
 * taps and calls load with the argument tab. A tap on a "more" row calls load again with that
 * row's tab, so one fragment moves from the overview to a single kind in place. load chooses a
 * SearchResultUC call by tab, runs it on the IO dispatcher and replaces the whole list with the
 * result, or with one not-found row.
 */
package com.seldatra.ilisten.story.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.buying.Router
import app.story.model.SearchItemVO
import app.story.model.SectionData
import com.seldatra.ilisten.base.utils.ItemClickListener
import com.seldatra.ilisten.story.R
import com.seldatra.ilisten.story.ui.adapter.SearchResultListItemAdapter
import com.seldatra.ilisten.story.usecase.SearchResultUC
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource

/**
 * The results of one keyword. Without a tab it shows the overview (the first audios and videos,
 * each section with a "more" row); a "more" row or a tab ("tab_audio", "tab_video", "tab_topic",
 * "tab_user", "tab_comic") lists that kind alone.
 */
class SearchResultFragment : Fragment() {

    private lateinit var recyclerView: RecyclerView
    /**
     * Both are created with the fragment rather than with the view, so they survive the view being
     * destroyed and rebuilt.
     */
    private val adapter = SearchResultListItemAdapter()
    private val useCase = SearchResultUC()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        recyclerView = RecyclerView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            layoutManager = LinearLayoutManager(inflater.context)
        }
        return recyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.itemClickListener = object : ItemClickListener {
            override fun onItemClick(item: View, position: Int) {
                // The position is looked up in the list shown now; a stale position gives null and
                // the tap is ignored.
                val vo = adapter.currentList.getOrNull(position) ?: return
                // Row type 5 is the "more" row; its moreTabTypePosition names the tab to load.
                if (vo.itemType == 5) {
                    load(vo.moreTabTypePosition)
                } else if (vo.routerUrl.isNotEmpty()) {
                    Router.openPathOrUrl(requireContext(), vo.routerUrl)
                }
            }
        }
        recyclerView.adapter = adapter
        load(arguments?.getString(ARG_TAB) ?: "")
    }

    private fun load(tab: String) {
        val keyword = arguments?.getString(ARG_KEYWORD) ?: return
        // Launched in the view's lifecycle scope, so a load is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val result: Resource<SectionData> = withContext(Dispatchers.IO) {
                // The overview and the three named tabs each have their own call; any other tab,
                // such as "tab_user" or "tab_comic", goes to getSearchItemList with the tab passed
                // through as given.
                when (tab) {
                    "" -> useCase.loadSearchRecommendList(keyword, null)
                    "tab_audio" -> useCase.loadSearchAudioList(keyword, PAGE_SIZE, "", null)
                    "tab_video" -> useCase.loadSearchVideoList(keyword, PAGE_SIZE, "", null)
                    "tab_topic" -> useCase.loadSearchTopicList(keyword, PAGE_SIZE, "", null)
                    else -> useCase.getSearchItemList(keyword, tab, PAGE_SIZE, "")
                }
            }
            val items = result.data?.items.orEmpty()
            // A failed resource has no data, so it also shows the not-found row: a network error
            // reads the same as no results.
            adapter.submitList(items.ifEmpty { listOf(emptyItem(keyword)) })
            // Back to the top, because the new list can be a different kind from the one that was
            // scrolled.
            recyclerView.scrollToPosition(0)
        }
    }

    private fun emptyItem(keyword: String) = SearchItemVO().apply {
        // Type 99 is the row the adapter shows when nothing is found; searchWords carries the
        // keyword.
        itemType = 99
        title = getString(R.string.sty_search_no_found)
        searchWords = keyword
    }

    companion object {
        private const val ARG_KEYWORD = "keyword"
        private const val ARG_TAB = "tab"
        private const val PAGE_SIZE = 20

        fun newInstance(keyword: String, tab: String?): SearchResultFragment {
            return SearchResultFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_KEYWORD, keyword)
                    tab?.let { putString(ARG_TAB, it) }
                }
            }
        }
    }
}
