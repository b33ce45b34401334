/*
 * Shows a two-tab screen whose pages are fragments fetched by route path, with the selected tab
 * driven by a view model. onCreate builds the toolbar, pager and tab mediator, then collects the
 * view model's selected tab index to move both the tab strip and the pager. Only on a fresh start
 * does it pass the routed type to the view model, so a recreated activity does not reset the tab.
 */
package com.seldatra.ilisten.mine.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayoutMediator
import com.seldatra.ilisten.base.BaseActivity
import com.seldatra.ilisten.mine.R
import com.seldatra.ilisten.mine.databinding.ActivityAuthListLayoutBinding
import com.seldatra.ilisten.mine.viewmodel.MyAuthListActivityVM
import com.seldatra.android.ActivityTracker

@Route(extras = 1, path = "/mine/auth/list")
class MyAuthListActivity : BaseActivity() {
    @JvmField
    @Autowired(name = "type")
    var type: String? = TabType.Album

    /**
     * Inflating also sets the content view, so the first access, in setupToolbar, attaches the
     * layout.
     */
    private val binding by lazy {
        ActivityAuthListLayoutBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    private val viewModel by viewModels<MyAuthListActivityVM>()

    private fun loadAuthList() {
        // Copied to a local so the smart cast to non-null holds for the mutable property.
        val type = this.type
        if (type != null) {
            viewModel.setTab(type)
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.mineContentTbl)
        binding.mineContentTbl.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    companion object {
        const val TAB_ALBUM = 0
        const val TAB_CHANNEL = 1

        /**
         * Tab Type
         */
        private object TabType {
            const val Album = "A"
        }
    }

    private fun setupViewPager() {
        setupToolbar()

        val tabLayout = binding.contentTl
        val viewPager = binding.contentVp
        // With swiping disabled, pages change only through tab clicks or the selectedTab flow.
        viewPager.isUserInputEnabled = false
        viewPager.adapter = object: FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return viewModel.tabs.size
            }

            override fun createFragment(position: Int): Fragment {
                // Position 0 builds the story list route; every other position builds the course
                // list route.
                return when(position) {
                    TAB_ALBUM ->
                        ActivityTracker.getInstance().build("/story/auth/list").navigation(this@MyAuthListActivity) as Fragment
                    else ->
                        ActivityTracker.getInstance().build("/course/auth/list").navigation(this@MyAuthListActivity) as Fragment
                }
            }
        }

        TabLayoutMediator(tabLayout, viewPager) { tab, i ->
            when(i) {
                TAB_ALBUM -> tab.setText(R.string.mine_auth_story)
                TAB_CHANNEL -> tab.setText(R.string.mine_auth_video)
            }
            // Swallow long clicks on the tab view
            tab.view.setOnLongClickListener {
                // Returning true consumes the long click.
                true
            }
        }.attach()
    }

    private fun observeTabSelection() {
        lifecycleScope.launchWhenCreated {
            viewModel.selectedTab.collect {
                binding.contentTl.getTabAt(it)?.select()
                // Passing false jumps straight to the page without the scroll animation.
                binding.contentVp.setCurrentItem(it, false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupViewPager()
        observeTabSelection()

        if (savedInstanceState == null) {
            loadAuthList()
        }
    }
}
