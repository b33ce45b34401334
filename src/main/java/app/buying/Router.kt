/*
 * Routes a Uri to a page by passing it along a chain of handlers, each of which either opens it
 * and returns true or hands it to its next handler. openUri builds a fresh chain on every call and
 * wraps the Uri, optional animations, an options bundle and a result callback in a Route2. The
 * open, login and web helpers turn their input into a path string or a RouteSchema.SchemaBuilder
 * and end in openUri. Paths built by SchemaBuilder carry the "ilisten" scheme, so
 * IddDispatchHandler opens them rather than ARouterHandler.
 */
package app.buying

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.annotation.ColorInt
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.seldatra.android.AppConfig
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.ilisten.service.R
import app.logging.Logger2
import com.seldatra.android.ActivityTracker

object Router {
    /**
     * 处理路由
     *
     * @param context 上下文
     * @param uri 路由地址
     * activityEnterAndExitAnim：入场动画和出场动画
     * activityOptionsBundle：打开Activity的动画和共享元素
     * callback：打开后回调
     */
    fun openUri(
        context: Context?,
        uri: Uri,
        activityEnterAndExitAnim: Array<Int>? = null,
        activityOptionsBundle: Bundle? = null,
        callback: ((Boolean) -> Unit)? = null
    ) {
        Logger2.error("ROUTER", "will open: $uri")

        // A new chain per call means handlers keep no state between routes.
        val gHandler: Handler2 = createHandlerChain()
        val routeBean = Route2(
            uri,
            activityEnterAndExitAnim,
            activityOptionsBundle,
            callback
        )
        // A null context falls back to the Application, which SystemViewHandler must start with
        // FLAG_ACTIVITY_NEW_TASK.
        gHandler.handle(context ?: AppConfig.getApplication(), routeBean)
    }

    fun createHandlerChain(): Handler2 {
        // 处理顺序: 空路径 -> ARouter -> Web -> Idd -> 系统
        val gHandler = EmptyPathHandler()
        // link returns the handler it was given, so each chained link call appends after the
        // previous handler. Order matters: ARouterHandler returns true for every scheme-less valid
        // path, so IddDispatchHandler sees valid paths only when they have a scheme.
        gHandler.link(ARouterHandler())
            .link(WebHandler())
            .link(IddDispatchHandler())
            .link(SystemViewHandler())
        return gHandler
    }

    /**
     * 打开Schema
     */
    fun openSchema(
        context: Context? = null,
        schema: RouteSchema.SchemaBuilder,
        callback: ((Boolean) -> Unit)? = null
    ) {
        // toUri() uses withScheme false, so the Uri always has the "ilisten" scheme and goes to
        // IddDispatchHandler.
        openUri(
            context ?: AppConfig.getApplication(),
            schema.toUri(),
            schema.getTransitionAnim(),
            schema.getOptionsBundle(),
            callback
        )
    }

    /**
     * 打开Path或Url
     */
    fun openPathOrUrl(
        context: Context? = null,
        pathOrUrl: String,
        activityEnterAndExitAnim: Array<Int>? = null,
        activityOptionsBundle: Bundle? = null,
        callback: ((Boolean) -> Unit)? = null
    ) {
        // An empty string returns at once and the callback is never invoked.
        val url = pathOrUrl.takeIf { it.length > 0 } ?: return
        Uri.parse(url)?.let {
            openUri(
                context ?: AppConfig.getApplication(),
                it,
                activityEnterAndExitAnim,
                activityOptionsBundle,
                callback
            )
        }
    }

    /**
     * Uri 是否是一个规范的路由
     */
    private fun isPathValid(uri: Uri): Boolean {
        // The whole path must match, starting with "/": "/order/vip/pay" matches, while "/" does
        // not. A null path becomes the string "null", which fails.
        return "^/([^/]+/*.)+".toRegex().matches(uri.path.toString())
    }

    /**
     * 正常Path的构建
     */
    fun buildPostcard(path: String): Postcard {
        // Paths starting with "ilisten" are built without the fallback, so a failure here reaches
        // the caller.
        if (path.startsWith("ilisten")) {
            return ActivityTracker.getInstance().buildByPath(path)
        }
        return try {
            return ActivityTracker.getInstance().buildByPath(path)
        } catch (e: Throwable) {
            Logger2.postThrowable(IllegalArgumentException(path))
            ActivityTracker.getInstance()
                .buildByPath("/order/vip/pay")// 保底用vip_pay页，防止客户端崩溃。
        }
    }

    /**
     * 构建Fragment的Postcard
     */
    fun buildFragment(fragmentPath: String): Postcard {
        return ActivityTracker.getInstance().buildByPath(fragmentPath)
    }

    interface Handler2 {
        fun setNext(next: Handler2)
        /**
         * Sets next on this handler and returns next, so calls can be chained.
         */
        fun link(next: Handler2): Handler2 {
            setNext(next)
            return next
        }
        fun handle(context: Context, route: Route2): Boolean
    }

    data class Route2(
        val uri: Uri,
        val activityEnterAndExitAnim: Array<Int>? = null,
        val activityOptionsBundle: Bundle? = null,
        val callback: ((Boolean) -> Unit)? = null
    ) {
        /**
         * Overridden so the animation array prints its contents instead of an array reference.
         */
        override fun toString(): String {
            return "RouteBean(uri=$uri, activityEnterAndExitAnim=${activityEnterAndExitAnim?.contentToString()}, activityOptionsBundle=$activityOptionsBundle, callback=$callback)"
        }
    }

    /**
     * 如果 Path 是空（网页链接除外），则直接返回
     */
    class EmptyPathHandler : Handler2 {
        var next: Handler2? = null
            private set

        override fun setNext(next: Handler2) {
            this.next = next
        }

        override fun handle(context: Context, route: Route2): Boolean {
            // A Uri without a path that is not http or https counts as handled: the chain stops
            // with true, nothing opens and the callback is not called.
            if (route.uri.path.isNullOrEmpty() && route.uri.scheme != "http" && route.uri.scheme != "https") {
                return true
            }
            return next?.handle(context, route) ?: false
        }
    }

    /**
     * 处理 WebView
     */
    class WebHandler : Handler2 {
        var next: Handler2? = null
            private set

        override fun setNext(next: Handler2) {
            this.next = next
        }

        override fun handle(context: Context, route: Route2): Boolean {
            if (route.uri.scheme == "http" || route.uri.scheme == "https") {
                // The page is opened through openWebPage, which wraps the link in a "/open/web"
                // schema and re-enters openUri. This route's callback is not invoked here.
                openWebPage(context, url = route.uri.toString())
                return true
            }
            return next?.handle(context, route) ?: false
        }
    }

    /**
     * 处理 Ilisten Scheme
     */
    class IddDispatchHandler : Handler2 {
        var next: Handler2? = null
            private set

        override fun setNext(next: Handler2) {
            this.next = next
        }

        override fun handle(context: Context, route: Route2): Boolean {
            // Because ARouterHandler runs first, the isPathValid branch here only matches valid
            // paths with some other scheme, such as the one toUri(withScheme = true) gives.
            if (route.uri.scheme == "ilisten" || isPathValid(route.uri)) {
                val postcard = ActivityTracker.getInstance().buildByUri(route.uri)
                // 打开Idd路由标记
                postcard.setTag("TAG_HANDLE_BY_IDD_DISPATCH")

                // Starts from a basic options bundle and copies the caller's entries into it.
                // Enter and exit animations are not applied on this path.
                route.activityOptionsBundle?.let {
                    postcard.withOptionsCompat(ActivityOptionsCompat.makeBasic())
                    postcard.optionsBundle?.putAll(it)
                }
                postcard.navigation(context)
                // 没有打开Idd路由, 继续下一步
                if (postcard.tag != "TAG_HANDLE_BY_IDD_DISPATCH") {
                    return next?.handle(context, route) ?: false
                }
                // true is reported only once the marker check has passed.
                route.callback?.invoke(true)
                return true
            }
            return next?.handle(context, route) ?: false
        }
    }

    /**
     * 处理无 Scheme 的规范路径
     */
    class ARouterHandler : Handler2 {
        var next: Handler2? = null
            private set

        override fun setNext(next: Handler2) {
            this.next = next
        }

        override fun handle(context: Context, route: Route2): Boolean {
            if (route.uri.scheme.isNullOrEmpty() && isPathValid(route.uri)) {
                val postcard: Postcard = ActivityTracker.getInstance().buildByUri(route.uri)
                // 将Uri中的参数逐个作为字符串参数放入
                postcard.uri.queryParameterNames.forEach {
                    // Each query parameter is copied as a string extra, so numeric values arrive
                    // as strings.
                    postcard.withString(it, postcard.uri.getQueryParameter(it))
                }

                // Needs at least two entries, used as [enter, exit]; a one-entry array is ignored.
                route.activityEnterAndExitAnim?.takeIf { it.size > 1 }?.let { anim ->
                    postcard.withTransition(anim[0], anim[1])
                }

                route.activityOptionsBundle?.let {
                    postcard.withOptionsCompat(ActivityOptionsCompat.makeBasic())
                    postcard.optionsBundle?.putAll(it)
                }

                // The callback reports arrival or loss asynchronously, but the method returns true
                // either way, so later handlers never see this route.
                postcard.navigation(context, object : NavCallback() {
                    override fun onArrival(postcard: Postcard?) {
                        route.callback?.invoke(true)
                    }

                    override fun onLost(postcard: Postcard?) {
                        route.callback?.invoke(false)
                    }
                })
                return true
            }
            return next?.handle(context, route) ?: false
        }

    }

    /**
     * 最后一步，使用系统路由
     */
    class SystemViewHandler : Handler2 {
        var next: Handler2? = null
            private set

        override fun setNext(next: Handler2) {
            this.next = next
        }

        override fun handle(context: Context, route: Route2): Boolean {
            // Last handler: it never calls next, so the chain ends here whatever happens.
            val intent = Intent(Intent.ACTION_VIEW, route.uri)
            if (context is Application) {
                // 如果是Application的content进行start则需要给intent添加new task flag
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return try {
                ContextCompat.startActivity(context, intent, null)
                route.callback?.invoke(true)
                true
            } catch (e: Exception) {
                route.callback?.invoke(false)
                Logger2.logError("ROUTER", e)
                ToastUtils.showResId(context, R.string.alert_route_miss_match)
                false
            }
        }
    }

    /**
     * 前往登录页面
     */
    fun gotoLogin(context: Context?, afterAction: String? = null, loginAction: String = "login") {
        val schema = RouteSchema.SchemaBuilder("/user/login").apply {
            if (!afterAction.isNullOrEmpty()) {
                putString("__after_action", afterAction, true)
            }
            putString("loginAction", loginAction)
        }
        openPathOrUrl(context, schema.toUrlString())
    }

    /**
     * These aliases forward to gotoLogin; their third argument becomes the loginAction parameter.
     */
    fun navigateToLogin(context: Context?, afterAction: String? = null, extra: String = "login") =
        gotoLogin(context, afterAction, extra)

    fun openLogin(context: Context?, afterAction: String? = null, source: String = "login") =
        gotoLogin(context, afterAction, source)

    fun toLogin(context: Context?) = gotoLogin(context)

    fun requireLogin(context: Context?) = gotoLogin(context)

    fun open(context: Context?, pathOrUrl: String) = openPathOrUrl(context, pathOrUrl)

    /** Sign-in first, with the page to open once signed in: its callers are the signed-out branches. */
    fun openPage(context: Context?, pathOrUrl: String) = gotoLogin(context, pathOrUrl)

    fun openUrl(context: Context?, url: String) = openPathOrUrl(context, url)

    fun build(path: String): Postcard = buildPostcard(path)

    fun createRouter(path: String): Postcard = buildPostcard(path)

    fun buildFragmentPostcard(fragmentPath: String): Postcard = buildFragment(fragmentPath)

    /**
     * Any exception thrown by getService becomes null.
     */
    fun <T> getServiceOrNull(service: Class<out T>): T? = runCatching { getService(service) }.getOrNull()

    /**
     * fullScreen is passed on as style, so 0 adds no "s" parameter.
     */
    fun openWeb(context: Context, url: String, fullScreen: Int = 0, @ColorInt statusBarColor: Int? = null) =
        openWebPage(context, url = url, style = fullScreen, statusBarColorId = statusBarColor)

    /**
     * arrayOfLayout reaches the web page as the "_obj" query parameter.
     */
    fun openWithOptions(context: Context, url: String, useWebView: Boolean = true, arrayOfLayout: String = "") =
        openWebPage(context, url = url, obj = arrayOfLayout)

    /**
     * 按路径打开页面
     */
    fun navigate(context: Context?, path: String) {
        if (path.startsWith("ilisten")) {
            openPathOrUrl(context ?: AppConfig.getApplication(), path)
            return
        }
        openSchema(context ?: AppConfig.getApplication(), RouteSchema.SchemaBuilder(path))
    }

    /**
     * 获取服务对象
     * @param service Class<out T>
     */
    fun <T> getService(service: Class<out T>): T {
        return ActivityTracker.getInstance().getService(service)
    }

    /**
     * 获取服务实例对象
     * @param service Class<out T>
     */
    fun <T> getServiceInstance(service: Class<out T>): T {
        return ActivityTracker.getInstance().getService(service)
    }

    /**
     * 打开H5网页
     * @param context Context 上下文
     * @param title 浏览器页面标题，不传按网页标题
     * @param url 网址
     * @param loginRequired 是否需要登录 默认不需要
     * @param style UI类型，默认0
     * @param orientation 横竖屏，默认-1
     * @param closeType 关闭配置，默认-1
     * @param statusBarColorId 状态栏颜色
     * @param titleBarColorId 标题栏颜色
     */
    fun openWebPage(
        context: Context,
        title: String? = null,
        url: String,
        loginRequired: Boolean = false,
        style: Int = 0,
        orientation: Int = -1,
        closeType: Int = -1,
        @ColorInt statusBarColorId: Int? = null,
        @ColorInt titleBarColorId: Int? = null,
        obj: String = "",
        needLogin: Boolean = false,
    ) {
        RouteSchema.SchemaBuilder("/open/web").setLoginRequired(loginRequired)
            .apply {
                putString("url", url, encode = true)
                title?.takeIf { titleString -> titleString.isNotEmpty() }?.let {
                    putString("title", it, true)
                }
                style.takeIf { it != 0 }?.let {
                    putInt("s", it)
                }
                orientation.takeIf { it != -1 }?.let {
                    putInt("o", it)
                }
                // Only positive closeType values are kept, so 0 and every negative value are
                // dropped, while orientation keeps any value except -1.
                closeType.takeIf { it > 0 }?.let {
                    putInt("c", it)
                }
                if (statusBarColorId != null) {
                    putInt("sc", statusBarColorId)
                }
                if (titleBarColorId != null) {
                    putInt("tc", titleBarColorId)
                }
                if (obj.isNotEmpty()) {
                    putString("_obj", obj)
                }
                if (needLogin) {
                    putString("__l", "1")
                }
            }
            .let { openSchema(context, it) }
    }
}
