/*
 * Starts notification polling loops. The two entry points differ only in which AppConfig channel
 * they pass to NotificationCenter, along with the caller's from tag.
 */
package com.seldatra.ilisten.mine.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.AppConfig
import com.seldatra.ilisten.mine.notification.NotificationCenter
import com.seldatra.ilisten.service.IMessageCenter

@Route(path = "/minebiz/messageCenter")
class MessageCenterImpl : IMessageCenter {

    /**
     * Does nothing, and it accepts a null context.
     */
    override fun init(context: Context?) {
    }

    override fun startMainLoop(from: String) {
        NotificationCenter.startLoop(AppConfig.mainChannel(), from)
    }
    override fun startSecondaryLoop(from: String) {
        NotificationCenter.startLoop(AppConfig.secondaryChannel(), from)
    }
}
