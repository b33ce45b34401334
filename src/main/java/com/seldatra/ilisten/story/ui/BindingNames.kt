package com.seldatra.ilisten.story.ui

import com.seldatra.ilisten.story.databinding.StoryActivityNewestListBinding

// NewestActivity names the views of this binding differently from the layout's ids; each name
// below is the same view.

val StoryActivityNewestListBinding.flStory get() = frgStory
val StoryActivityNewestListBinding.flAudis get() = frgKnowledge
val StoryActivityNewestListBinding.flComic get() = frgComic
val StoryActivityNewestListBinding.trComic get() = gpComic
