package playmode

import app.player.PlayMode

/**
 * Play modes by type, as the service accepts them (0, 11, 12 and 20).
 */
object PlayModeFactory {
    const val MODE_DEFAULT = 0
    const val MODE_SINGLE = 11
    const val MODE_ORDER = 12
    const val MODE_RANDOM = 20

    /**
     * 12 plays the queue in order like the default mode; an unknown type gives the default mode.
     */
    fun create(type: Int): PlayMode {
        return when (type) {
            MODE_SINGLE -> SingleLoopPlayMode()
            MODE_ORDER -> DefaultPlayMode(MODE_ORDER)
            MODE_RANDOM -> RandomPlayMode()
            else -> DefaultPlayMode()
        }
    }
}
