/*
 * Sets up the app's runtime services in a fixed order: constants, file storage, a shared OkHttp
 * client with auth and API interceptors, routing, and, in the main process only, the image loader.
 * The HTTP layer reports every response to handleResponse. That handler shows API errors, applies
 * refreshed tokens, and logs the user out when the token has expired. The image loader is built on
 * the same OkHttpClient, and memory callbacks trim its caches under memory pressure.
 */
package com.seldatra.android.facade.initializer

import android.app.Activity
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import androidx.startup.Initializer
import app.api2.ApiHost
import app.api2.ApiRequestInterceptor
import apierror.ApiException
import app.auth.AuthHost
import app.auth.BaseAuthInterceptor
import com.seldatra.android.ActivityTracker
import com.seldatra.android.AppConfig
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.android.network.HttpManager
import com.seldatra.android.network.RequestConfig
import com.seldatra.android.network.ResponseResult
import com.seldatra.android.network.result.UserNewToken
import com.seldatra.android.router.ModuleManager
import com.seldatra.android.router.RouterManager
import com.seldatra.ilisten.mine.AccountManager
import com.seldatra.ilisten.mine.notification.NotificationCenter
import app.feature.FeatureGate
import httpclient.OkHttpClientHolder
import app.imageloader.GlideImageLoader
import app.imageloader.ImageLoaderConfig
import app.imageloader.ImageLoaderManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.Logger2
import okhttp3.OkHttpClient
import session.UserSession
import storage.FileStorage
import java.io.File

class IDDInitializer : BaseInitializer() {
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return mutableListOf()
    }

    /**
     * AppConfig.storage is assigned before the image loader is created, because the loader's
     * coroutine reads its cache directory through AppConfig.storage.
     */
    override fun onInitialize(context: Context) {
        // 应用常量
        AppConfig.initialize()

        // FileProvider
        initFileProvider(context)

        // 请求入口
        val client = createHttpClient()

        // 初始化 RouterManager, ModuleManager
        RouterManager.attach()
        ModuleManager.attach()

        // Image Loader
        if (ActivityTracker.instance.isMainProcess()) {
            // Other processes never build the image loader or register the memory callbacks.
            initImageLoader(client)
        }

        NotificationCenter.setLoopEnabled(true)

        super.onInitialize(context)
    }

    private fun initImageLoader(client: OkHttpClient) {
        val scope = CoroutineScope(Dispatchers.Default)
        // The loader is configured on a background coroutine, and the callbacks below are
        // registered without waiting for it, so a trim request can arrive before
        // ImageLoaderManager.init has run.
        scope.launch {
            val imageDir = AppConfig.storage.getFile("image")
            val builder = ImageLoaderConfig
                .Builder(GlideImageLoader(client))
                .setCacheDir(imageDir, FeatureGate.imageCacheSize)
                .setEnabled(FeatureGate.isImageCacheEnabled())
            ImageLoaderManager.init(builder.build())
        }
        AppConfig.application.registerComponentCallbacks(MemoryCallbacks())
    }

    /**
     * Builds the request config: 5000 for each timeout, an HTTP cache under cacheDir/.idd/http,
     * synchronous mode, and handleResponse as the callback for results. It also installs the
     * client in HttpManager and sets the auth and API interceptors before returning.
     */
    private fun createHttpClient(): OkHttpClient {
        // build config
        val httpConfig = RequestConfig.Builder()
            .setTimeouts(5000, 5000, 5000)
            .setFile(File(AppConfig.application.cacheDir, ".idd/http"), 1F)
            .setCallback(this::handleResponse)
            .setSync(true)
        // request client
        val client = OkHttpClientHolder(httpConfig.build())
        HttpManager.setClient(client)

        // 配置网络请求参数
        AuthHost.setInterceptor(HttpConfig())
        ApiHost.setInterceptor(ApiConfig())

        // The same underlying OkHttpClient is handed to the image loader, so both share its
        // configuration.
        return client.okHttpClient
    }

    private fun initFileProvider(context: Context) {
        AppConfig.storage = FileProvider(context)
    }

    private class FileProvider constructor(private val context: Context) : FileStorage {
        /**
         * Resolved lazily on first use. It prefers external cache storage and falls back to
         * internal cache when the external directory is unavailable. A null name is treated as
         * empty.
         */
        private val cacheDir by lazy {
            context.externalCacheDir ?: context.cacheDir
        }

        override fun getFile(name: String?): File {
            return File(cacheDir, name ?: "")
        }
    }

    /**
     * Memory Callback
     */
    private class MemoryCallbacks : ComponentCallbacks2 {
        /**
         * Configuration changes are ignored. Only memory-pressure events act on the image loader's
         * caches.
         */
        override fun onConfigurationChanged(newConfig: Configuration) {}
        override fun onLowMemory() {
            Logger2.error("MEM", "onLowMemory")
            ImageLoaderManager.clearMemory(AppConfig.application)
        }

        override fun onTrimMemory(level: Int) {
            Logger2.error("MEM", "onTrimMemory[$level], ImageLoader.trimMemory")
            // When the UI is hidden, the in-memory image cache is cleared completely. Every level
            // is still passed on to trimMemory afterwards.
            if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
                ImageLoaderManager.clearMemory(AppConfig.application)
            }
            ImageLoaderManager.trimMemory(AppConfig.application, level)
        }
    }

    /**
     * Http 配置参数
     */
    private class HttpConfig : BaseAuthInterceptor() {

        /**
         * Supplies the auth interceptor with AppConfig.caller as the secret. User values are read
         * from UserSession on each call, so they follow the current login, and a missing token
         * becomes an empty string.
         */
        override fun getSecret(): String {
            return AppConfig.caller
        }

        override fun getUserToken(): String {
            return UserSession.authToken ?: ""
        }

        override fun getUserAge(): String {
            return UserSession.userAge.toString()
        }

        override fun getUserGender(): Int {
            return UserSession.userGender
        }
    }

    /**
     * Api 配置参数
     */
    class ApiConfig : ApiRequestInterceptor() {
        /**
         * Uses the same caller value as the signing key and reads the token and ID from
         * UserSession on each request.
         */
        override fun getSigningKey(): String {
            return AppConfig.caller
        }

        override fun getUserToken(): String {
            return UserSession.userToken
        }

        override fun getAppId(): String {
            return UserSession.userId
        }
    }

    /**
     * 处理 Http 返回数据
     */
    private fun handleResponse(result: ResponseResult<*>) {
        // 错误返回码提示与处理
        if (showErrorMessage(result)) {
            // Once an API error has been shown, token refresh and expiry handling are skipped for
            // this response.
            return
        }

        // 新的返回 token 信息
        processNewToken(result.newToken)

        // token 失效处理
        processTokenExpire(result)
    }

    private fun showErrorMessage(result: ResponseResult<*>): Boolean {
        //1,提示信息
        return when (result.exception) {
            is ApiException -> {
                // With no visible activity, no toast is shown and false is returned, so token
                // refresh and expiry handling still run for this error.
                val activity: Activity = ActivityTracker.instance.topActivity ?: return false
                ToastUtils.showText(activity, result.exception!!.message)
                true
            }

            else -> false
        }
    }

    private fun processNewToken(newToken: UserNewToken?) {
        //2,token 更新
        if (newToken != null) {
            // A null or empty token is ignored. A conversion is launched on a fresh background
            // scope only when the token differs from AccountManager.authUser, so repeating the
            // same token does nothing.
            val token = newToken.takeIf { !it.token.isNullOrEmpty() }
            if (token != null && AccountManager.authUser != token.token) {
                val scope = CoroutineScope(Dispatchers.Default)
                scope.launch {
                    AccountManager.transToV4TokenQuiet(token.token)
                }
            }
        }
    }

    private fun processTokenExpire(result: ResponseResult<*>) {
        //3,token 过期处理
        if (UserSession.isLoggedIn()) {
            // Runs only for logged-in users, when HTTP status is 401 or the result code is 16. For
            // example, a 401 whose message contains the "token used before issued" text returns
            // early, without logging out.
            if (result.httpStatus == 401 || result.code == 16) {
                if (result.displayMessage != null) {
                    // "Token used before issued"，特定错误不处理
                    val msgText = result.displayMessage!!
                    if (msgText.contains("IssuedAt/iat: token used before issued")) {
                        return
                    }
                }
                // Logout runs on the main dispatcher. The toast includes the HTTP status and code,
                // and is skipped when no activity is on top.
                val scope = CoroutineScope(Dispatchers.Main)
                scope.launch {
                    AccountManager.logout()
                    val activity: Activity = ActivityTracker.instance.topActivity ?: return@launch
                    ToastUtils.showText(
                        activity,
                        "Token失效或本地时间异常[${result.httpStatus},${result.code}]"
                    )
                }
            }
        }
    }
}
