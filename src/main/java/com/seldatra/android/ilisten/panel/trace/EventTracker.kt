/*
 * Sends analytics events through EventBuilder: list item views and module "more" taps go out as
 * "homepage_event" with an event_type, and tab clicks go out as "nav_event". Each call builds,
 * fills and sends one event, and nothing is kept between calls.
 */
package com.seldatra.android.ilisten.panel.trace

import app.listing.BaseListItem
import app.listing.TabConfig
import app.listing.TaggedItem
import app.trace.EventBuilder

object EventTracker {

    /**
     * 列表item 事件
     */
    fun trackItemShow(item: TaggedItem?) {
        item ?: return
        val builder = EventBuilder.Builder()
            .event("homepage_event")
            .putString("event_type", "item")
        (item.obj as? Map<*, *>)?.forEach {
            builder.putValue(it.key as String, it.value)
        }
        builder.send()
    }

    /**
     * 列表模块“更多”被点击
     */
    fun trackModuleMore(module: BaseListItem?) {
        module ?: return
        val builder = EventBuilder.Builder()
            .event("homepage_event")
            .putString("event_type", "module_more")
            .putString("module_id", module.id)
            .putInteger("module_type", module.type)
            .putString("module_name", module.title)
        (module.obj as? Map<*, *>)?.forEach {
            builder.putValue(it.key as String, it.value)
        }
        builder.send()
    }

    /**
     * Tab 点击
     */
    fun trackNavClick(tab: TabConfig) {
        EventBuilder.Builder()
            .event("nav_event")
            .putString("navigation_id", tab.tabId)
            .putString("navigation_type", tab.tabType)
            .putString("navigation_value", tab.tabValue)
            .putString("navigation_name", tab.title)
            .putString("position", tab.panelPosition)
            .send()
    }
}
