/*
 * Shows a list of reading-stage periods and their tags, swaps the top image to match the chosen
 * period, and tells the parent fragment when the selection changes. Clicks in the adapter are sent
 * to an activity-scoped ReadingStageVM. Four flows on that view model drive the screen:
 * periodIndex sets the background, stateFlow sets the loading, content or error hint and fills the
 * list, selectionFlow sends the "selected" fragment result, and userStageFlow stores the stage id
 * and reloads. An EventBus result with code 0 asks the view model to refresh the user's stage. The
 * binding must exist before hintLayout is first read.
 */
package com.seldatra.ilisten.mine.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import bus.EventBus
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.android.widget.hintlayout.HintLayout
import com.seldatra.ilisten.base.BaseFragment
import com.seldatra.ilisten.base.utils.applyHdSize as applyDefaultOptions
import com.seldatra.ilisten.mine.R
import com.seldatra.ilisten.mine.databinding.MineFragmentReadingStageSetLayoutBinding
import com.seldatra.ilisten.mine.ui.ModuleClickListener
import com.seldatra.ilisten.mine.ui.adapter.ReadingStageSetModuleAdapter
import com.seldatra.ilisten.mine.viewmodel.ReadingStageVM
import app.content.ReadingStagePeriodVO
import app.content.ReadingStageTag
import app.event.ResultEvent
import hint.ui.HintDisplay
import hint.ui.RetryListener
import app.imageloader.ImageLoaderManager
import kotlinx.coroutines.flow.collectLatest
import app.content.model.ReadingStage
import resource.Resource
import app.trace.EventBuilder

open class ReadingStageSetFragment : BaseFragment() {

    lateinit var binding: MineFragmentReadingStageSetLayoutBinding
    /**
     * Holds the last non-null stage id from userStageFlow and is passed to loadData; a null stage
     * keeps the previous id.
     */
    private var stageId: String? = null
    /**
     * Scoped to the activity, so fragments in the same activity share this instance and its flows.
     */
    private val viewModel: ReadingStageVM by activityViewModels { ReadingStageVM.Factory(true) }
    /**
     * Indexed by period position, so positions 0 to 3 each have an image.
     */
    private val backgroundIds: Array<Int> by lazy {
        arrayOf(
            R.drawable.mine_bg_reading_stage_top_0_6,
            R.drawable.mine_bg_reading_stage_top_7_9,
            R.drawable.mine_bg_reading_stage_top_10_12,
            R.drawable.mine_bg_reading_stage_top_13_15,
        )
    }

    /**
     * Built on first use, after the binding exists, and again for each new view.
     */
    private var hintLayoutLazy = newHintLayout()
    /**
     * Reads the current lazy each time, so callers get the instance built on the latest
     * binding.pageHint.
     */
    private val hintLayout: HintDisplay get() = hintLayoutLazy.value

    private fun newHintLayout() = lazy {
        // Reads the lateinit binding when first accessed, so using hintLayout before onCreateView
        // throws.
        HintLayout.Builder(binding.pageHint)
            .setListener(object : RetryListener {
                override fun onRetry() {
                    // Reloads with the stored stageId.
                    this@ReadingStageSetFragment.reloadData()
                }
            })
            .build()
    }

    /**
     * Created once per fragment, not per view, so the same adapter and its data are attached again
     * when the view is recreated.
     */
    private val moduleAdapter: ReadingStageSetModuleAdapter by lazy {
        ReadingStageSetModuleAdapter(object : ModuleClickListener {
            override fun onModuleClick(
                position: Int,
                moduleBean: ReadingStagePeriodVO
            ) {
                viewModel.onReadingStagePeriodChanged(moduleBean)
                // Changes the image at once from the clicked position, without waiting for
                // periodIndex.
                applyBackground(position)
            }

            override fun onTagClick(
                position: Int,
                tagBean: ReadingStageTag,
                moduleBean: ReadingStagePeriodVO
            ) {
                viewModel.onReadingStageTagChanged(tagBean, moduleBean)
                viewModel.select(tagBean.id)
            }

        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MineFragmentReadingStageSetLayoutBinding.inflate(inflater)
        // Replaces the lazy so the hint layout wraps this view's pageHint and not one from an
        // earlier view.
        hintLayoutLazy = newHintLayout()
        return binding.root
    }

    override fun initEvent() {
        initViewModel()
        EventBus.resultEvent().observe(this) {
            onEventResult(it)
        }
    }

    override fun initView(rootView: View) {
        val dm = resources.displayMetrics
        // Shows the top group only if the screen is at least 350dp tall; at a density of 3 that
        // means 1050 px or more.
        binding.topGroup.visibility = if (dm.heightPixels >= DisplayUtils.dpToPx(requireContext(), 350f)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        initModuleList()
    }

    private fun initViewModel() {
        lifecycleScope.launchWhenCreated {
            viewModel.periodIndex.collectLatest { index ->
                applyBackground(index)
            }
        }
        // 加载数据
        lifecycleScope.launchWhenCreated {
            // A null result falls through to the empty else branch.
            viewModel.stateFlow.collect { result ->
                when (result?.status) {
                    Resource.Status.LOADING -> {
                        hintLayout.showLoading()
                    }
                    Resource.Status.SUCCESS -> {
                        hintLayout.showContent()
                        // Missing data clears the list to empty.
                        moduleAdapter.setData(result.data?.periods ?: emptyList())

                        // 曝光
                        val stage = result.data?.selectedStage
                        // The name goes in the oldName slot, so it is sent as from_age_group, and
                        // only when it is not null.
                        trace("show", stage?.name)
                    }
                    Resource.Status.FAILED -> {
                        // Shows the error only when the list is empty, so a failed reload keeps
                        // rows that are already shown.
                        if (moduleAdapter.itemCount == 0) {
                            hintLayout.showError(true, false)
                        }
                    }
                    else -> {}
                }
            }
        }

        // 选中学龄
        lifecycleScope.launchWhenCreated {
            viewModel.selectionFlow.collect { pair ->
                if (pair != null) {
                    val (new, old) = pair
                    // A pair without a new stage sends no result and no trace; old may be null and
                    // is stored as null.
                    if (new != null) {
                        parentFragmentManager.setFragmentResult("selected", Bundle().apply {
                            putSerializable("new", new)
                            putSerializable("old", old)
                        })
                        // 输出事件
                        trace("change", old?.name, new.name)
                    }
                }
            }
        }

        // 当前学龄
        lifecycleScope.launchWhenCreated {
            viewModel.userStageFlow.collect { stage: ReadingStage? ->
                if (stage != null) {
                    stageId = stage.id
                }
                // Reloads on every emission, null included, using whatever stageId is held.
                reloadData()
            }
        }
    }

    private fun onEventResult(event: ResultEvent) {
        // Any code other than 0 is ignored.
        if (event.code == 0) {
            viewModel.onUserReadingStageChanged()
        }
    }

    private fun initModuleList() {
        binding.ageGroup.layoutManager = LinearLayoutManager(requireContext())
        binding.ageGroup.adapter = moduleAdapter
        binding.ageGroup.isNestedScrollingEnabled = false
    }

    private fun reloadData() {
        viewModel.loadData(stageId)
    }

    @Suppress("SameParameterValue")
    private fun applyBackground(index: Int) {
        // An index outside 0 to 3, such as -1 or 5, falls back to the top_7_9 image.
        val resId = backgroundIds.getOrNull(index) ?: R.drawable.mine_bg_reading_stage_top_7_9
        ImageLoaderManager.create(resId)
            .applyDefaultOptions()
            .into(binding.readingStageTopImg)
    }

    @Suppress("SameParameterValue")
    private fun trace(eventType: String, oldName: String? = null, newName: String? = null) {
        // For example, trace("change", "A", "B") sends event_type=change, from_age_group=A,
        // to_age_group=B and refer=home_page; null names leave their keys out.
        EventBuilder.Builder()
            .event("homepage_age")
            .putString("event_type", eventType)
            .let {
                if (oldName != null) {
                    it.putString("from_age_group", oldName)
                }
                it
            }
            .let {
                if (newName != null) {
                    it.putString("to_age_group", newName)
                }
                it
            }
            .putString("refer", "home_page")
            .send()
    }

    companion object {

    }
}
