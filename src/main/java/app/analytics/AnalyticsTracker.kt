/*
 * Sends analytics events. Each method builds one EventBuilder.Builder from the given Context,
 * names the event, attaches its parameters and ends with send(). The object keeps no state, so
 * calls do not depend on each other. Some methods attach a parameter only for one exact event type
 * or ticket type, and otherwise drop the matching argument without notice.
 */
package app.analytics

import android.content.Context
import app.trace.EventBuilder

/**
 * 数据埋点链路跟踪
 */
object AnalyticsTracker {
    // 登录
    fun trackLogin(context: Context, way: String, result: String? = null, loginSec: Long? = null) {
        // The keys are fixed as way, result and login_sec, and the nullable result and loginSec
        // are passed through as given.
        EventBuilder.Builder(context)
            .event("login")
            .putString("way", way)
            .putString("result", result)
            .putLong("login_sec", loginSec)
            .send()
    }

    // 单项事件，label 可为空
    fun trackEvent(context: Context, event: String, label: String? = null) {
        // The caller supplies the event name, so this covers any event whose only parameter is
        // label.
        EventBuilder.Builder(context)
            .event(event)
            .putString("label", label)
            .send()
    }

    // 点击收藏
    fun trackClickFavorite(context: Context, audioId: String? = null, videoId: String? = null, chapterId: String?, refer: String?) {
        EventBuilder.Builder(context)
            .event("click_favorite")
            .putString("audio_id", audioId)
            .putString("video_id", videoId)
            .putString("chapter_id", chapterId)
            .putString("refer", refer)
            .send()
    }

    // 取消收藏
    fun trackClickUnfavorite(context: Context, audioId: String? = null, videoId: String? = null, chapterId: String?, refer: String?) {
        // This uses the same keys as trackClickFavorite, and only the event name differs.
        EventBuilder.Builder(context)
            .event("click_unfavorite")
            .putString("audio_id", audioId)
            .putString("video_id", videoId)
            .putString("chapter_id", chapterId)
            .putString("refer", refer)
            .send()
    }

    //我的页面
    fun trackProfileEvent(context: Context, eventType: String, upgradeCount: String? = null) {
        val builder = EventBuilder.Builder(context)
            .event("profile")
            .putString("event_type", eventType)

        // upgrade_count is recorded only for "renew", and for any other eventType the upgradeCount
        // argument is ignored.
        if (eventType == "renew") {
            builder.putString("upgrade_count", upgradeCount)
        }

        builder.send()
    }

    //首页
    fun trackHomepageEvent(
        context: Context,
        eventType: String,
        homepageId: Int? = null,
        homepageVersion: Int? = null,
        moduleId: Int? = null,
        itemType: Int? = null,
        itemStyle: Int? = null,
        id: Int? = null,
        navigationId: Int? = null,
        navigationType: Int? = null,
        navigationValue: String? = null
    ) {
        val builder = EventBuilder.Builder(context)
            .event("homepage_event")

        // These three fields go out for every eventType. The blocks below add more only for "item"
        // or "navigation", so any other value sends just event_type, homepage_id and
        // homepage_version.
        builder.putString("event_type", eventType)
        builder.putInteger("homepage_id", homepageId)
        builder.putInteger("homepage_version", homepageVersion)

        // moduleId is sent only on item events, even though it comes before the item arguments in
        // the signature.
        if (eventType == "item") {
            builder.putInteger("item_type", itemType)
                .putInteger("item_style", itemStyle)
                .putInteger("module_id", moduleId)
                .putInteger("id", id)
        }

        if (eventType == "navigation") {
            builder.putInteger("navigation_id", navigationId)
                .putInteger("navigation_type", navigationType)
                .putString("navigation_value", navigationValue)
        }

        builder.send()
    }

    /**
     * status defaults to "create" when omitted, but a null passed explicitly replaces that
     * default.
     */
    fun trackTicketCommunication(context: Context, ticket: String?, ticketType: String, status:String? = "create",  audioId: String? = null, chapterId: String? = null, goodsId: String? = null, action: String) {
        val builder = EventBuilder.Builder(context)
            .event("ticket_communication")
            .putString("ticket", ticket)
            .putString("ticket_type", ticketType)
            .putString("status",status)
            .putString("audio_id", audioId)
            .putString("chapter_id", chapterId)

        // goods_id is attached only when ticketType is exactly "buy", and action is put last, just
        // before send().
        if (ticketType == "buy"){
            builder.putString("goods_id", goodsId)
        }
        builder.putString("action",action).send()
    }
}
