package com.seldatra.ilisten.base.utils

/**
 * The default reactions of a KeyboardVisibilityWatcher.KeyboardVisibilityListener, for listeners
 * that hand a callback on to them: by default a listener leaves its views as they are when the
 * keyboard shows, the window's own resizing is all that happens.
 */
object KeyboardListenerDefaults {
    @Suppress("UNUSED_PARAMETER")
    fun onKeyboardShown(listener: KeyboardVisibilityWatcher.KeyboardVisibilityListener, keyboardHeight: Int) {
    }
}
