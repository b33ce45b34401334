/*
 * When the module is attached, adds the story player's paster-ad playback listener, three error
 * handlers and a timer control listener to the shared PlayerManager.
 */
package com.seldatra.ilisten.story.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.router.ILifecycle
import com.seldatra.ilisten.story.play.ParentalController
import com.seldatra.ilisten.story.play.PlayerManager
import com.seldatra.ilisten.story.treat.DidiTreatController
import com.seldatra.ilisten.story.ui.listener.TimerController
import app.welnezo.PasterAdPresenter
import app.welnezo.PlayErrorHandler

@Route(group = "__MODULE__story", path = "/story/init", priority = 1)
class StoryInitLifecycle : ILifecycle {
    override fun attach(context: Context) {
        // Error handlers are added in order: parental control, treat, then the general
        // PlayErrorHandler last.
        PlayerManager.instance.apply {
            // 添加贴片广告
            addPlaybackListener(PasterAdPresenter())
            // 防沉迷
            addErrorHandler(ParentalController())
            // 家长滴滴
            addErrorHandler(DidiTreatController())
            // 其他错误处理
            addErrorHandler(PlayErrorHandler())
            addControlListener(TimerController())
        }
    }

    /**
     * Left empty; all setup happens in attach.
     */
    override fun init(context: Context?) {

    }
}
