package com.seldatra.ilisten.story.viewmodel

import com.seldatra.android.AppConfig
import com.seldatra.android.story.biz.R

fun getPlayModeName(mode : Int): String {
    // Any mode other than 11, 12 or 20 shows the normal mode name.
    return AppConfig.application.getString(when (mode) {
        11 -> R.string.sty_play_mode_single
        12 -> R.string.sty_play_mode_repeat_all
        20 -> R.string.sty_play_mode_random
        else -> R.string.sty_play_mode_normal
    })
}
