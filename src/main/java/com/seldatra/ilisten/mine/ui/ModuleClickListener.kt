package com.seldatra.ilisten.mine.ui

import com.seldatra.ilisten.mine.ui.adapter.ReadingStageListener

/**
 * The reading-stage list's click listener, under the name the reading-stage page uses.
 */
typealias ModuleClickListener = ReadingStageListener
