/*
 * Loads this group's routes from ARouter's cached class list and creates an instance of each
 * destination that is an ILifecycle. It then runs their init in priority order. init must come
 * first, because it stores the Application that attachLifecycles later passes to attach.
 */
package com.seldatra.android.router

import android.app.Application
import android.content.Context
import android.util.Log
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import exception.InitException
import com.seldatra.android.ActivityTracker

class RouteGroup(private val group: String) {
    private val routes: HashMap<String, RouteMeta> = HashMap()
    private var initialized: Boolean = false
    val lifecycles: MutableList<ILifecycle> = mutableListOf()

    private var app: Application? = null

    fun attachLifecycles() {
        lifecycles.forEach {
            log {
                "Initializer[$group], ${it.javaClass.simpleName}, create"
            }

            // Returns from attachLifecycles entirely, not just for this element, when init has not
            // stored an application.
            val application = app ?: return
            it.attach(application)
        }
    }

    /**
     * Synchronized and guarded by initialized, so routes load once; ActivityTracker.register still
     * runs on every call.
     */
    @Synchronized
    fun init(app: Application) {
        ActivityTracker.register(app)

        // 处理 Router 组件
        if (initialized) {
            return
        }

        this.app = app

        val routeGroupName = "com.alibaba.android.arouter.routes.ARouter\$\$Group\$\$${group}"
        val routerMap = app.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE)
            .getStringSet("ROUTER_MAP", HashSet())
        routerMap?.forEach {
            // Only class names with this group's prefix are loaded; a class that fails to load or
            // instantiate is printed and skipped.
            if (it.startsWith(routeGroupName)) {
                try {
                    (Class.forName(it).getConstructor().newInstance() as IRouteGroup).loadInto(routes)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }

        // Lower priority values come first: priorities 5, 1 and 3 give the init order 1, 3, 5.
        routes.values
            .sortedWith(compareBy { it.priority })
            .forEach { meta ->
                createLifecycle(meta)?.let {
                    lifecycles.add(it)
                }
            }

        lifecycles.forEach {
            log {
                "Initializer[$group], ${it.javaClass.simpleName}, init"
            }
            it.init(app)
        }
        // Set only after every init returns, so a throw leaves the group uninitialized.
        initialized = true
    }

    private fun log(message: () -> String) {
        if (RouterState.shared.isEnabled) {
            Log.e("INIT", message())
        }
    }

    private fun createLifecycle(meta: RouteMeta): ILifecycle? {
        return try {
            // A destination that is not an ILifecycle yields null and is skipped; a constructor
            // failure becomes an InitException.
            meta.destination.getConstructor().newInstance() as? ILifecycle
        } catch (e: Exception) {
            throw InitException("Init provider failed! ${e.message}")
        }
    }
}
