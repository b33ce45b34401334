package router

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Runs action at once unless needLogin is true; then the login page opens instead and action is
 * not run.
 */
fun requireLoginThen(context: Context, needLogin: Boolean, action: () -> Unit) {
    if (needLogin) {
        ARouter.getInstance().build("/mine/login").navigation(context)
        return
    }
    action()
}

/**
 * The Fragment that postcard's route creates, or null when the route is unknown or is no Fragment.
 */
fun navigateToFragmentOrNull(postcard: Postcard): Fragment? {
    return postcard.navigation() as? Fragment
}
