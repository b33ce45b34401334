/*
 * Generic adapter that inflates one layout per view type and attaches a debounced click handler to
 * every holder it inflates. On bind it stores the item as the row's tag through bindVo. Subclasses
 * override getLayoutResId to vary layouts and bindVo to fill views; recycling clears cached images
 * before the base recycle.
 */
package com.seldatra.android.ilisten.panel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.view.click.setOnDebouncedClick
import com.seldatra.android.ilisten.panel.ui.ItemClickListener
import app.listing.BaseItem

open class BaseRecyclerAdapter<T : BaseItem>(
    private val layoutResId: Int = 0,
    val listener: ItemClickListener
) : BaseListAdapter2<T>() {
    private var inflater: LayoutInflater? = null
    private var context: Context? = null

    /**
     * Inflater and context are refreshed from each parent; the click handler looks up the item
     * when the click happens rather than capturing it, so it stays correct after moves and
     * rebinds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVH<T> {
        inflater = LayoutInflater.from(parent.context)
        context = parent.context
        if (inflater == null) {
            val view = View(context)
            return EmptyVH(view)
        }
        val view = inflater!!.inflate(getLayoutResId(viewType), parent, false)
        return BaseVH<T>(view).also { holder ->
            holder.itemView.setOnDebouncedClick {
                val itemView = holder.itemView
                val position = holder.adapterPosition
                // adapterPosition is negative while the holder is removed or its update is
                // pending, so such clicks are dropped.
                if (position < 0) return@setOnDebouncedClick
                val vo = getItem(position) ?: return@setOnDebouncedClick
                listener.onItemClick(itemView, vo)
            }
        }
    }

    /**
     * Replaces the parent's bind: holder.bindItem is not called here, only bindVo.
     */
    override fun onBindViewHolder(holder: BaseVH<T>, position: Int) {
        val item = getItem(position)
        bindVo(holder, position, item)
    }

    open fun bindVo(holder: BaseVH<T>, position: Int, vo: T) {
        holder.itemView.tag = vo
    }

    /**
     * The default ignores viewType, so every row uses the constructor's layout.
     */
    open fun getLayoutResId(viewType: Int): Int {
        return layoutResId
    }

    override fun onViewRecycled(holder: BaseVH<T>) {
        holder.releaseImages()
        super.onViewRecycled(holder)
    }
}
