/*
 * Sends "homepage_show" exposure events for list items and modules at most once per key, using one
 * set of seen keys held by the lazily created singleton. Items and modules share that set, so an
 * item and a module with the same key suppress each other. Module events are sent on a background
 * coroutine and item events on the caller's thread; reset clears the set so everything reports
 * again.
 */
package com.seldatra.android.ilisten.panel.trace

import app.listing.BaseListItem
import app.listing.TaggedItem
import app.trace.EventBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import panel.logDebug
import panel.logVerbose

class ExposeRecorder private constructor() {

    companion object {
        val instance: ExposeRecorder by lazy {
            ExposeRecorder()
        }
        /**
         * Returns the same object as instance.
         */
        val lazyInstance: ExposeRecorder get() = instance
    }

    private val seenKeys = mutableSetOf<String>()

    fun reportItems(itemList: List<TaggedItem>?) {
        itemList ?: return
        if (itemList.isEmpty()) {
            return
        }
        itemList.forEach {
            reportItem(it)
        }
    }

    fun reportModule(module: BaseListItem?) {
        module ?: return
        logDebug { "onModuleViewVisible:: ${module.key} ${module.title}" }

        if (seenKeys.contains(module.key)) {
            logVerbose { "trace::SKIP, module, ${module.title}; key=${module.key}" }
            return
        }
        // The key is recorded before the event is built and sent, so it already counts as seen
        // while the send still waits on the coroutine.
        seenKeys.add(module.key)
        CoroutineScope(Dispatchers.Default).launch {
            val builder = EventBuilder.Builder()
                .event("homepage_show")
                .putString("event_type", "module")
            (module.obj as? Map<*, *>)?.forEach { (key, value) ->
                builder.putValue(key as String, value)
            }
            builder.send()
            logDebug { "trace::COMMIT, module, ${module.title}; key=${module.key}" }
        }
    }

    fun reportItem(item: TaggedItem?) {
        item ?: return
        logDebug { "onItemViewVisible:: ${item.key} ${item.title}" }
        if (seenKeys.contains(item.key)) {
            logVerbose { "trace::SKIP, item, ${item.title}; key=${item.key}" }
            return
        }
        seenKeys.add(item.key)
        val builder = EventBuilder.Builder()
            .event("homepage_show")
            .putString("event_type", "item")
        (item.obj as? Map<*, *>)?.forEach { (key, value) ->
            builder.putValue(key as String, value)
        }
        builder.send()
        logDebug { "trace::COMMIT, item, ${item.title}; key=${item.key}" }
    }

    fun reset() {
        seenKeys.clear()
    }
}
