/*
 * Shows the user's play records in a list and opens the chosen item, then closes the switcher
 * panel that the host activity shares through an activity-scoped view model. Records are loaded
 * through UserPlayRecordVM.load() when the view is created, on pull-to-refresh, on hint retry and
 * on a ResultEvent whose data is 0 or -1. One records observer drives the list, the empty hint and
 * the end of the refresh spinner. The view model's syncPending flag decides whether the list
 * scrolls back to the top after an update.
 */
package com.seldatra.ilisten.mine.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.seldatra.android.widget.hintlayout.HintLayout
import com.seldatra.ilisten.base.utils.ItemClickListener
import com.seldatra.ilisten.base.widget.SpaceItemDecoration
import com.seldatra.ilisten.mine.R
import com.seldatra.ilisten.mine.databinding.MineFragmentUserCenterPlayRecordLayoutBinding
import com.seldatra.ilisten.mine.ui.adapter.PlayRecordListAdapter
import com.seldatra.ilisten.mine.viewmodel.UserCenterSwitcherVM
import com.seldatra.ilisten.mine.viewmodel.UserPlayRecordVM
import app.buying.Router
import app.buying.RouteSchema
import app.content.ContentItem
import app.event.ResultEvent
import hint.ui.HintDisplay
import kotlinx.coroutines.delay
import bus.EventBus

class UserPlayRecordFragment : Fragment() {
    private lateinit var mBinding: MineFragmentUserCenterPlayRecordLayoutBinding

    private val playRecordVM by viewModels<UserPlayRecordVM>()
    //与Activity共享的VM，用于关闭切换面板
    private val switcherVM: UserCenterSwitcherVM by activityViewModels()

    /**
     * Rebuilt in onCreateView for each new view, so it always wraps the current view's hint. Retry
     * reloads the records.
     */
    private lateinit var hintLayout: HintDisplay

    /**
     * Lazy, so one adapter serves every view this fragment creates. A click reads the ContentItem
     * from the item view's tag, and a tag of any other type is ignored.
     */
    private val adapter: PlayRecordListAdapter by lazy {
        PlayRecordListAdapter(object : ItemClickListener {
            override fun onItemClick(item: View, position: Int) {
                (item.tag as? ContentItem)?.let {
                    // Type "V" opens the video page, "C" opens the comic reader, and any other
                    // type, null included, opens the audio player.
                    when(it.contentType){
                        "V" -> {
                            Router.buildPostcard("/course/video/info")
                                .withString("video_id", it.contentId)
                                .withString("from", "history")
                                .navigation(requireContext(), object : NavCallback() {
                                    override fun onArrival(postcard: Postcard?) {
                                        //详情页打开后再关闭
                                        switcherVM.close()
                                    }
                                })
                        }
                        "C" -> {
                            // A null contentId returns from onItemClick, so nothing opens and the
                            // panel stays open.
                            val contentId = it.contentId ?: return
                            Router.navigate(
                                requireContext(),
                                RouteSchema.SchemaBuilder("/comic/read")
                                    .putString("id", contentId)
                                    .putString("refer", "history")
                                    .toUrlString()
                            )
                            // The delay and the close run only while this fragment is resumed. If
                            // the new screen pauses it within 400 ms, the close waits until the
                            // fragment resumes again.
                            lifecycleScope.launchWhenResumed {
                                delay(400L)
                                switcherVM.close()
                            }

                        }
                        else -> {
                            val contentId = it.contentId ?: return
                            Router.navigate(
                                requireContext(),
                                RouteSchema.SchemaBuilder("/audio/play")
                                    .putString("id", contentId)
                                    .putString("refer", "history")
                                    .toUrlString()
                            )
                            lifecycleScope.launchWhenResumed {
                                delay(400L)
                                switcherVM.close()
                            }

                        }
                    }
                }
            }
        })
    }

    /**
     * sideSpace and verticalSpace read the same dimension, so side and between-item gaps are
     * equal. They are lazy because resources need an attached fragment. Their first use is in
     * setupRecyclerView.
     */
    private val sideSpace by lazy {
        resources.getDimensionPixelOffset(R.dimen.mine_sty_card_elevation)
    }
    private val verticalSpace by lazy {
        resources.getDimensionPixelOffset(R.dimen.mine_sty_card_elevation)
    }
    private val topBottomSpace by lazy {
        resources.getDimensionPixelOffset(R.dimen.mine_play_record_t_b_space)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding =
            MineFragmentUserCenterPlayRecordLayoutBinding.inflate(inflater)
        // Each retry from the hint goes through the same loadRecords() as a refresh does.
        hintLayout = HintLayout.Builder(mBinding.pageHint)
            .setListener { loadRecords() }
            .build()
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter is attached before observers start, so the first emitted list has a
        // RecyclerView to fill.
        setupRecyclerView()
        initObservers()
    }

    private fun initObservers() {
        observeRecords()
        // Subscribed with the fragment itself as owner, not the view lifecycle.
        EventBus.getInstance().observe(this, ::onUserSwitched)
        loadRecords()
    }

    private fun onUserSwitched(event: ResultEvent) {
        val user = event.data
        // Only data values 0 and -1 reload, and every other value is ignored.
        if (user == 0 || user == -1) {
            loadRecords()
        }
    }

    private fun setupRecyclerView() {
        mBinding.pageRecyclerCar.apply {
            addItemDecoration(
                SpaceItemDecoration(
                    sideSpace,
                    sideSpace,
                    verticalSpace,
                    topBottomSpace
                )
            )
            // With no item animator, list updates apply without change or move animations.
            itemAnimator = null
            adapter = this@UserPlayRecordFragment.adapter
            layoutManager =
                LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        }

        mBinding.smartRefresh.setOnRefreshListener {
            loadRecords()
        }
    }

    private fun observeRecords() {
        // Observing with viewLifecycleOwner drops this observer when the view is destroyed, so the
        // binding it touches is always the live one.
        playRecordVM.records.observe(viewLifecycleOwner) { list ->
            if (list.isNullOrEmpty()) {
                adapter.submitList(emptyList())
                hintLayout.showEmpty()
            } else {
                hintLayout.hide()
                // The commit callback runs after the diff is applied. The scroll to 0 therefore
                // lands on the new first item, and clearing the flag limits it to one scroll per
                // pending sync.
                adapter.submitList(list) {
                    if (playRecordVM.syncPending) {
                        mBinding.pageRecyclerCar.layoutManager?.scrollToPosition(0)
                        playRecordVM.syncPending = false
                    }
                }
            }
            // Runs on every emission, empty or not, so the refresh spinner stops whatever started
            // the load.
            mBinding.smartRefresh.finishRefresh()
        }
    }

    /**
     * Single entry point for initial load, pull-to-refresh, hint retry and user-switch events.
     */
    private fun loadRecords() {
        playRecordVM.load()
    }


}
