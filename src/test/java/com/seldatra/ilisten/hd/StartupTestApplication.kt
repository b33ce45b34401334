package com.seldatra.ilisten.hd

import android.app.Application
import android.content.ComponentName
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The application of every test (robolectric.properties). On a device the system installs the app's
 * content providers when it starts the process, so androidx.startup's InitializationProvider runs the
 * initializers the manifest names; Robolectric installs none, so this does it, as the process start.
 * Robolectric gives each test a new application in the same JVM: the once-per-process guards of
 * androidx.startup, ARouter and WorkManager are reset first, so each start sets up the new one.
 */
class StartupTestApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        resetStatic(AppInitializer::class.java, "sInstance", null)
        resetStatic(ARouter::class.java, "hasInit", false)
        resetStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false)
        Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear")
            .apply { isAccessible = true }.invoke(null)
        WorkManagerImpl.setDelegate(null)

        val info = packageManager.getProviderInfo(ComponentName(this, InitializationProvider::class.java), 0)
        InitializationProvider().attachInfo(this, info)
    }

    private fun resetStatic(type: Class<*>, field: String, value: Any?) {
        type.getDeclaredField(field).apply { isAccessible = true }.set(null, value)
    }
}
