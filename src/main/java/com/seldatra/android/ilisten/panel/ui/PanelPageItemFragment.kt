/*
 * Loads and shows one tab's page. onCreateView keeps the list and empty view, and onViewCreated
 * attaches the adapter and exposure tracking before calling loadPanel. loadPanel runs on the view
 * lifecycle's scope, so a load still running when the view is destroyed is cancelled with it. Its
 * result either reaches adapter.submitList or switches the page to the empty view. onDestroyView
 * detaches the adapter and clears both view references.
 */
package com.seldatra.android.ilisten.panel.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.network.HomeApi
import app.listing.TabConfig
import app.panel.PanelHolder
import app.panel.PanelLayoutHelper
import com.seldatra.android.ilisten.panel.R
import com.seldatra.android.ilisten.panel.trace.ExposeListener
import com.seldatra.android.ilisten.panel.trace.RecyclerViewExposeUtil
import kotlinx.coroutines.launch
import panel.PanelConfig
import panel.logDebug

/**
 * One page of a panel: the layout its tab names (TabConfig.tabValue), loaded from
 * homepage/layout/content, built into modules by PanelBuilder and shown as a list. A click on an
 * item or a module link goes to PanelConfig's click listener.
 */
class PanelPageItemFragment : Fragment() {

    /**
     * One builder per fragment, reused by every loadPanel call.
     */
    private val panelHolder = PanelHolder()

    private var list: RecyclerView? = null
    private var emptyView: TextView? = null

    /**
     * Read again from the arguments on each access; it is null when there are no arguments or the
     * value is not a TabConfig.
     */
    val tabConfig: TabConfig? get() = arguments?.getSerializable(ARG_TAB) as? TabConfig

    /**
     * Lazy, so one adapter outlives view recreation; it takes the click listener PanelConfig
     * returns at first use.
     */
    val adapter: PanelModuleAdapter by lazy { PanelModuleAdapter(PanelConfig.getClickListener()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.panel_fragment_page_item, container, false)
        list = root.findViewById(R.id.panel_page_list)
        emptyView = root.findViewById(R.id.panel_page_empty)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the list view nothing is set up and no load starts.
        val recyclerView = list ?: return
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.adapter = adapter
        // Each visible module reports itself (tag 1) and its visible items (tag 2), see the holders.
        RecyclerViewExposeUtil(recyclerView, object : ExposeListener {
            override fun onExpose(itemView: View, isVisible: Boolean, position: Int) {
                // Views reported hidden are dropped here, so the holders' listeners only ever
                // receive isVisible = true.
                if (!isVisible) return
                (itemView.getTag(RecyclerViewExposeUtil.exposeTag1Id) as? ExposeListener)?.onExpose(itemView, true, position)
                // Tag 2 is either a listener called directly or a nested RecyclerViewExposeUtil
                // for a module's own item list, which then reports its own exposures.
                when (val inner = itemView.getTag(RecyclerViewExposeUtil.exposeTag2Id)) {
                    is ExposeListener -> inner.onExpose(itemView, true, position)
                    is RecyclerViewExposeUtil -> inner.reportExposure()
                }
            }
        })
        loadPanel()
    }

    fun loadPanel() {
        val tab = tabConfig
        // With no tab or an empty tabValue, nothing is requested and the empty view shows.
        val layoutId = tab?.tabValue?.takeIf { it.isNotEmpty() } ?: return showEmpty()
        viewLifecycleOwner.lifecycleScope.launch {
            val result = HomeApi().loadLayoutContent(layoutId, null)
            val page = result.data
            // A failed call and a missing page both end in the empty view; the error only goes to
            // the debug log.
            if (!result.isSuccess || page == null) {
                logDebug { "panel $layoutId failed: ${result.errorMessage}" }
                showEmpty()
                return@launch
            }
            // The server's position wins; the tab's panelPosition only fills it in when it is
            // missing.
            if (page.position == null) {
                page.position = tab.panelPosition
            }
            // buildPanel may return null, and alignModules runs only on a built panel; a null
            // result or a panel without slices both show the empty view.
            val vo = panelHolder.buildPanel(page)?.let { PanelLayoutHelper().alignModules(it) }
            if (vo == null || vo.slices.isEmpty()) {
                showEmpty()
                return@launch
            }
            emptyView?.visibility = View.GONE
            list?.visibility = View.VISIBLE
            // toList hands the ListAdapter a new list, so later changes to vo.slices do not touch
            // the list being diffed.
            adapter.submitList(vo.slices.toList())
        }
    }

    private fun showEmpty() {
        list?.visibility = View.GONE
        emptyView?.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        // Unhooks the RecyclerView from the adapter, which the fragment keeps across views.
        list?.adapter = null
        list = null
        emptyView = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_TAB = "tab_config"

        /**
         * The tab travels in the arguments as a Serializable, so a recreated fragment finds it
         * again.
         */
        fun newInstance(tab: TabConfig): PanelPageItemFragment {
            return PanelPageItemFragment().apply {
                arguments = Bundle().apply { putSerializable(ARG_TAB, tab) }
            }
        }
    }
}
