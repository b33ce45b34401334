/*
 * Supplies the activity's own ViewModelStore, so models created through it live in the activity's
 * scope.
 */
package com.seldatra.ilisten.story.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class PlayingActivityStoreThird(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
