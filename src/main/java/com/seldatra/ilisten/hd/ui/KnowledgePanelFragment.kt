/*
 * Builds the knowledge panel. It uses the green knowledge theme, and its ad fragment loads a
 * single right-hand banner. The factory fills the same argument keys as the other panels, and
 * fillContainer swaps the ad fragment into the given container synchronously through commitNow.
 */
package com.seldatra.ilisten.hd.ui

import android.os.Bundle
import androidx.fragment.app.FragmentContainerView
import com.seldatra.android.common.utils.getTopHoldSpace
import com.seldatra.android.ilisten.panel.ui.PanelPagerFragment
import com.seldatra.ilisten.hd.R

class KnowledgePanelFragment : PanelPagerFragment() {
    override fun fillContainer(container: FragmentContainerView) {
        childFragmentManager.beginTransaction()
            .replace(container.id,
                PanelADFragment.newInstance(
                    adRight = "hd_homeknowledgetop4",
                    searchBackground = R.drawable.bg_search_button_knowledge
                ),
                "KnowledgePanelADFragment")
            .commitNow()
    }

    companion object KnowledgePanelFactory {
        fun newInstance(tabSelected: String?=null, extra: String?=null): KnowledgePanelFragment {
            return KnowledgePanelFragment().apply { arguments = Bundle().apply {
                putString("panel_pos", "knowledge")
                putInt("theme", R.style.AppPanelGreen_Knowledge)
                putInt("top_padding", getTopHoldSpace())
                // The selected tab is stored only when it is non-null.
                tabSelected?.apply { putString("tab_selected", this) }
            } }
        }
    }
}
