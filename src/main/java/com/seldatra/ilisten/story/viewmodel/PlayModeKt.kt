package com.seldatra.ilisten.story.viewmodel

import com.seldatra.android.AppConfig
import com.seldatra.android.story.biz.R
import playmode.PlayModeFactory

fun getPlayModeName(mode : Int): String {
    // Any mode other than MODE_SINGLE, MODE_ORDER or MODE_RANDOM shows the normal mode name.
    return AppConfig.application.getString(when (mode) {
        PlayModeFactory.MODE_SINGLE -> R.string.sty_play_mode_single
        PlayModeFactory.MODE_ORDER -> R.string.sty_play_mode_repeat_all
        PlayModeFactory.MODE_RANDOM -> R.string.sty_play_mode_random
        else -> R.string.sty_play_mode_normal
    })
}
