package appbar

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Turns an app bar's offset into states: EXPANDED at offset 0, COLLAPSED once it scrolled its
 * whole range, SCRIM_SHOWN once the visible height fell below the scrim trigger, IDLE between.
 * onStateChanged runs only when the state changes.
 */
abstract class AppBarStateListener : AppBarLayout.OnOffsetChangedListener {

    enum class State {
        EXPANDED,
        COLLAPSED,
        SCRIM_SHOWN,
        IDLE
    }

    private var current: State? = null
    private var scrimTrigger = -1

    /**
     * The visible height (px) below which the collapsing toolbar shows its scrim; -1 leaves
     * SCRIM_SHOWN out.
     */
    fun setScrimTrigger(trigger: Int) {
        scrimTrigger = trigger
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val offset = abs(verticalOffset)
        val state = when {
            offset == 0 -> State.EXPANDED
            offset >= appBarLayout.totalScrollRange -> State.COLLAPSED
            scrimTrigger >= 0 && appBarLayout.height - offset < scrimTrigger -> State.SCRIM_SHOWN
            else -> State.IDLE
        }
        if (state != current) {
            current = state
            onStateChanged(appBarLayout, state)
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: State)
}
