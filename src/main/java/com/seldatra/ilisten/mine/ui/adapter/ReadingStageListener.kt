package com.seldatra.ilisten.mine.ui.adapter

import app.content.ReadingStagePeriodVO
import app.content.ReadingStageTag

/**
 * Clicks in the reading-stage list: a period row (module) or one of its stage tags.
 */
interface ReadingStageListener {
    fun onModuleClick(position: Int, moduleBean: ReadingStagePeriodVO)

    fun onTagClick(position: Int, tagBean: ReadingStageTag, moduleBean: ReadingStagePeriodVO)
}
