/*
 * Holds one RouteGroup for "__INIT__", created on first use; init with the Application must come
 * before attach.
 */
package com.seldatra.android.router

import android.app.Application

object RouterManager {
    private val groupLazy: Lazy<RouteGroup> = lazy {
        RouteGroup("__INIT__")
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
