/*
 * Binds a module row that holds a title and a nested RecyclerView of the module's child items. On
 * each bind it tags the row with the module and picks an adapter and a layout manager from the
 * module's type. It then submits the children, or hides the list when there are none. Exposure
 * tracking uses two listeners stored as view tags: one reports the module itself from the row tag,
 * and the other is wrapped in RecyclerViewExposeUtil around the inner list and reports each
 * visible child's TaggedItem tag.
 */
package com.seldatra.android.ilisten.panel.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.seldatra.android.ilisten.panel.R
import com.seldatra.android.ilisten.panel.trace.ExposeListener
import com.seldatra.android.ilisten.panel.trace.ExposeRecorder
import com.seldatra.android.ilisten.panel.trace.RecyclerViewExposeUtil
import com.seldatra.android.ilisten.panel.ui.ItemClickListener
import app.router.config.RouterConfig
import app.listing.BaseItem
import app.listing.BaseListItem
import app.listing.TaggedItem
import panel.lcmOfAll
import com.seldatra.ilisten.base.widget.SpaceItemDecoration

class GroupViewHolder(itemView: View, listener: ItemClickListener) :
    WithTitleVH(itemView, listener) {

    protected val context: Context = itemView.context

    /**
     * getDimensionPixelOffset truncates the dimension, while the two card spaces below use
     * getDimensionPixelSize, which rounds.
     */
    private val lrSpace: Int by lazy {
        itemView.context.resources.getDimensionPixelOffset(R.dimen.panel_module_l_r_space)
    }

    private val cardTbSpace: Int by lazy {
        itemView.context.resources.getDimensionPixelSize(R.dimen.panel_card_t_b_space)
    }
    private val cardLrSpace: Int by lazy {
        itemView.context.resources.getDimensionPixelSize(R.dimen.panel_card_l_r_space)
    }


    /**
     * The decoration is added once here because bindModuleItems runs on every bind, and adding it
     * there would stack the spacing.
     */
    init {
        val recyclerView = getView<RecyclerView>(R.id.recyclerView)
        recyclerView?.let {
            it.addItemDecoration(createItemDecoration(1))
        }
        itemView.apply {
            val moduleListener = ExposeItemListener()
            setTag(RecyclerViewExposeUtil.exposeTag1Id, moduleListener)

            val contentReceiver = RecyclerViewExposeUtil(recyclerView, ExposeModuleListener())
            setTag(RecyclerViewExposeUtil.exposeTag2Id, contentReceiver)
        }
    }

    class ExposeModuleListener: ExposeListener {
        override fun onExpose(itemView: View, isVisible: Boolean, position: Int) {
            if (isVisible) {
                val recorder = ExposeRecorder.lazyInstance
                // Reads the child row's tag, which BaseRecyclerAdapter.bindVo sets to the item
                // unless a subclass changes it; tags that are not TaggedItem are skipped.
                val item = itemView.tag as? TaggedItem
                if (item != null) {
                    recorder.reportItem(item)
                }
            }
        }
    }

    class ExposeItemListener: ExposeListener {
        override fun onExpose(itemView: View, isVisible: Boolean, position: Int) {
            if (isVisible) {
                // The module comes from the tag set in bindItem; a missing or non-BaseListItem tag
                // reaches reportModule as null.
                val tag = itemView.tag as? BaseListItem
                ExposeRecorder.lazyInstance.reportModule(tag)
            }
        }
    }

    fun createAdapter(item: BaseListItem): BaseRecyclerAdapter<out BaseItem> {
        // The router flag switches between two type tables, so one type can get different
        // adapters: type 3 gives NavigationAdapter when the flag is on but SquareItemAdapter when
        // it is off, and any unlisted type falls back to SquareItemAdapter.
        if (RouterConfig.instance.isEnabled) {
            return when (item.type) {
                102, 106, 10201, 1 -> { SquareItemAdapter(listener) }
                108 -> { SquareFavoriteItemAdapter(listener) }
                3 -> { NavigationAdapter(listener) }
                6, 7 -> { RectVideoItemAdapter(listener) }
                else -> { SquareItemAdapter(listener) }
            }
        }
        return when (item.type) {
            8 -> { ImageBannerAdapter(listener) }
            2, 11 -> { RectVideoItemAdapter(listener) }
            5 -> { NavigationAdapter(listener) }
            else -> { SquareItemAdapter(listener) }
        }
    }

    fun createRecyclerViewLayoutManager(recyclerView: RecyclerView, item: BaseListItem): RecyclerView.LayoutManager {
        // Unlike createAdapter, the layout choice ignores the router flag; unlisted types get a
        // vertical LinearLayoutManager.
        return when (item.type) {
            1, 108 -> {
                // 横铺宫格
                GridLayoutManager(itemView.context, context.resources.getInteger(R.integer.panel_module_square_item_size_in_line))
            }
            7 -> {
                NumLinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, context.resources.getInteger(R.integer.panel_module_rect_item_small_size_in_line), 0)
            }
            102 -> {
                // 横铺宫格
                GridLayoutManager(itemView.context, context.resources.getInteger(R.integer.panel_module_rect_item_size_in_line))
            }
            106 -> {
                // 横铺宫格小图
                GridLayoutManager(itemView.context, context.resources.getInteger(R.integer.panel_module_rect_item_small_size_in_line))
            }
            3 -> {
                GridLayoutManager(itemView.context, context.resources.getInteger(R.integer.panel_module_navigation_item_size_in_line))
            }
            4 -> {
                // 横向滚动列表
                NumLinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, context.resources.getInteger(R.integer.panel_module_horizontal_slide_item_size_in_line), 0)
            }
            10201 -> {
                val squareInt = context.resources.getInteger(R.integer.panel_module_square_item_size_in_line)
                val rectInt = context.resources.getInteger(R.integer.panel_module_rect_item_size_in_line)
                val smallInt = context.resources.getInteger(R.integer.panel_module_rect_item_small_size_in_line)
                // 三种尺寸每行个数的公倍数作为总列数
                val commonInt = lcmOfAll(squareInt, rectInt, smallInt)
                GridLayoutManager(itemView.context, commonInt, RecyclerView.VERTICAL, false).apply {
                    spanSizeLookup = GridSpanSizeLookup(recyclerView, commonInt, squareInt, rectInt, smallInt)
                }
            }
            else -> {
                LinearLayoutManager(itemView.context)
            }
        }
    }

    fun createItemDecoration(type: Int): SpaceItemDecoration {
        return SpaceItemDecoration(cardLrSpace, cardTbSpace)
    }

    fun bindModuleItems(item: BaseListItem) {
        getView<RecyclerView>(R.id.recyclerView)?.let { recyclerView ->
            recyclerView.isNestedScrollingEnabled = false
            // A fresh layout manager is set on every bind because a recycled holder can be rebound
            // to a module of another type.
            recyclerView.layoutManager = createRecyclerViewLayoutManager(recyclerView, item)
            // Side padding is the module spacing minus the card spacing, e.g. 16px and 6px give
            // 10px; top and bottom stay 0.
            recyclerView.setPadding(lrSpace-cardLrSpace, 0, lrSpace-cardLrSpace, 0)
            // With no children the list is hidden and its previous adapter is left in place;
            // otherwise a new adapter is created on every bind.
            item.items.takeIf { it.isNotEmpty() }?.also {
                // The cast is unchecked; it lets the BaseItem children be submitted to an adapter
                // typed for a subtype.
                val adapter = createAdapter(item) as ListAdapter<BaseItem, *>
                recyclerView.adapter = adapter
                // Scrolling to the start runs only after the list is committed, so a recycled row
                // does not keep the scroll offset of the module it showed before.
                adapter.submitList(it) {
                    recyclerView.scrollToPosition(0)
                }
                recyclerView.visibility = View.VISIBLE
            } ?: run {
                recyclerView.visibility = View.GONE
            }
        }
    }

    override fun bindItem(item: BaseListItem) {
        // ExposeItemListener reads the module from this tag.
        itemView.tag = item
        bindTitle(item)
        bindModuleItems(item)
    }
}
