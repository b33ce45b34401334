package app.buying

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.Postcard

/**
 * 导航后, 获取Fragment类型
 * @receiver Postcard
 * @return Fragment
 */
fun Postcard.navigateToFragment(): Fragment = navigation() as Fragment

/**
 * 导航后, 获取Fragment类型
 * @receiver Postcard
 * @return Fragment 可为空
 */
fun Postcard.navigateToFragmentOrNull(): Fragment? = navigation() as? Fragment

/**
 * 导航跳转, 如果需要然后校验登入
 * @param needLogin Boolean 是否需要先登录, 需要则以带参路径作为登录后的动作
 */
fun Postcard.navigateOrLogin(context: Context, needLogin: Boolean = false) {
    if (needLogin) {
        // The path with its extras becomes the after-login action.
        Router.gotoLogin(context, getUriWithExtras().toString())
    } else {
        navigation(context)
    }
}

/**
 * 获得带参路由
 * @receiver Postcard
 * @return Uri 带参Uri
 */
fun Postcard.getUriWithExtras(): Uri {
    val uri = Uri.parse(path)
    val uriBuilder = uri.buildUpon()
    // Each value is stringified, so a null extra becomes "null"; path "/a/b" with id=3 gives
    // "/a/b?id=3".
    extras.keySet().forEach { key ->
        uriBuilder.appendQueryParameter(key, extras[key].toString())
    }
    return uriBuilder.build()
}


/**
 * 需要登录时前往登录页, 否则执行 function
 */
fun requireLoginThen(context: Context, needLogin: Boolean, function: () -> Unit) {
    if (needLogin) {
        // No after-action is passed, so function is not run after login.
        Router.gotoLogin(context)
    } else {
        function()
    }
}
