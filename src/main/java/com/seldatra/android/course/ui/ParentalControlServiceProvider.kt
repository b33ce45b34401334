/*
 * Looks up the IParentalControlService implementation through Router each time this function
 * object is invoked.
 */
package com.seldatra.android.course.ui

import app.buying.Router
import com.seldatra.ilisten.service.IParentalControlService

object ParentalControlServiceProvider : () -> IParentalControlService {
    override fun invoke(): IParentalControlService {
        return Router.getService(IParentalControlService::class.java)
    }
}
