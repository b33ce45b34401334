/*
 * Counts resumed activities through lifecycle callbacks and uses that count to drive the polling
 * loop in NotificationCenter. When an activity that implements NotificationListener resumes, the
 * loop starts at the foreground interval; when any other activity resumes, the loop only resumes.
 * Each pause lowers the count, and once it reaches zero the center is asked to stop unless it is
 * in background mode. A paused listener also switches the loop to the background interval. The
 * other callbacks only log.
 */
package com.seldatra.ilisten.mine.notification

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import com.seldatra.android.AppConfig

class ActivityTracker : Application.ActivityLifecycleCallbacks {
    private val tag = ActivityTracker::class.java.simpleName

    // Number of activities currently in the resumed state
    private var resumedCount = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Log.d(tag, "onActivityCreated: ${activity.localClassName}")
    }

    override fun onActivityStarted(activity: Activity) {
        Log.d(tag, "onActivityStarted: ${activity.localClassName}")
    }

    override fun onActivityResumed(activity: Activity) {
        resumedCount++
        Log.d(tag, "onActivityResumed: ${activity.localClassName},count=$resumedCount")
        // The second argument labels the caller; for an activity class Foo it is "Foo-resume".
        if (activity is NotificationListener) {
            NotificationCenter.startLoop(AppConfig.foregroundInterval(), "${activity.javaClass.simpleName}-resume")
        } else {
            NotificationCenter.resumeLoop("${activity.javaClass.simpleName}-resume")
        }
    }

    override fun onActivityPaused(activity: Activity) {
        resumedCount--
        Log.d(tag, "onActivityPaused: ${activity.localClassName}, count=$resumedCount")
        // The count is clamped back to zero so that a pause without a counted resume cannot leave
        // it negative and skew later checks.
        if (resumedCount <= 0) {
            resumedCount = 0
            NotificationCenter.stopLoopIfNotBackground()
        }
        // The interval switch runs even when other activities are still resumed, because it
        // depends only on the type of the paused activity.
        if (activity is NotificationListener) {
            NotificationCenter.setIntervalTime(
                AppConfig.backgroundInterval(),
                "${activity.javaClass.simpleName}-pause"
            )
        }
    }

    override fun onActivityStopped(activity: Activity) {
        Log.d(tag, "onActivityStopped: ${activity.localClassName}")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        Log.d(tag, "onActivityDestroyed: ${activity.localClassName}")
    }
}
