package com.seldatra.ilisten.story.ui.adapter

import com.seldatra.android.story.biz.databinding.StyRecmItemCoverTagLayoutBinding
import com.seldatra.android.story.biz.databinding.StyRecmModuleTitleBinding
import com.seldatra.ilisten.story.databinding.StyDetailFragmentChaptersItemBinding

// The adapters of this package name some views of these bindings differently from the layouts'
// ids; each name below is the same view.

val StyRecmItemCoverTagLayoutBinding.tagLeftTop get() = leftTopTag
val StyRecmItemCoverTagLayoutBinding.tagRightTop get() = rightTopTag
val StyRecmItemCoverTagLayoutBinding.tagRightBottom get() = rightBottomTag
val StyRecmItemCoverTagLayoutBinding.tagLeftBottom get() = leftBottomTag

val StyRecmModuleTitleBinding.moduleTitleText get() = moduleTitleTv
val StyRecmModuleTitleBinding.moduleMoreText get() = moduleMoreTv

val StyDetailFragmentChaptersItemBinding.timeText get() = storyDetailChaptersListItemTvTime
val StyDetailFragmentChaptersItemBinding.playProgressText get() = txtPlayProgress
