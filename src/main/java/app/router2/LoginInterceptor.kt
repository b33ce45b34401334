/*
 * Stops routes that need login while no user is signed in; the lowest bit of the postcard's extra
 * marks such routes. A blocked navigation is interrupted and, when the postcard carries a context,
 * the login page is opened with the original uri and its extras. Every other postcard continues.
 */
package app.router2

import android.content.Context
import app.buying.Router
import app.buying.getUriWithExtras
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import session.UserSession

@Interceptor(name = "登录拦截器", priority = 1)
class LoginInterceptor : IInterceptor {

    override fun init(context: Context?) {
    }

    /**
     * A null postcard skips the check and is passed on to onContinue.
     */
    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        // extra 第 1 位表示该路由需要登录
        if (postcard != null && (postcard.extra and 1) == 1) {
            // 是否已登录
            if (!UserSession.isLogin()) {
                // 未登录
                callback?.onInterrupt(RuntimeException("NO LOGIN"))

                val context = postcard.context
                if (context != null) {
                    val srcUri = postcard.getUriWithExtras()
                    Router.navigateToLogin(context, srcUri.toString())
                }

                // Returning here keeps onContinue from also being called after onInterrupt.
                return
            }
        }

        callback?.onContinue(postcard)
    }
}
