/*
 * Shows a search button, up to two ad banners and an optional nested fragment. All of them are
 * configured from argument keys that the companion factory writes. The view is inflated in
 * onCreateView, and setup is deferred until the fragment is resumed. Each banner's visibility is
 * driven by its load listener, and the nested fragment is resolved from a route path.
 */
package com.seldatra.ilisten.hd.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import app.ads.AdLoader
import app.ads.ParamsMap
import app.buying.Router
import router.navigateToFragmentOrNull
import com.seldatra.android.ad.view.ADBannerView
import com.seldatra.ilisten.hd.databinding.FragmentPanelAdBinding
import banner.BannerLoadListener
import session.UserSession

class PanelADFragment : Fragment(){

    /**
     * Assigned in onCreateView; setupViews relies on it being set first.
     */
    private lateinit var binding: FragmentPanelAdBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPanelAdBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // launchWhenResumed holds setup until the fragment is resumed, so ads and the child
        // fragment start loading only once the panel is in the foreground.
        lifecycleScope.launchWhenResumed {
           setupViews()
        }
    }

    private fun setupViews() {
        binding.searchButton.setOnClickListener {
            Router.openPathOrUrl(requireContext(), "/story/search")
        }
        // getInt returns 0 for a missing key, so the null check guards only a missing bundle. The
        // factory always writes ad_search.
        arguments?.getInt("ad_search")?.apply { binding.searchButton.setBackgroundResource(this) }

        // Each placement is independent, and a missing key skips that banner entirely.
        var placement: String? = arguments?.getString("ad_left")
        if (placement != null) {
            loadBanner(binding.adLeft, placement)
        }

        placement = arguments?.getString("ad_right")
        if (placement != null) {
            loadBanner(binding.adRight, placement)
        }

        val frgPath = arguments?.getString("frg_path")
        if (frgPath != null) {
            loadFragment(binding.frgHolder, frgPath)
        }
    }

    private fun loadBanner(banner: ADBannerView, placement: String) {
        AdLoader.AdLoaderBuilder(this, placement)
            .putParams(ParamsMap().setAge((UserSession.getAgePair()?.second?:UserSession.getDefaultAge()).toString()))
            .build(banner, object : BannerLoadListener {
                // The banner is made visible only once the loader reports something to show.
                override fun onShow() {
                    banner.visibility = View.VISIBLE
                }

                override fun onHide() {
                    banner.visibility = View.GONE
                }

                override fun onOpenUri(uri: String) {
                    Router.openPathOrUrl(requireContext(), uri, null)
                }
            }).show()
    }

    private fun loadFragment(container: FragmentContainerView, path: String) {
        // When the path does not resolve to a fragment, nothing happens and the holder keeps its
        // layout visibility.
        navigateToFragmentOrNull(Router.buildFragmentPostcard(path))?.apply {
            container.visibility = View.VISIBLE

            // The explicit this@PanelADFragment is needed because, inside apply, this is the
            // resolved child fragment.
            val tran = this@PanelADFragment.childFragmentManager.beginTransaction()
            tran.replace(container.id, this)
            // Unlike the panels' commitNow, this commit is asynchronous.
            tran.commit()
        }
    }

    companion object PanelADFactory {
        fun newInstance(
            adLeft: String?=null, adRight: String?=null,
            @DrawableRes searchBackground: Int,
            frgPath: String?=null):
                PanelADFragment {
            // Only the non-null strings are stored, which is why setupViews can treat a missing
            // key as "not configured".
            return PanelADFragment().apply { arguments = Bundle().apply {
                adLeft?.apply { putString("ad_left", this) }
                adRight?.apply { putString("ad_right", this) }
                putInt("ad_search", searchBackground)
                frgPath?.apply { putString("frg_path", this) }
            } }
        }
    }

}
