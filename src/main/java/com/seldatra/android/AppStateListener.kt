package com.seldatra.android

/**
 * Hears the process-wide state that ActivityTracker keeps. Each member has an empty default, so a
 * listener overrides only what it needs; onBackgroundChanged is also heard as onForegroundChanged
 * with the opposite value.
 */
interface AppStateListener {
    /**
     * Called when the app goes to the background (true) or comes back from it (false).
     */
    fun onBackgroundChanged(inBackground: Boolean) {
        onForegroundChanged(!inBackground)
    }

    fun onForegroundChanged(isForeground: Boolean) {}

    /**
     * Called when an Activity is destroyed and no started Activity is left.
     */
    fun onNoActivity() {}
}
