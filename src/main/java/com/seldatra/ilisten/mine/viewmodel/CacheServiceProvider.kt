/*
 * Supplies the cache service by looking up ICacheService through Router on each invocation.
 */
package com.seldatra.ilisten.mine.viewmodel

import app.buying.Router
import com.seldatra.ilisten.service.ICacheService

object CacheServiceProvider {
    operator fun invoke(): ICacheService {
        return Router.getService(ICacheService::class.java)
    }
}
