/*
 * Gives the fragments of this package shorter names for views of two view bindings. Each name is a
 * read-only extension property that returns the generated field as it is, so it adds no state and
 * works only on an inflated binding. If a layout id is renamed, only the right-hand side here
 * needs to change. If a binding ever generates a field with one of these names, Kotlin uses the
 * member and not the extension.
 */
package com.seldatra.ilisten.story.ui.fragment

import com.seldatra.ilisten.story.databinding.StoryFragmentNewestListBinding
import com.seldatra.ilisten.story.databinding.StyDetailFragmentContentBinding

// The fragments of this package name some views of these bindings differently from the layouts'
// ids; each name below is the same view.

val StyDetailFragmentContentBinding.appBar get() = ablAppbar
val StyDetailFragmentContentBinding.collapsingToolbar get() = ctlToolbar
val StyDetailFragmentContentBinding.guidelineTop get() = glTop
val StyDetailFragmentContentBinding.guidelineTab get() = glComment
val StyDetailFragmentContentBinding.topHoldSpace get() = spcToolbar
val StyDetailFragmentContentBinding.moreSpace get() = spBtn2
val StyDetailFragmentContentBinding.autoPopup get() = vipHintView
val StyDetailFragmentContentBinding.contentBar get() = clBigData
val StyDetailFragmentContentBinding.tvChapterCount get() = txtChpSize
val StyDetailFragmentContentBinding.tvCommentCount get() = txtCommentSize
val StyDetailFragmentContentBinding.ivAccess get() = styTag
val StyDetailFragmentContentBinding.tvTitle get() = txtTitle
val StyDetailFragmentContentBinding.tvIntro get() = txtSubtitle
val StyDetailFragmentContentBinding.tvInfo get() = styTags
val StyDetailFragmentContentBinding.tvToolbarTitle get() = storyDetailToolbarTitle
val StyDetailFragmentContentBinding.tvToolbarPlayTimes get() = toolbarSubTitle

/**
 * The names for the newest-list fragment's binding.
 */
val StoryFragmentNewestListBinding.ivNewTag get() = ivNew
val StoryFragmentNewestListBinding.rvList get() = recyclerView
val StoryFragmentNewestListBinding.tvKind get() = txtTitle
