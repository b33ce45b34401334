package routerinit

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.utils.Consts

/**
 * Starts ARouter with the route tables that its annotation processor writes for this app (module
 * "app"). ARouter looks its tables up by scanning the installed dex files only when the app's version
 * changed since the last start; otherwise it reads the class names from its own cache, so the cache is
 * written first, with the tables this build holds and the current version.
 */
object RouterBootstrap {
    private val tables = listOf(Consts.SUFFIX_ROOT, Consts.SUFFIX_PROVIDERS, Consts.SUFFIX_INTERCEPTORS)
        .map { Consts.ROUTE_ROOT_PAKCAGE + Consts.DOT + Consts.SDK_NAME + Consts.SEPARATOR + it + Consts.SEPARATOR + "app" }

    fun init(application: Application) {
        val info = application.packageManager.getPackageInfo(application.packageName, 0)
        application.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit()
            .putStringSet(Consts.AROUTER_SP_KEY_MAP, tables.filter { exists(it) }.toSet())
            .putString(Consts.LAST_VERSION_NAME, info.versionName)
            .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
            .commit()
        ARouter.init(application)
    }

    private fun exists(name: String) = try {
        Class.forName(name)
        true
    } catch (e: ClassNotFoundException) {
        false
    }
}
