/*
 * Base view holder for square cards. Subclasses supply the layout binding and the cover ImageView,
 * and bind fills in the cover, title, description and, for PanelCard items, up to four corner
 * tags. bind stores the item in the view's tag, and the click listener set once in init reads it
 * back, so clicks before any bind do nothing. unbind clears the cover so a recycled holder does
 * not show an old image.
 */
package com.seldatra.ilisten.story.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.seldatra.android.story.biz.R
import com.seldatra.android.story.biz.databinding.StyRecmItemCoverTagLayoutBinding
import com.seldatra.android.story.biz.databinding.StyRecmModuleIncludeStoryTitleBinding
import com.seldatra.ilisten.base.adapter.BaseBindingVH
import com.seldatra.ilisten.base.utils.ImageUrlHelper2
import com.seldatra.ilisten.base.utils.applyCorner
import com.seldatra.ilisten.story.ui.view.CoverTagView
import com.seldatra.ilisten.story.usecase.ItemVo
import com.seldatra.ilisten.story.usecase.PanelCard
import com.seldatra.ilisten.story.usecase.TagVO

// 方块布局的父类
abstract class BaseSquareVH(private val binding: ViewBinding,
                            clickListener: (View, ItemVo) -> Unit) : BaseBindingVH<ItemVo>(binding) {

    /**
     * The tag position each corner view looks for, in the order leftTop, rightTop, rightBottom,
     * leftBottom used in bind. For example, rightTopTag shows the tag whose position is 3.
     */
    private val tagIds = arrayOf(1, 3, 4, 2)

    /**
     * Both bindings attach to the subclass's root view, so every subclass layout has to include
     * the title and tag views or binding fails.
     */
    private val titleBinding = StyRecmModuleIncludeStoryTitleBinding.bind(binding.root)

    private val tagBinding = StyRecmItemCoverTagLayoutBinding.bind(binding.root)

    init {
        itemView.setOnClickListener {
            val item = it.tag as? ItemVo ?: return@setOnClickListener
            clickListener(it, item)
        }
    }

    protected abstract fun getCoverView(): ImageView

    /**
     * Clears the bitmap, the drawable and the background resource, so none of them is left from an
     * earlier item.
     */
    private fun ImageView.resetImage() {
        this.setImageBitmap(null)
        this.setImageDrawable(null)
        this.setBackgroundResource(0)
    }

    override fun unbind() {
        getCoverView().resetImage()
    }

    protected fun getBinding() = binding

    override fun bind(item: ItemVo) {
        itemView.tag = item

        val cover = item.cover
        if (cover != null) {
            val request = ImageUrlHelper2.requestBuilder(cover).placeholder(R.drawable.sty_bg_cover_def)
            // Items of type 30 or 40 keep square corners, and every other type gets applyCorner.
            if (item.type != 30 && item.type != 40) {
                request.applyCorner()
            }
            request.into(getCoverView())
        }

        val txtTitle = titleBinding.styTitle
        val txtDesc = titleBinding.styDesc
        if (item.title.isNullOrEmpty()) {
            txtTitle.visibility = View.GONE
        } else {
            txtTitle.visibility = View.VISIBLE
            txtTitle.text = item.title
        }
        if (item.desc.isNullOrEmpty()) {
            txtDesc.visibility = View.GONE
        } else {
            txtDesc.visibility = View.VISIBLE
            txtDesc.text = item.desc
        }

        if (item is PanelCard) {
            val tagViewContainer = arrayOf(
                tagBinding.leftTopTag,
                tagBinding.rightTopTag,
                tagBinding.rightBottomTag,
                tagBinding.leftBottomTag
            )
            bindTags(tagViewContainer, tagIds, item.tags)
        }
    }

    protected fun bindTags(viewArray: Array<CoverTagView>,
                           tagIds: Array<Int>,
                           tags: List<TagVO>?) {
        // Each corner view uses the first tag whose position matches its id. When none matches, or
        // tags is null, it gets a null icon and text with position 4.
        viewArray.forEachIndexed { index, coverTagView ->
            val data = tags?.firstOrNull { tagIds[index] == it.position }
            coverTagView.bindText(data?.icon, data?.text, data?.position ?: 4)
        }
    }
}
