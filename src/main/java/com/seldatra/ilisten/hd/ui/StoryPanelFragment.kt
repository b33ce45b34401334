/*
 * Builds the story-style panel. Its ad fragment gets a left banner only on the "story" position,
 * always a right banner, and a reminder fragment when the slip service is available. The position
 * passed to the factory drives that choice inside fillContainer, because fillContainer reads it
 * back from the arguments.
 */
package com.seldatra.ilisten.hd.ui

import android.os.Bundle
import androidx.fragment.app.FragmentContainerView
import app.buying.Router
import com.seldatra.android.common.utils.getTopHoldSpace
import com.seldatra.android.ilisten.panel.ui.PanelPagerFragment
import com.seldatra.ilisten.hd.R
import com.seldatra.ilisten.service.ISlipService

class StoryPanelFragment : PanelPagerFragment() {

    override fun fillContainer(container: FragmentContainerView) {
        childFragmentManager.beginTransaction()
            .replace(container.id,
                PanelADFragment.newInstance(
                    // The left banner is only shown on the "story" panel
                    adLeft = if (arguments?.getString("panel_pos").let { if (it == "story") it else null } != null) "hd_homepagetop1" else null,
                    adRight = "hd_homestorytop3",
                    searchBackground = R.drawable.bg_search_button_story,
                    frgPath = if (Router.getServiceInstance(ISlipService::class.java) != null) "/slip/frg/remind" else null
                ),
                "StoryPanelADFragment")
            .commitNow()

    }

    companion object StoryPanelFactory {

        fun newInstance(panelPosition: String = "story", tabSelected: String?=null, extra: String?=null):
                StoryPanelFragment {
            return StoryPanelFragment().apply { arguments = Bundle().apply {
                // fillContainer reads this position back to decide on the left banner. Unlike the
                // comic and knowledge factories, no theme is stored.
                putString("panel_pos", panelPosition)

                putInt("top_padding", getTopHoldSpace())

                tabSelected?.apply {
                    putString("tab_selected", this)
                }
            } }
        }
    }


}
