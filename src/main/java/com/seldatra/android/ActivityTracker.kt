/*
 * Keeps app-wide activity state fed by lifecycle callbacks that init registers: a list of created
 * activities, a weak reference to the last resumed one, a count of started activities that drives
 * inBackground, and listeners told when the app moves between background and foreground and when
 * no activity is started. Until init runs, the flags stay false and the list stays empty. It also
 * answers low-memory and main-process queries and holds a locked flag set once the home page is
 * entered. It wraps ARouter for routing, field injection and service lookup, and offers several
 * alias names for the same calls.
 */
package com.seldatra.android

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.app.ActivityManagerCompat
import app.logging.Logger2
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.seldatra.android.common.util.ProcessUtils
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList

object ActivityTracker {
    // 是否初始化
    internal var initialized = false

    // 所有 Activity
    private var activities: LinkedList<Activity> = LinkedList()

    // 当前顶部 Activity
    private var topActivityRef: WeakReference<Activity>? = null
    /**
     * Null once the last resumed activity is destroyed or garbage-collected, since only a weak
     * reference is held.
     */
    val topActivity: Activity?
        get() = topActivityRef?.get()

    // 当前可见 Activity: 排除 NonDisplayActivity
    val topVisibleActivity: Activity?
        get() {
            val activity = topActivityRef?.get()
            if (activity != null && activity !is NonDisplayActivity) {
                return activity
            }
            return null
        }

    /**
     * Finishes each activity still in the list and turns off its exit animation; the list itself
     * is emptied later, one entry at a time, by onActivityDestroyed.
     */
    fun finishAll() {
        activities.forEach {
            it.finish()
            it.overridePendingTransition(0, 0)
        }
    }

    // 回初始化指定Application的生命周期回调
    fun init(app: Application) {
        // Each call registers a separate callbacks object with its own start count.
        app.registerActivityLifecycleCallbacks(ActivityCallbacks())
        initialized = true
    }

    // 是否处在后台
    var inBackground: Boolean = false
        private set
    // 无 Activity
    var noActivity: Boolean = false
        private set

    /**
     * 是否锁定 App
     */
    var locked = false

    private class ActivityCallbacks : ActivityLifecycleAdapter() {
        /**
         * Number of activities between onStart and onStop; when a stop brings it to zero, the app
         * counts as in background.
         */
        private var startedCount = 0

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activities.add(activity)
        }

        override fun onActivityResumed(activity: Activity) {
            // The last resumed activity becomes the top, held weakly so the tracker does not keep
            // it alive.
            topActivityRef = WeakReference(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            startedCount++
            if (inBackground) {
                inBackground = false
                listeners.forEach {
                    it.onBackgroundChanged(inBackground)
                }
            }
        }

        override fun onActivityStopped(activity: Activity) {
            startedCount--
            if (startedCount <= 0) {
                startedCount = 0
                inBackground = true
                listeners.forEach {
                    it.onBackgroundChanged(inBackground)
                }
                Logger2.warning("APP", "IN-BACKGROUND")
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            activities.remove(activity)
            // Drops the destroyed activity if it had been added as a listener, so it is neither
            // called nor kept after destruction.
            listeners.removeAll {
                it == activity
            }
            if (topActivityRef?.get() == activity) {
                topActivityRef = null
            }
            // True when no activity is started at this moment, not when the list is empty;
            // destroying an activity while all others are stopped gives true.
            noActivity = startedCount == 0
            if (noActivity) {
                Logger2.warning("APP", "NO-ACTIVITY")
                listeners.forEach {
                    it.onNoActivity()
                }
            }
        }
    }

    // 当前是否处于低内存模式
    fun isLowMemory(context: Context): Boolean {
        // Below API 19 the device is always treated as low on memory.
        if (Build.VERSION.SDK_INT < 19) {
            return true
        }
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Low-RAM devices count as low memory whatever their free memory; otherwise the system's
        // current lowMemory flag decides.
        if (ActivityManagerCompat.isLowRamDevice(am)) {
            return true
        }
        val info = ActivityManager.MemoryInfo()
        am.getMemoryInfo(info)
        return info.lowMemory
    }

    // 是否正在主进程中
    private var cachedProcessName: String? = null
    fun isMainProcess(): Boolean {
        // The process name is looked up once and reused; the main process is the one named after
        // the package.
        if (cachedProcessName == null) {
            cachedProcessName = ProcessUtils().getProcessName(AppConfig.application)
        }
        return cachedProcessName == AppConfig.application.packageName
    }

    // ************* Listener *******************
    private var listeners: MutableList<AppStateListener> = CopyOnWriteArrayList()

    fun addListener(listener: AppStateListener) {
        // Duplicates are skipped by equality; the copy-on-write list lets callbacks iterate over a
        // snapshot while listeners are added or removed.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    // ************* Names its callers use *******************
    fun getInstance(): ActivityTracker = this

    /**
     * These members return the object itself or forward to existing state; each JvmName gives a
     * getter or function its own JVM name so it does not clash with a same-named member.
     */
    @get:JvmName("instanceRef")
    val instance: ActivityTracker
        get() = this

    fun getRouter(): ActivityTracker = this

    fun router(): ActivityTracker = this

    @JvmName("topActivityOrNull")
    fun getTopActivity(): Activity? = topActivity

    @JvmName("currentActivityOrNull")
    fun getCurrentActivity(): Activity? = topActivity

    @JvmName("topVisibleActivityOrNull")
    fun getTopVisibleActivity(): Activity? = topVisibleActivity

    fun isInBackground(): Boolean = inBackground

    @get:JvmName("inBackgroundState")
    val isInBackground: Boolean
        get() = inBackground

    fun isLocked(): Boolean = locked

    @get:JvmName("lockedState")
    val isLocked: Boolean
        get() = locked

    @get:JvmName("mainProcessState")
    val isMainProcess: Boolean
        get() = isMainProcess()

    /**
     * The home page is up, so the app counts as entered (locked) from now on.
     */
    fun onHomeEntered(activity: Activity) {
        locked = true
    }

    // ************* Router (ARouter) *******************
    /**
     * Starts ARouter for the app. ARouter keeps its own guard, so later calls do nothing.
     */
    fun register(app: Application) {
        ARouter.init(app)
    }

    /**
     * Fills the @Autowired fields of target from its intent or arguments.
     */
    fun register(target: Any) {
        ARouter.getInstance().inject(target)
    }

    fun track(target: Any) {
        register(target)
    }

    fun build(path: String): Postcard = ARouter.getInstance().build(path)

    fun buildByPath(path: String): Postcard = build(path)

    fun buildByUri(uri: Uri): Postcard = ARouter.getInstance().build(uri)

    /**
     * The provider registered for service, or null when none is.
     */
    fun <T> getService(service: Class<out T>): T = ARouter.getInstance().navigation(service)

    /**
     * findService, service and navigation all forward to getService.
     */
    fun <T> findService(service: Class<out T>): T = getService(service)

    fun <T> service(service: Class<out T>): T = getService(service)

    fun <T> navigation(service: Class<out T>): T = getService(service)
}
