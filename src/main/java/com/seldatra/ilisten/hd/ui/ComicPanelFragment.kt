/*
 * Builds the comic panel. Its factory stores the panel position, the red comic theme, the top
 * padding and an optional selected tab in the arguments bundle. fillContainer then places a
 * PanelADFragment that gets only the comic search background, so it loads no banner and no nested
 * fragment.
 */
package com.seldatra.ilisten.hd.ui

import android.os.Bundle
import androidx.fragment.app.FragmentContainerView
import com.seldatra.android.common.utils.getTopHoldSpace
import com.seldatra.android.ilisten.panel.ui.PanelPagerFragment
import com.seldatra.ilisten.hd.R

class ComicPanelFragment : PanelPagerFragment() {
    /**
     * commitNow runs the transaction synchronously, so the child fragment is attached before this
     * method returns.
     */
    override fun fillContainer(container: FragmentContainerView) {
        childFragmentManager.beginTransaction()
            .replace(container.id,
                PanelADFragment.newInstance(
                    searchBackground = R.drawable.bg_search_button_comic
                ),
                "ComicPanelADFragment")
            .commitNow()
    }

    companion object ComicPanelFactory {
        fun newInstance(tabSelected: String?=null, extra: String?=null): ComicPanelFragment {
            return ComicPanelFragment().apply { arguments = Bundle().apply {
                putString("panel_pos", "comic")
                putInt("theme", R.style.AppPanelRed_Comic)
                // The top padding is computed once, when the fragment is created, and stored as a
                // number.
                putInt("top_padding", getTopHoldSpace())
                // When no tab is given, the key is left out rather than stored as null.
                tabSelected?.apply { putString("tab_selected", this) }
            } }
        }
    }
}
