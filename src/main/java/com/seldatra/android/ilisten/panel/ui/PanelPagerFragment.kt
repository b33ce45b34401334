/*
 * Sets up a panel screen in a fixed order. onCreateView inflates under the optional theme.
 * onViewCreated applies the top padding, hands the header container to fillContainer, then calls
 * loadTabs. loadTabs requests the navigation on the view lifecycle's scope and passes the
 * resulting tab list, possibly empty, to showTabs. showTabs builds the pager adapter, ties the tab
 * bar to it, picks the first page and starts reporting page changes. The pager and tab bar
 * references are held only between onViewCreated and onDestroyView.
 */
package com.seldatra.android.ilisten.panel.ui

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.home.network.HomeApi
import app.listing.TabConfig
import app.listing.TabConfigMapper
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.seldatra.android.ilisten.panel.R
import com.seldatra.android.ilisten.panel.trace.EventTracker
import kotlinx.coroutines.launch
import panel.PanelConfig
import panel.logDebug

/**
 * A main-screen panel (story, knowledge, comic...): a header that the subclass fills
 * (fillContainer), the panel's tabs from homepage/nav for its position and the reader's age range,
 * and one PanelPageItemFragment per tab. Arguments: panel_pos, theme, top_padding, tab_selected
 * (the tab's value or id to show first; else the tab the server marks default).
 */
open class PanelPagerFragment : Fragment() {

    /**
     * Readable from outside but set only by showTabs; it stays empty until the navigation has been
     * shown.
     */
    var tabs: List<TabConfig> = emptyList()
        private set

    private var pager: ViewPager2? = null
    private var tabLayout: TabLayout? = null

    /**
     * Falls back to "story" when no position argument was given.
     */
    val panelPosition: String get() = arguments?.getString("panel_pos") ?: "story"

    /** Puts the panel's header (search button, banners) into the container. */
    open fun fillContainer(container: FragmentContainerView) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A theme of 0, or no argument, keeps the caller's inflater; any other value inflates the
        // layout under a wrapper of that theme.
        val theme = arguments?.getInt("theme") ?: 0
        val themed = if (theme != 0) inflater.cloneInContext(ContextThemeWrapper(requireContext(), theme)) else inflater
        return themed.inflate(R.layout.panel_fragment_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the top padding is replaced, and it is 0 when the argument is missing.
        view.setPadding(view.paddingLeft, arguments?.getInt("top_padding") ?: 0, view.paddingRight, view.paddingBottom)
        pager = view.findViewById(R.id.panel_pager_content)
        tabLayout = view.findViewById(R.id.panel_pager_tabs)
        // The !! throws if the layout has no header container.
        fillContainer(view.findViewById(R.id.panel_pager_header)!!)
        loadTabs()
    }

    fun loadTabs() {
        val position = panelPosition
        val range = PanelConfig.getParamsProvider()?.getAgeRange()
        viewLifecycleOwner.lifecycleScope.launch {
            // Each age bound is sent only when it is zero or more; a negative bound, or no range
            // provider, sends null in its place.
            val result = HomeApi().loadNavigation(
                position, null,
                range?.first?.takeIf { it >= 0 }?.toString(),
                range?.second?.takeIf { it >= 0 }?.toString()
            )
            // A failure is only logged; the tabs still come from result.data, and a null data or
            // list gives no tabs.
            if (!result.isSuccess) {
                logDebug { "nav $position failed: ${result.errorMessage}" }
            }
            // mapNotNull drops entries that TabConfigMapper does not turn into a tab.
            showTabs(result.data?.list?.mapNotNull { TabConfigMapper.toTabConfig(it, position) } ?: emptyList())
        }
    }

    private fun showTabs(list: List<TabConfig>) {
        // If the view is already gone, the list is dropped and tabs keeps its previous value.
        val pager = pager ?: return
        val tabLayout = tabLayout ?: return
        tabs = list
        // Pages are created lazily, one PanelPageItemFragment per tab, when the pager asks for
        // them.
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = list.size

            override fun createFragment(position: Int): Fragment = PanelPageItemFragment.newInstance(list[position])
        }
        TabLayoutMediator(tabLayout, pager) { tab, index -> tab.text = list[index].title }.attach()
        // One tab needs no tab bar.
        tabLayout.visibility = if (list.size > 1) View.VISIBLE else View.GONE
        val wanted = arguments?.getString("tab_selected")
        // The first tab whose value or id equals tab_selected wins, then the first default tab,
        // then 0. For tabs [a, b(default), c]: "c" selects 2, no argument selects 1, and with no
        // default tab it is 0; an empty list also gives 0.
        val index = list.indexOfFirst { wanted != null && (it.tabValue == wanted || it.tabId == wanted) }
            .takeIf { it >= 0 } ?: list.indexOfFirst { it.isDefaultSelected }.coerceAtLeast(0)
        // false jumps straight to the page without a scroll animation.
        pager.setCurrentItem(index, false)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // getOrNull skips a position that has no tab in the list.
                list.getOrNull(position)?.let { EventTracker.trackNavClick(it) }
            }
        })
    }

    /**
     * Clears the views so a late call to showTabs returns early instead of touching a destroyed
     * layout.
     */
    override fun onDestroyView() {
        pager = null
        tabLayout = null
        super.onDestroyView()
    }
}
