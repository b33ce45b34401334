/*
 * Flow collector that passes each Resource<Boolean> result, together with the held activity and
 * view, to PlayingActivity.onFavoriteResult.
 */
package com.seldatra.ilisten.story.ui

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import resource.Resource

internal class FavoriteFlowCollector(
    private val activity: PlayingActivity,
    private val favoriteView: View
) : FlowCollector<Resource<Boolean>> {
    override suspend fun emit(value: Resource<Boolean>) {
        // Switches to the main dispatcher because the handler receives a View, and Android views
        // belong to the main thread.
        withContext(Dispatchers.Main) {
            PlayingActivity.onFavoriteResult(activity, favoriteView, value)
        }
    }
}
