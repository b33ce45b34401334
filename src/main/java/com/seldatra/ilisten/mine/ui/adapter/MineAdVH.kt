/*
 * Shows a banner ad inside a module list row and resizes the row depending on whether an ad
 * arrives. Each bind builds a new AdLoader on the container, with the user's age and the position
 * key "mine". The loader is tied to the given lifecycle owner and shown at once. The banner
 * callbacks expand the row to full width and content height on load, or collapse it to zero size
 * and GONE on failure. Ad clicks open the URL through Router.
 */
package com.seldatra.ilisten.mine.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.ads.AdLoader
import app.buying.Router
import app.player4.PlayerParams
import com.seldatra.ilisten.base.adapter.BaseBindingVH
import com.seldatra.ilisten.mine.databinding.MineItemAdBinding
import app.content.ItemGroup as ModuleVo
import banner.BannerListener
import session.UserSession

/**
 * lifecycleOwner comes from MineModuleAdapter and is shared by every ad holder it creates.
 */
class MineAdVH(
    val binding: MineItemAdBinding,
    val lifecycleOwner: LifecycleOwner
) :
    BaseBindingVH<ModuleVo>(binding) {

    override fun bind(vo: ModuleVo) {
        // When there is no age range, the age sent with the request is 0; otherwise it is the
        // pair's first value.
        val ageRange = UserSession.getAgeRange()
        // Every bind, including a rebind after recycling, creates another loader and requests an
        // ad again.
        AdLoader()
            .setAd(binding.mineAdContainer)
            .setParams(
                PlayerParams.Builder()
                    .putAgeValue(ageRange?.first ?: 0)
                    .withPosition("mine")
                    .build()
            )
            .bindLifecycle(lifecycleOwner)
            .loadAd(object : BannerListener {
                override fun onLoaded() {
                    super.onLoaded()
                    // layoutParams is null before the view has been attached, and then neither the
                    // resize nor the visibility change inside apply runs.
                    itemView.layoutParams?.apply {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                        itemView.visibility = View.VISIBLE
                    }
                }

                // onShowing, onHidden and onDestroyed only defer to the BannerListener defaults.
                override fun onShowing() {
                    super.onShowing()
                }

                override fun onClick(url: String) {
                    Router.openUrl(binding.mineAdContainer.context, url)
                }

                // collapse the item when no ad can be shown
                override fun onFailed() {
                    super.onFailed()
                    // The row is shrunk to zero and set GONE, so a failed ad leaves no gap in the
                    // list.
                    itemView.layoutParams?.apply {
                        width = 0
                        height = 0
                        itemView.visibility = View.GONE
                    }
                }

                override fun onHidden() {
                    super.onHidden()
                }

                override fun onDestroyed() {
                    super.onDestroyed()
                }
            })
            .show()
    }
}
