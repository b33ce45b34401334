package com.seldatra.ilisten.story.ui

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Fills StoryDetailActivity's @Autowired fields from its intent extras, as ARouter's inject does.
 * A missing extra keeps the field's declared value.
 */
class `StoryDetailActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target: StoryDetailActivity = `object` as StoryDetailActivity
        val extras = target.intent.extras ?: return
        target.storyId = extras.getString("story_id", target.storyId)
        if (extras.containsKey("tab_index")) {
            target.tabIndex = extras.getInt("tab_index")
        }
    }
}
