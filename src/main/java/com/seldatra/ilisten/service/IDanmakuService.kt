package com.seldatra.ilisten.service

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.buying.DanmakuConfig
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 弹幕功能 (IDanmakuService.java in Kotlin, so that refresh is a suspend function for its Kotlin
 * callers; the members the playing screen calls are added).
 */
interface IDanmakuService : IProvider {
    fun getDanmakuConfig(): DanmakuConfig

    fun bindFragment(fragment: Fragment, position: Int)

    /**
     * addFragment works from a FragmentManager. addChildFragment works from a parent Fragment and
     * takes an extra from argument.
     */
    fun addFragment(fragmentManager: FragmentManager, layoutId: Int, position: Int, refer: Int)
    fun addChildFragment(fragment: Fragment, layoutId: Int, position: Int, refer: Int, from: Int)

    suspend fun refresh()

    /** Stops the danmaku of the page it was started on. */
    fun stop()

    /** Shows (1) or hides (0) the danmaku of the fragment. */
    fun toggleDanmaku(fragment: Fragment?, visible: Int)

    /** Starts the danmaku of a chapter in the fragment at the position; playing is 1 or 0. */
    fun startDanmaku(fragment: Fragment?, storyId: Int, position: Int, duration: Int, playing: Int)

    /** Opens the dialog to post a danmaku at the position (seconds) of the chapter. */
    fun showPostDialog(fragmentManager: FragmentManager, audioId: Int, chapterId: Int, positionSec: Int)
}
