package routerinit

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.utils.Consts
import java.io.File
import java.net.JarURLConnection
import java.net.URL
import java.net.URLDecoder

/**
 * Starts ARouter with the route tables that its annotation processor wrote (this app's module "app",
 * and ARouter's own "arouterapi" in its library). ARouter looks its tables up by scanning the installed
 * dex files only when the app's version changed since the last start; otherwise it reads the class
 * names from its own cache. Here the classes are not in dex files, so the cache is written first, with
 * every class of the route package on the class path (the group tables too, which the app's
 * RouteGroup reads from the same cache) and the current version.
 */
object RouterBootstrap {
    private val packagePath = Consts.ROUTE_ROOT_PAKCAGE.replace('.', '/')

    fun init(application: Application) {
        val info = application.packageManager.getPackageInfo(application.packageName, 0)
        application.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit()
            .putStringSet(Consts.AROUTER_SP_KEY_MAP, routeClasses())
            .putString(Consts.LAST_VERSION_NAME, info.versionName)
            .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
            .commit()
        ARouter.init(application)
    }

    /** The top-level classes of the route package, as ARouter's own scan would list them. */
    fun routeClasses(): Set<String> {
        val loader = RouterBootstrap::class.java.classLoader ?: return emptySet()
        val names = mutableSetOf<String>()
        for (url in loader.getResources(packagePath)) {
            entries(url).filter { it.endsWith(".class") }
                .map { it.removeSuffix(".class") }
                // inner classes of the tables (anonymous maps) are no tables
                .filter { !Regex("\\$\\d+$").containsMatchIn(it) }
                .forEach { names.add(Consts.ROUTE_ROOT_PAKCAGE + Consts.DOT + it) }
        }
        return names
    }

    private fun entries(url: URL): List<String> = when (url.protocol) {
        "file" -> File(URLDecoder.decode(url.path, "UTF-8")).list()?.toList() ?: emptyList()
        "jar" -> (url.openConnection() as JarURLConnection).apply { useCaches = false }.jarFile.use { jar ->
            jar.entries().toList().map { it.name }
                .filter { it.startsWith("$packagePath/") && it.indexOf('/', packagePath.length + 1) < 0 }
                .map { it.substring(packagePath.length + 1) }
        }
        else -> emptyList()
    }
}
