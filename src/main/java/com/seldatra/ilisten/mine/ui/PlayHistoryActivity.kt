/*
 * Shows the user's play history as tabs over a ViewPager2, with one page per entry in the view
 * model's type list. Tabs are labelled audio for "A" and video for "V". Tab selection is sent to
 * the view model, and positions coming back from its position flow select the tab and move the
 * page. The "type" route extra defaults to "A" and is handed to the view model only on a fresh
 * start. An EventBus event whose data is -1 closes the screen.
 */
package com.seldatra.ilisten.mine.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.seldatra.android.common.util.StatusBarUtil
import com.seldatra.ilisten.base.BaseActivity
import com.seldatra.ilisten.mine.R
import com.seldatra.ilisten.mine.databinding.ActivityHistoryLayoutBinding
import com.seldatra.ilisten.mine.viewmodel.HistoryActivityVM
import bus.EventBus

@Route(path = "/mine/history")
class PlayHistoryActivity : BaseActivity() {

    @JvmField
    @Autowired(name = "type")
    var type: String? = "A"

    /**
     * The first access inflates the layout and sets it as the content view, so that access must
     * happen in onCreate before any view is used.
     */
    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityHistoryLayoutBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    private val viewModel: HistoryActivityVM by viewModels()

    override fun onPreCreate() {
        StatusBarUtil.setup(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates the layout and sets it as content view
        binding
        // Runs before initViewModel so the tabs and pages exist before the first position arrives
        // from the flow.
        setupViewPager()
        initViewModel()

        // Only on first creation, so the route extra is not applied again after the activity is
        // recreated.
        if (savedInstanceState == null) {
            setupType()
        }
    }

    override fun onDestroy() {
        // Sets the selection held on PlayHistoryFragment's companion back to -1 when this screen
        // goes away.
        PlayHistoryFragment.setSelectedPosition(-1)
        super.onDestroy()
    }

    private fun setupType() {
        type?.let { viewModel.selectType(it) }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    private fun setupViewPager() {
        setupToolbar()
        // Swiping is off, so the page changes only through the position flow.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                // A position outside the type list falls back to an audio page.
                val type: String = viewModel.typeList().getOrNull(position) ?: "A"
                return PlayHistoryFragment.newInstance(type = type)
            }

            override fun getItemCount(): Int {
                return viewModel.typeList().size
            }
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val type: String? = viewModel.typeList().getOrNull(position)
            // Any type other than "A" or "V" leaves the tab without text.
            if (type == "A") {
                tab.setText(R.string.mine_title_audio)
            } else if (type == "V") {
                tab.setText(R.string.mine_title_video)
            }
        }.attach()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The page is not changed here. The view model's position flow comes back to the
                // collector below, which moves the pager.
                viewModel.selectPosition(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })
    }

    private fun initViewModel() {
        lifecycleScope.launchWhenCreated {
            viewModel.positionFlow().collect {
                val tab: TabLayout.Tab? = binding.tabLayout.getTabAt(it)
                tab?.select()
                // Passing false jumps straight to the page with no scroll animation.
                binding.viewPager.setCurrentItem(it, false)
            }
        }

        EventBus.get().observe(this) {
            if (it.data == -1) {
                finish()
            }
        }
    }
}
