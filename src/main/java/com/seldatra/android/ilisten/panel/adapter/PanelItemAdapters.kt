package com.seldatra.android.ilisten.panel.adapter

import android.widget.ImageView
import androidx.annotation.LayoutRes
import app.listing.BaseItem
import com.seldatra.android.ilisten.panel.R
import com.seldatra.android.ilisten.panel.ui.ItemClickListener
import panel.loadImage

/**
 * The items of a module: each row shows the item's cover and title; a click goes to the listener
 * (BaseRecyclerAdapter). The adapters differ only in the row layout.
 */
open class SquareItemAdapter(listener: ItemClickListener, @LayoutRes layoutResId: Int = R.layout.panel_item_square) :
    BaseRecyclerAdapter<BaseItem>(layoutResId, listener) {

    override fun bindVo(holder: BaseVH<BaseItem>, position: Int, vo: BaseItem) {
        super.bindVo(holder, position, vo)
        holder.setTextById(R.id.panel_item_title, vo.title)
        holder.getView<ImageView>(R.id.panel_item_cover)?.loadImage(vo.cover, R.drawable.panel_bg_default_cover)
    }
}

class SquareFavoriteItemAdapter(listener: ItemClickListener) : SquareItemAdapter(listener)

class NavigationAdapter(listener: ItemClickListener) : SquareItemAdapter(listener)

class RectVideoItemAdapter(listener: ItemClickListener) : SquareItemAdapter(listener, R.layout.panel_item_rect)

class ImageBannerAdapter(listener: ItemClickListener) : SquareItemAdapter(listener, R.layout.panel_item_rect)
