/*
 * Ties BaseSquareVH to the square-mask layout, passing on the binding and click callback and
 * exposing the layout's styCover image as the cover view.
 */
package com.seldatra.ilisten.story.ui.adapter

import android.view.View
import android.widget.ImageView

import com.seldatra.android.story.biz.databinding.StyRecmModuleItemSquareMaskBinding
import com.seldatra.ilisten.story.usecase.ItemVo

class SquareMaskVH(
    val squareBinding: StyRecmModuleItemSquareMaskBinding,
    clickListener: (View, ItemVo) -> Unit
) : BaseSquareVH(squareBinding, clickListener) {
    override fun getCoverView(): ImageView {
        return squareBinding.styCover
    }
}
