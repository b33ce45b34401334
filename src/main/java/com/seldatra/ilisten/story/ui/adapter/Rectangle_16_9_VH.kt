package com.seldatra.ilisten.story.ui.adapter

import android.view.View
import android.widget.ImageView
import com.seldatra.android.story.biz.databinding.StyRecmModuleItemVideoBinding
import com.seldatra.ilisten.story.usecase.ItemVo

/**
 * A 16:9 card of a video slide. itemStyle is the module's style code the card was built for.
 */
class Rectangle_16_9_VH(
    private val videoBinding: StyRecmModuleItemVideoBinding,
    val itemStyle: Int,
    clickListener: (View, ItemVo) -> Unit
) : BaseSquareVH(videoBinding, clickListener) {

    override fun getCoverView(): ImageView = videoBinding.styCover
}
