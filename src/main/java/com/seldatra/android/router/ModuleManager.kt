/*
 * Holds one RouteGroup for "__MODULE_", created on first use; init with the Application must come
 * before attach.
 */
package com.seldatra.android.router

import android.app.Application

object ModuleManager {
    private val groupLazy: Lazy<RouteGroup> = lazy {
        RouteGroup("__MODULE_")
    }
    private val group: RouteGroup
        get() = groupLazy.value


    fun attach() {
        group.attachLifecycles()
    }

    fun init(app: Application) {
        group.init(app)
    }
}
