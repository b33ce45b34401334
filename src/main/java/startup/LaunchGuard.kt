package startup

import android.content.Intent

/**
 * The launch flow's state: handled once the splash has finished its part. A launch that carries
 * "forceFinish" (the main screen sends the splash one when it closes before the flow has run) only
 * closes the screen it reaches.
 */
object LaunchGuard {
    @Volatile
    private var handled = false

    fun setHandled(handled: Boolean) {
        this.handled = handled
    }

    fun isLaunched(): Boolean = handled

    fun isAlreadyRunning(intent: Intent?): Boolean = shouldFinish(intent)

    fun shouldFinish(intent: Intent?): Boolean = intent?.getBooleanExtra("forceFinish", false) == true
}
