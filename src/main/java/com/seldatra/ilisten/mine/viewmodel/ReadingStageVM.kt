/*
 * Loads the reading-stage list from MineRepo, turns it into a PeriodStageState, and publishes that
 * state through stateFlow wrapped in a Resource. The state holds a flat tag list and period
 * modules grouped by age. Later UI events change the selection flags inside that cached state and
 * re-emit the same object. select looks stages up in the raw items kept from the last successful
 * load, so it finds nothing until loadData has succeeded. Selections go out as a (new, old) pair,
 * and they are saved only when persistSelection is true.
 */
package com.seldatra.ilisten.mine.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.content.PeriodStageState
import app.content.ReadingStagePeriodVO
import app.content.ReadingStageTag
import app.content.ReadingStageVO
import app.content.model.ReadingStage
import app.buying.Router
import com.seldatra.android.network.ResponseResult
import com.seldatra.ilisten.mine.repo.MineRepo
import com.seldatra.ilisten.mine.repo.api.result.ReadingStageListResult
import com.seldatra.ilisten.mine.repo.api.result.toBean
import com.seldatra.ilisten.mine.usercase.ReadingStageUseCase
import com.seldatra.ilisten.service.IMemberService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import session.UserSession
import resource.Resource
import java.util.concurrent.CopyOnWriteArrayList

class ReadingStageVM(private val persistSelection: Boolean) : ViewModel() {
    /**
     * Last successfully built state. It decides whether a reload emits loading first, and it is
     * re-emitted when a later load fails.
     */
    private var state: PeriodStageState? = null
    /**
     * Raw items from the last successful load. findBeanById searches only these.
     */
    private var items = CopyOnWriteArrayList<ReadingStageListResult.Item>()

    private val mutableStateFlow = MutableStateFlow<Resource<PeriodStageState?>?>(null)
    val stateFlow = mutableStateFlow.asStateFlow()

    /**
     * Index of the selected period module. Only onReadingStagePeriodChanged writes it.
     */
    val periodIndex = MutableStateFlow(2)

    /**
     * Pair of (new, old) stages from select. old is null when the previous selection is not among
     * the loaded items.
     */
    private val mutableSelectionFlow = MutableStateFlow<Pair<ReadingStage?, ReadingStage?>?>(null)
    val selectionFlow = mutableSelectionFlow.asStateFlow()

    val userStageFlow = MutableStateFlow<ReadingStage?>(null)

    /**
     * Has no replay, so only collectors active at emit time receive saved stages.
     */
    private val mutableStageSavedFlow = MutableSharedFlow<ReadingStage>()
    val stageSavedFlow = mutableStageSavedFlow.asSharedFlow()

    fun findBeanById(id: String?): ReadingStage? {
        if (id == null) {
            return null
        }
        // Returns null for a null id or when no loaded item matches.
        return items.firstOrNull { it.id == id }?.toBean()
    }

    /**
     * 按阅读期（period）聚合列表项：由 age_range_start、age_range_end 与 period 得到本期标题，
     * 本期的 tags 由聚合到的列表项生成
     */
    private fun buildPeriodModules(
        list: List<ReadingStageListResult>,
        r: PeriodStageState
    ) {
        val allItems = ArrayList<ReadingStageListResult.Item>()
        // Groups whose list is null add nothing.
        list.forEach { it.list?.let { inList -> allItems.addAll(inList) } }
        val periods = ArrayList<ReadingStagePeriodVO>()

        // LinkedHashMap keeps periods in the order they first appear, so modules follow the API
        // order.
        val grouped = LinkedHashMap<String?, MutableList<ReadingStageListResult.Item>>()
        allItems.forEach { item ->
            val key = item.period
            grouped.getOrPut(key) { mutableListOf() }.add(item)
        }

        // Items with a null period get no module.
        grouped.forEach { (period, items) ->
            if (period == null || items.isEmpty()) return@forEach
            // Sorting by start makes the first item give the lower bound. The upper bound comes
            // from the last-sorted item's end, minus one.
            val itemList = items.sortedBy { it.ageRangeStart }
            // For example, starts 3 and 6 with the last end at 9 give "3-8岁, period". Missing
            // values count as 0, and negative results clamp to 0.
            val title = "${(itemList.firstOrNull()?.ageRangeStart ?: 0).coerceAtLeast(0)}" +
                    "-${((itemList.lastOrNull()?.ageRangeEnd ?: 0) - 1).coerceAtLeast(0)}" +
                    "岁, ${period}"
            // Marks the module that holds the current selection.
            val containsSelected = itemList.any { it.id == r.selectedStage?.id }
            val periodTags = itemList.map {
                ReadingStageTag(
                    it.id ?: "", it.name ?: "", 1,
                    it.id == r.selectedStage?.id
                )
            }
            periods.add(
                ReadingStagePeriodVO(
                    period, title, containsSelected, periodTags
                )
            )
        }
        // Replaces the periods wholesale on each build.
        r.periods = periods
    }

    /**
     * 从接口分组组装 stages 与内存用 items；itemBeanId 在尚未选中阅读期且列表中命中时作为初始选中项
     */
    private fun buildTagsAndItems(
        list: List<ReadingStageListResult>,
        r: PeriodStageState,
        itemBeanId: String?
    ) {
        val allTags = ArrayList<ReadingStageTag>()
        val allStates = ArrayList<ReadingStageListResult.Item>()
        // Produces one header tag of type 0 per non-empty group, followed by that group's item
        // tags of type 1.
        list.forEach { group ->
            group.group?.let { group2 ->
                if (group.list.isNullOrEmpty()) {
                    return@forEach
                }
                allTags.add(
                    ReadingStageTag(group2.id ?: "", group2.name ?: "", 0, false)
                )
                group.list?.forEach {
                    // Only sets the initial selection when none exists yet. buildResultState
                    // leaves it null whenever itemBeanId is given, so the first item with that id
                    // wins.
                    if (r.selectedStage == null && !itemBeanId.isNullOrEmpty() && itemBeanId == it.id) {
                        r.selectedStage = ReadingStageVO(
                            it.id ?: "", it.name ?: "", it.desc ?: ""
                        )
                    }
                    allTags.add(
                        ReadingStageTag(it.id ?: "", it.name ?: "", 1, it.id == r.selectedStage?.id)
                    )
                    allStates.add(it)
                }
            }
        }
        // Replaces the cached items with this load's items in one locked step.
        synchronized(items) {
            items.clear()
            items.addAll(allStates)
        }
        r.setStages(allTags)
    }

    /**
     * 加载标签组与模块数据
     */
    fun loadData(selectedReadingStageId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            // Emits loading only before the first success, so a refresh keeps showing the old
            // data.
            if (state == null) {
                mutableStateFlow.emit(Resource.loading())
            }

            val repo = MineRepo()
            val result = repo.fetchReadingStageList()
            if (result.isSuccess) {
                // The built state is also cached for later events and failure fallback.
                mutableStateFlow.emit(
                    buildResultState(result, selectedReadingStageId, repo).also {
                        state = it.data
                    })
            } else {
                // After an earlier success, a failure re-emits the cached state instead of an
                // error.
                if (state != null) {
                    mutableStateFlow.emit(Resource.success(state))
                } else {
                    mutableStateFlow.emit(
                        Resource.errorWithCode(
                            result.code,
                            result.displayMessage,
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * 阅读期（读物）切换：单选
     */
    fun onReadingStagePeriodChanged(moduleBean: ReadingStagePeriodVO) {
        viewModelScope.launch(Dispatchers.IO) {
            // Stays 0 when no module matches.
            var index = 0
            state?.periods?.forEachIndexed { i, item ->
                if (item.period == moduleBean.period) {
                    // Single choice: every other module is deselected.
                    item.selected = true
                    index = i
                } else {
                    item.selected = false
                }
            }
            periodIndex.emit(index)
            mutableStateFlow.emit(Resource.success(state))
        }
    }

    /**
     * 阅读期标签切换：更新选中状态
     */
    fun onReadingStageTagChanged(
        tagBean: ReadingStageTag,
        moduleBean: ReadingStagePeriodVO
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            state?.periods?.forEach {
                if (it.period == moduleBean.period) {
                    it.selected = true
                    it.tags.forEach { tag ->
                        if (tag.id == tagBean.id) {
                            tag.selected = true
                            // The stored desc is the module title, not the item's desc.
                            state?.selectedStage = ReadingStageVO(tag.id, tag.name, it.title)
                        } else {
                            tag.selected = false
                        }
                    }
                } else {
                    // Clears tags in every other module, so across all periods at most the clicked
                    // tag stays selected.
                    it.selected = false
                    it.tags.forEach { tag ->
                        tag.selected = false
                    }
                }
            }
            mutableStateFlow.emit(Resource.success(state))
        }
    }

    /**
     * 用户阅读期变化：读取用户当前阅读期并发送
     */
    fun onUserReadingStageChanged() {
        viewModelScope.launch(Dispatchers.IO) {
            // Emits only when the member service returns a stage.
            Router.getService(IMemberService::class.java).getUserReadingStage()?.let {
                userStageFlow.emit(it)
            }
        }
    }

    /**
     * 提交选中的阅读期阶段（落库 + 更新用户态）
     */
    fun select(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Does nothing when the id is not among the loaded items.
            val new = findBeanById(id) ?: return@launch
            if (persistSelection) {
                // Persisting and announcing the save happen before the selection pair is emitted.
                ReadingStageUseCase().saveReadingStage(new, true)
                mutableStageSavedFlow.emit(new)
            }
            // The old stage must be looked up before selectedStage is overwritten below. Otherwise
            // the old and new stages would be the same.
            val old = findBeanById(state?.selectedStage?.id)
            mutableSelectionFlow.emit(new to old)
            state?.selectedStage = ReadingStageVO(new.id, new.name, new.desc)
        }
    }

    private fun buildResultState(
        result: ResponseResult<List<ReadingStageListResult>>,
        itemBeanId: String?,
        repo: MineRepo
    ): Resource<PeriodStageState?> {
        val r = PeriodStageState()
        // The locally stored stage is used only when no id is passed, and a stored stage with an
        // empty id is ignored.
        r.selectedStage = if (itemBeanId.isNullOrEmpty()) {
            repo.getLocalReadingStage(UserSession.currentUserId())?.takeIf { it.id.isNotEmpty() }
                ?.let { ReadingStageVO(it.id, it.name, it.desc) }
        } else {
            null
        }
        // Must run before buildPeriodModules, because the period tags read the selectedStage this
        // step may set.
        result.data?.let { list ->
            buildTagsAndItems(list, r, itemBeanId)
        }
        result.data?.let { list ->
            buildPeriodModules(list, r)
        }
        // Succeeds even when data is null, giving a state with no stages or periods.
        return Resource.success(r)
    }

    class Factory(val persistSelection: Boolean = false) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Reflectively calls a (Boolean) constructor, so this works only for ViewModel classes
            // that declare one.
            return modelClass.getConstructor(Boolean::class.java)
                .newInstance(persistSelection)
        }
    }
}
