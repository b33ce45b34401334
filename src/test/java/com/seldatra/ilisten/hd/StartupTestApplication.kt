package com.seldatra.ilisten.hd

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.Process
import android.content.ComponentName
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.test.platform.app.InstrumentationRegistry
import androidx.room.RoomDatabase
import androidx.media.MediaBrowserServiceCompat
import androidx.work.impl.WorkManagerImpl
import com.alibaba.android.arouter.launcher.ARouter
import com.seldatra.android.ActivityTracker
import com.seldatra.android.common.util.SpStore
import com.seldatra.android.player.routeSessionCalls
import com.seldatra.ilisten.mine.repo.local.MineDBHelper
import com.seldatra.ilisten.story.play.PlayerManager
import com.seldatra.ilisten.story.repo.local.StoryDBHelper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import kotlin.concurrent.thread

/**
 * The application of every test (robolectric.properties). On a device the system installs the app's
 * content providers when it starts the process, so androidx.startup's InitializationProvider runs the
 * initializers the manifest names; Robolectric installs none, so this does it, as the process start,
 * after naming the process and letting the app bind its media browser service, as the system does.
 * Robolectric gives each test a new application in the same JVM: the once-per-process guards of
 * androidx.startup, ARouter and WorkManager are reset first, so each start sets up the new one, and
 * the stores a process keeps open (preferences by name, the story and mine databases) start empty,
 * the app is not yet entered, and the player keeps one listener of each kind.
 * Activities a test left open are destroyed and their windows removed when it ends, as the process's
 * would be, so that they stop observing the app's singletons and drawing in the next test.
 */
class StartupTestApplication : Application() {
    private val open = mutableListOf<Activity>()

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { open += activity }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        resetStatic(AppInitializer::class.java, "sInstance", null)
        resetStatic(ARouter::class.java, "hasInit", false)
        resetStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false)
        Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear")
            .apply { isAccessible = true }.invoke(null)
        WorkManagerImpl.setDelegate(null)
        resetStatic(WorkManagerImpl::class.java, "sDefaultInstance", null)
        (field(SpStore::class.java, "instances").get(null) as MutableMap<*, *>).clear()
        ActivityTracker.locked = false

        // the system names the process (WorkManager runs queued work only in the default one), knows the
        // app's package by its uid, starts the app's media browser service on its first bind, and hands
        // a media controller's calls to the service's session
        applicationInfo.processName = packageName
        ShadowApplication.setProcessName(packageName)
        shadowOf(packageManager).setPackagesForUid(Process.myUid(), packageName)
        val browser = packageManager.queryIntentServices(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE), 0)
            .first { it.serviceInfo.packageName == packageName }.serviceInfo
        shadowOf(this).setComponentNameAndServiceForBindService(ComponentName(browser.packageName, browser.name), object : Binder() {
            val bound by lazy {
                @Suppress("UNCHECKED_CAST")
                val service = Robolectric.buildService(Class.forName(browser.name) as Class<MediaBrowserServiceCompat>).create().get()
                routeSessionCalls(service)
                service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))!!
            }
            override fun queryLocalInterface(descriptor: String) = bound.queryLocalInterface(descriptor)
        })
        val info = packageManager.getProviderInfo(ComponentName(this, InitializationProvider::class.java), 0)
        InitializationProvider().attachInfo(this, info)
        // the player's listeners live as long as the process: each start's module lifecycles add theirs
        // again, so only the newest of each kind stays
        for (name in listOf("playerListeners", "storyListeners", "controlListeners", "errorHandlers")) {
            @Suppress("UNCHECKED_CAST")
            val list = field(PlayerManager::class.java, name).get(PlayerManager) as MutableList<Any?>
            val older = list.groupBy { it?.javaClass }.values.flatMap { it.dropLast(1) }
            list.removeAll { item -> older.any { it === item } }
        }
    }

    /** Robolectric ends each test's application here, before it resets the main looper. */
    override fun onTerminate() {
        open.forEach { a -> a.window.peekDecorView()?.takeIf { it.isAttachedToWindow }?.let { a.windowManager.removeViewImmediate(it) } }
        open.filterNot { it.isDestroyed }.forEach { InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(it) }
        thread {
            (field(StoryDBHelper::class.java, "database").get(StoryDBHelper) as RoomDatabase).clearAllTables()
            MineDBHelper.getDatabase().clearAllTables()
        }.join()
        super.onTerminate()
    }

    private fun resetStatic(type: Class<*>, name: String, value: Any?) = field(type, name).set(null, value)

    private fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }
}
