package com.seldatra.android.facade.initializer

import androidx.startup.Initializer

/**
 * Stands for all of the app's module initializers: initializing it (InitHelper.initComponent)
 * makes sure each of them has run once, as a scheme opened before the app's own start needs.
 */
class _C_Initializer : BaseInitializer() {
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(
            ZeroInitializer::class.java,
            IDDInitializer::class.java,
            AccountInitializer::class.java,
            StatInitializer::class.java
        )
    }
}
