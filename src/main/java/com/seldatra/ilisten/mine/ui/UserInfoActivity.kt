/*
 * Shows profile editing and tag editing as ViewPager2 pages, one per entry of the view model's
 * tabs, with each page's fragment built from a route. The routed "type" extra goes to setTab, and
 * the view model's tabIndex then moves the pager. A null index is skipped until a tab has been
 * set.
 */
package com.seldatra.ilisten.mine.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.buying.Router
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayoutMediator
import com.seldatra.ilisten.base.BaseActivity
import com.seldatra.ilisten.mine.R
import com.seldatra.ilisten.mine.databinding.ActivityHistoryLayoutBinding
import com.seldatra.ilisten.mine.viewmodel.UserInfoActivityVM
import kotlinx.coroutines.flow.filterNotNull

/** Profile edit and tag edit, opened on the routed "type" ("profile" or "tag"). */
@Route(path = "/mine/user/edit")
class UserInfoActivity : BaseActivity() {
    private val viewModel: UserInfoActivityVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityHistoryLayoutBinding.inflate(layoutInflater).also { setContentView(it.root) }
        binding.toolbar.setTitle(R.string.mine_user_edit_title)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            // A tab of "tag" opens the tag editor route and any other value opens the profile
            // editor route. Whatever the route resolves to must be a Fragment for the cast to
            // hold.
            override fun createFragment(position: Int) = Router.buildFragment(
                if (viewModel.tabs[position] == "tag") "/mine/user/tag/edit" else "/mine/user/profile/edit"
            ).navigation() as Fragment

            override fun getItemCount() = viewModel.tabs.size
        }
        // Labels use the same "tag" test as the pages, so each label matches the page beside it.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(if (viewModel.tabs[position] == "tag") R.string.mine_title_user_tags else R.string.mine_user_edit_title)
        }.attach()
        lifecycleScope.launchWhenCreated {
            viewModel.tabIndex.filterNotNull().collect { binding.viewPager.setCurrentItem(it, false) }
        }
        intent.getStringExtra("type")?.let { viewModel.setTab(it) }
    }
}
