/*
 * Shows the favourites screen as a ViewPager2 of FavoriteFragment pages, one per entry of the view
 * model's tabTypes, with the tab labels taken from the same list. The page shown comes from the
 * view model's selectedTab flow. The routed "type" extra feeds that flow through selectTab, so the
 * pager and tabs are set up before the extra is applied.
 */
package com.seldatra.ilisten.mine.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayoutMediator
import com.seldatra.ilisten.base.BaseActivity
import com.seldatra.ilisten.mine.R
import com.seldatra.ilisten.mine.databinding.ActivityHistoryLayoutBinding
import com.seldatra.ilisten.mine.viewmodel.FavoriteActivityVM

/** The favourites list: one FavoriteFragment a content type, opened on the routed "type". */
@Route(path = "/mine/favoritelist")
class FavoriteActivity : BaseActivity() {
    private val viewModel: FavoriteActivityVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityHistoryLayoutBinding.inflate(layoutInflater).also { setContentView(it.root) }
        binding.toolbar.setTitle(R.string.mine_title_favorite)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int) =
                FavoriteFragment().apply { arguments = bundleOf("param_type" to viewModel.tabTypes[position]) }

            override fun getItemCount() = viewModel.tabTypes.size
        }
        // A tab reads a type of "V" as video and any other type as audio.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(if (viewModel.tabTypes[position] == "V") R.string.mine_title_video else R.string.mine_title_audio)
        }.attach()
        lifecycleScope.launchWhenCreated {
            // The pager jumps without animation, so opening on a given tab shows that tab straight
            // away.
            viewModel.selectedTab.collect { binding.viewPager.setCurrentItem(it, false) }
        }
        intent.getStringExtra("type")?.let { viewModel.selectTab(it) }
    }
}
