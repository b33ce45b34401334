/*
 * Supplies RecyclerView rows for a list of tags through BaseListAdapter. onCreateViewHolder
 * inflates the item binding and wraps it in an inner holder. The holder's bind stores the tag in
 * itemView.tag and shows its name. It sends clicks to the optional listener and colors the text
 * and rounded background by isChoose. Because the holder is inner, it can read the adapter's
 * itemClickListener.
 */
package com.seldatra.ilisten.mine.ui.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.content.TagItem
import com.seldatra.android.AppConfig
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.ilisten.base.adapter.BaseBindingVH
import com.seldatra.ilisten.base.utils.ItemClickListener
import com.seldatra.ilisten.base.vo.BaseListAdapter
import com.seldatra.ilisten.mine.R
import com.seldatra.ilisten.mine.databinding.ItemUserTagLayoutBinding

class UserTagAdapter(val itemClickListener: ItemClickListener? = null)
    : BaseListAdapter<TagItem>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingVH<TagItem> {
        // No parent is passed, so layout params declared on the item's root are not applied.
        val binding = ItemUserTagLayoutBinding.inflate(
            LayoutInflater.from(parent.context)
        )
        return TagItemViewHolder(binding)
    }

    inner class TagItemViewHolder(val binding: ItemUserTagLayoutBinding) : BaseBindingVH<TagItem>(binding) {
        override fun bind(item: TagItem) {
            itemView.tag = item
            binding.tvName.text = item.tagName
            // The listener is replaced on each bind, so a recycled row does not keep an old one.
            // The position is read when the click happens, not when the row is bound.
            itemView.setOnClickListener {
                itemClickListener?.onItemClick(it, layoutPosition)
            }
            // Chosen tags are highlighted with a yellow text and background
            binding.tvName.background = GradientDrawable().apply {
                cornerRadius = DisplayUtils.dpToPxSystem(8f).toFloat()
                val colorId: Int
                if(item.isChoose){
                    binding.tvName.setTextColor(Color.parseColor("#FFFFA40A"))
                    colorId = Color.parseColor("#FFFFF8D4")
                }else{
                    binding.tvName.setTextColor(ContextCompat.getColor(AppConfig.application, R.color.main_color_black_13))
                    colorId = ContextCompat.getColor(AppConfig.application, R.color.main_color_white_3)
                }
                setColor(colorId)

            }
        }
    }

}
