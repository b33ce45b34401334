package com.seldatra.ilisten.mine.ui.adapter

import app.content.ReadingStagePeriodVO
import app.content.ReadingStageTag
import com.seldatra.ilisten.base.adapter.BaseBindingVH

// The names the reading-stage holders and adapters use: a row's selection, and b() for binding a
// row whose holder needs no more than its item.
val ReadingStageTag.isSelected: Boolean get() = selected

val ReadingStagePeriodVO.isSelected: Boolean get() = selected

fun <T> BaseBindingVH<T>.b(item: T) = bind(item)
