package startup

import android.content.Intent

/** Reads the launch intent's parameters. */
object LaunchParams {
    /** The action to run once the main screen is up ("__after_action"), if any. */
    fun getAfterAction(intent: Intent?): String? = intent?.getStringExtra("__after_action")
}
