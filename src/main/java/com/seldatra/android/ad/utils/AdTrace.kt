/*
 * Sends ad click and show analytics events through EventBuilder, launched on a main-thread
 * coroutine scope. The scope's SupervisorJob keeps one failed send from cancelling the others.
 * Each event carries the event type, the player position, the item's key as ad_id and its name as
 * rule_id, an optional index, then every entry of param.params and param.trace. Nothing is sent
 * when param is null; the remaining functions only forward to the two senders.
 */
package com.seldatra.android.ad.utils

import android.content.Context
import app.player4.PlayerParams
import app.trace.EventBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import page.model.PageItem

object AdTrace {
    /**
     * Created on first use and kept for the object's lifetime.
     */
    private val scope: CoroutineScope by lazy {
        CoroutineScope(Dispatchers.Main) + SupervisorJob()
    }

    fun clickADEvent(context: Context?, eventType: String? = "ad", index: Int, vo: PageItem, param: PlayerParams?) {
        if (param == null) return
        scope.launch {
            val builder = EventBuilder.Builder(context).event("click")
                .putString("event_type", eventType)
                .putString("position", param.position)
                .putString("ad_id", vo.key)
                .putString("rule_id", vo.name)
            // A negative index, for example -1, leaves the index field out.
            if (index >= 0) {
                builder.putInteger("index", index)
            }
            param.params.forEach {
                // The key package_id is sent as pkg_id; every other key passes through unchanged.
                builder.putString(if (it.key == "package_id") "pkg_id" else it.key, it.value)
            }
            // Trace entries go through putValue after the string params.
            param.trace.forEach {
                builder.putValue(it.key, it.value)
            }
            builder.send()
        }
    }

    fun showADEvent(context: Context?, eventType: String? = "ad", index: Int, vo: PageItem, param: PlayerParams?) {
        if (param == null) return
        scope.launch {
            val builder = EventBuilder.Builder(context).event("show")
                .putString("event_type", eventType)
                .putString("position", param.position)
                .putString("ad_id", vo.key)
                .putString("rule_id", vo.name)
            if (index >= 0) {
                builder.putInteger("index", index)
            }
            // The same field layout as clickADEvent, under the event name show.
            param.params.forEach {
                builder.putString(if (it.key == "package_id") "pkg_id" else it.key, it.value)
            }
            param.trace.forEach {
                builder.putValue(it.key, it.value)
            }
            builder.send()
        }
    }

    val instance: AdTrace get() = this

    /**
     * clickADEvent and showADEvent under the names the ad views call them by.
     */
    fun clickEvent(context: Context?, eventType: String? = "ad", position: Int, item: PageItem, params: PlayerParams?) =
        clickADEvent(context, eventType, position, item, params)

    fun showEvent(context: Context?, eventType: String? = "ad", position: Int, item: PageItem, params: PlayerParams?) =
        showADEvent(context, eventType, position, item, params)

    /**
     * Fixes the event type to voice; the non-null param means the null check in showADEvent always
     * passes.
     */
    fun showVoiceEvent(context: Context?, index: Int, vo: PageItem, param: PlayerParams) {
        showADEvent(context, "voice", index, vo, param)
    }
}
