/*
 * Function object that, when invoked, fetches the IShareService instance through
 * Router.getServiceInstance.
 */
package com.seldatra.ilisten.story.ui

import com.seldatra.ilisten.service.IShareService
import app.buying.Router

object ShareServiceHolder : () -> IShareService {
    override fun invoke(): IShareService = Router.getServiceInstance(IShareService::class.java)
}
