/*
 * Registers the app's scheme dispatchers with SchemeRouter during attach, mapping URL paths to
 * dispatcher classes. init does nothing, so the path table exists as soon as the module is
 * attached. The registration is not limited to the main process.
 */
package app.startup

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.router.ILifecycle
import com.seldatra.ilisten.base.router.SchemeRouter
import com.seldatra.ilisten.hd.dispatch.impl.DaidiGoDispatch
import com.seldatra.ilisten.hd.dispatch.impl.DdhouseDispatch
import com.seldatra.ilisten.hd.dispatch.impl.KefuDispatch
import com.seldatra.ilisten.hd.dispatch.impl.MainDispatch
import com.seldatra.ilisten.hd.dispatch.impl.NavigationHomeDispatch
import com.seldatra.ilisten.hd.dispatch.impl.ReportDispatch
import com.seldatra.ilisten.hd.dispatch.impl.SplashDispatch
import com.seldatra.ilisten.hd.dispatch.impl.WebLinkDispatch
import com.seldatra.ilisten.hd.dispatch.impl.WebOpenDispatch

@Route(
    group = "__MODULE__app",
    path = "/appInit/router",
    priority = 31
)
class RouterInit : ILifecycle {

    override fun attach(context: Context) {
        // register scheme dispatchers
        SchemeRouter.register("/contactservice/chat", KefuDispatch::class.java)
        SchemeRouter.register("/webLink", WebLinkDispatch::class.java)
        SchemeRouter.register("/daidigo", DaidiGoDispatch::class.java)
        SchemeRouter.register("/webopen", WebOpenDispatch::class.java)
        SchemeRouter.register("/open/web", WebOpenDispatch::class.java)
        SchemeRouter.register("/navigation/home", NavigationHomeDispatch::class.java)
        SchemeRouter.register("/ddhouse", DdhouseDispatch::class.java)
        SchemeRouter.register("/report/submit", ReportDispatch::class.java)

        // The root path "/" maps to MainDispatch; how it ranks against the more specific paths is
        // left to SchemeRouter.
        SchemeRouter.register("/", MainDispatch::class.java)
        SchemeRouter.register("/splash", SplashDispatch::class.java)
    }

    override fun init(context: Context) {
    }

}
