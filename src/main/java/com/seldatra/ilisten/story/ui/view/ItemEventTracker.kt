/*
 * Builds and sends one tracking event per call, tagged as an item event, with the optional
 * homepage id and version plus every entry of the item's extra map.
 */
package com.seldatra.ilisten.story.ui.view

import android.content.Context
import app.trace.EventBuilder
import com.seldatra.ilisten.story.usecase.ItemVo

class ItemEventTracker(
    private val context: Context,
    private val homepageId: Int? = null,
    private val homepageVersion: Int? = null
) {

    fun logItemEvent(vo: ItemVo, event: String) {
        val trace = EventBuilder.Builder(context)
            .event(event)
            .apply {
                putString("event_type", "item")
                // The homepage fields are added only when they are non-null.
                homepageId?.let { putInteger("homepage_id", it) }
                homepageVersion?.let { putInteger("homepage_version", it) }

                val extra = vo.extra
                if (extra is Map<*, *>) {
                    for ((key, value) in extra) {
                        // Every key must be a String, because any other key type throws
                        // ClassCastException at this cast, and a non-map extra adds nothing.
                        key as String
                        putValue(key, value)
                    }
                }
            }
        trace.send()
    }
}
