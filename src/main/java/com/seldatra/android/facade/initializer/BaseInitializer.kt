/*
 * Adapts the startup library's create call to an overridable onInitialize hook and returns Unit,
 * because no component value is exposed to dependents.
 */
package com.seldatra.android.facade.initializer

import android.content.Context
import androidx.startup.Initializer

abstract class BaseInitializer : Initializer<Any> {
    open fun onInitialize(context: Context) {}
    override fun create(context: Context): Any {
        onInitialize(context)
        return Unit
    }
}
