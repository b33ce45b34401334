/*
 * When the story module is attached, registers scheme paths with SchemeRouter and maps each path
 * to the dispatch class that handles it. registerAll binds one class to several paths. register
 * binds one path to one class. All registration happens in attach, and init does nothing.
 */
package com.seldatra.ilisten.story.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.router.ILifecycle
import com.seldatra.ilisten.base.router.SchemeRouter
import com.seldatra.ilisten.story.dispatch.AudioDispatch
import com.seldatra.ilisten.story.dispatch.AudioListDispatch
import com.seldatra.ilisten.story.dispatch.AudioPlayDispatch
import com.seldatra.ilisten.story.dispatch.CategoryDispatch
import com.seldatra.ilisten.story.dispatch.NewestListDispatch
import com.seldatra.ilisten.story.dispatch.PanelDispatch
import com.seldatra.ilisten.story.dispatch.SearchDispatch
import com.seldatra.ilisten.story.dispatch.SearchResultDispatch
import com.seldatra.ilisten.story.dispatch.TopInfoDispatch
import com.seldatra.ilisten.story.dispatch.TopicListDispatch

@Route(group = "__MODULE__story", path = "/story/router", priority = 31)
class RouterLifecycle : ILifecycle {
    override fun attach(context: Context) {
        // Both player paths map to AudioPlayDispatch, so a link that uses either path reaches the
        // same handler.
        SchemeRouter.registerAll(AudioPlayDispatch::class.java,"/audio/player", "/audio/play")
        SchemeRouter.registerAll(AudioDispatch::class.java,"/audio/info")
        // register takes the path first and the class second, the reverse of registerAll's
        // argument order.
        SchemeRouter.register("/category/info", CategoryDispatch::class.java)
        SchemeRouter.register("/top/info", TopInfoDispatch::class.java)
        SchemeRouter.register("/home/search", SearchDispatch::class.java)
        SchemeRouter.register("/search/list", SearchResultDispatch::class.java)
        SchemeRouter.register("/audio/list", AudioListDispatch::class.java)
        SchemeRouter.register("/topic/info", TopicListDispatch::class.java)
        SchemeRouter.register("/layout/info", PanelDispatch::class.java)
        // The audio and work newest paths both go to NewestListDispatch.
        SchemeRouter.registerAll(NewestListDispatch::class.java, "/audio/newest", "/work/newest")
    }

    override fun init(context: Context?) {
    }
}
