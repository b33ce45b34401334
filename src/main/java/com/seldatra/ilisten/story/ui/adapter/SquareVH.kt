/*
 * Binds a square recommendation card through BaseSquareVH, supplying this layout's styCover view
 * as the cover ImageView that getCoverView returns.
 */
package com.seldatra.ilisten.story.ui.adapter

import android.view.View
import android.widget.ImageView
import com.seldatra.android.story.biz.databinding.StyRecmModuleItemSquareBinding
import com.seldatra.ilisten.story.usecase.ItemVo

class SquareVH(
    private val squareBinding: StyRecmModuleItemSquareBinding,
    clickListener: (View, ItemVo) -> Unit
) : BaseSquareVH(squareBinding, clickListener) {
    override fun getCoverView(): ImageView = squareBinding.styCover
}
