/*
 * Reports whether the router returns a non-null IShareService instance, as a no-argument Boolean
 * function.
 */
package com.seldatra.ilisten.story.ui.fragment

import app.buying.Router
import com.seldatra.ilisten.service.IShareService

object ShareAvailableCheck : () -> Boolean {
    override fun invoke(): Boolean {
        val service = Router.getServiceInstance(IShareService::class.java)
        return service != null
    }
}
