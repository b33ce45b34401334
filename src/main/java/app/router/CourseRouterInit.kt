/*
 * Registers course scheme paths with SchemeRouter when the module lifecycle attaches. Two video
 * paths map to the video detail dispatch, and one topic path maps to the topic content list
 * dispatch.
 */
package app.router

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.course.dispatch.TopicContentListDispatch
import com.seldatra.android.course.dispatch.VideoCourseDetailDispatch
import com.seldatra.android.router.ILifecycle
import com.seldatra.ilisten.base.router.SchemeRouter

@Route(
    path = "/course/router",
    group = "__MODULE__course",
    priority = 31
)
class CourseRouterInit : ILifecycle{

    override fun attach(context: Context) {
        SchemeRouter.register("/video/info", VideoCourseDetailDispatch::class.java)
        SchemeRouter.register("/course/video/info", VideoCourseDetailDispatch::class.java)
        SchemeRouter.register("/new/topic/info", TopicContentListDispatch::class.java)
    }

    /**
     * Left empty, so all registration happens in attach.
     */
    override fun init(context: Context?) {
    }

}
