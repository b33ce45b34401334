/*
 * Builds localized membership texts for two kinds, knowledge and story, from UserSession state,
 * and packs each into a MediaInfo item. In each item the heading goes in tagLine, the description
 * in title and the action label in coverUrl. Each text method walks an ordered chain of
 * conditions, so earlier branches win. For story the order is lifetime membership, auto-renew, 1
 * to 7 days left, any active membership, and none. All strings pass through getFormattedString.
 */
package com.seldatra.ilisten.mine.uc

import com.seldatra.android.AppConfig
import com.seldatra.android.common.util.DateTimeUtils
import com.seldatra.ilisten.mine.R
import app.content.MediaInfo
import session.UserSession

class VipTextHelper {

    fun buildKnowledgeItem(): MediaInfo {
        return MediaInfo().apply {
            tagLine = getFormattedString(R.string.mine_vip_knowledge)
            title = getKnowledgeDesc()
            coverUrl = getKnowledgeActionText()
        }
    }

    fun getKnowledgeActionText(): String {
        // 1..<8 covers 1 to 7 days. A member with 0 or 8 or more days falls to the next branch,
        // which gives the same renew label, and a non-member gets the start label.
        return if (UserSession.isKnowledgeVip() && UserSession.knowledgeVipRemainingDays() in 1..<8) {
            getFormattedString(R.string.mine_vip_renew)
        } else if (UserSession.isKnowledgeVip()) {
            getFormattedString(R.string.mine_vip_renew)
        } else {
            getFormattedString(R.string.mine_vip_start)
        }
    }

    fun getKnowledgeDesc(): String {
        // With 3 days left the text is mine_vip_day formatted with 3; with 30 days left the expiry
        // date is shown instead.
        return if (UserSession.isKnowledgeVip() && UserSession.knowledgeVipRemainingDays() in 1..<8) {
            getFormattedString(R.string.mine_vip_day, UserSession.knowledgeVipRemainingDays())
        } else if (UserSession.isKnowledgeVip()) {
            // The expiry time is parsed by parseAutoFormat and shown as yyyy-MM-dd; "--" is used
            // if parsing or formatting yields null.
            val date = DateTimeUtils.parseAutoFormat(UserSession.knowledgeVipExpireTime())
            val time = if (date == null) {
                "--"
            } else {
                DateTimeUtils.formatTime(date, "yyyy-MM-dd") ?: "--"
            }
            getFormattedString(R.string.mine_vip_expire, time)
        } else {
            getFormattedString(R.string.mine_vip_knowledge_desc)
        }
    }

    fun buildStoryItem(): MediaInfo {
        return MediaInfo().apply {
            tagLine = getFormattedString(R.string.mine_vip_story)
            title = getStoryDesc()
            coverUrl = getStoryActionText()
        }
    }

    fun getStoryActionText(): String {
        // Lifetime and auto-renew are checked before remaining days, so those members get the look
        // label whatever their day count.
        return if (UserSession.isStoryVipForever()) {
            // 永久畅享
            getFormattedString(R.string.mine_vip_look)
        } else if (UserSession.isStoryVipAutoRenew()) {
            // 自动包月
            getFormattedString(R.string.mine_vip_look)
        } else if (UserSession.isStoryVip() && UserSession.storyVipRemainingDays() in 1..<8) {
            // 即将过期
            getFormattedString(R.string.mine_vip_renew)
        } else if (UserSession.isStoryVip()) {
            getFormattedString(R.string.mine_vip_renew)
        } else {
            // 未开通
            getFormattedString(R.string.mine_vip_start)
        }
    }

    fun getStoryDesc(): String {
        // Uses the same branch order as getStoryActionText, so a lifetime member always sees
        // mine_vip_eternal.
        return if (UserSession.isStoryVipForever()) {
            // 永久畅享
            getFormattedString(R.string.mine_vip_eternal)
        } else if (UserSession.isStoryVipAutoRenew()) {
            // 自动包月
            getFormattedString(R.string.mine_vip_subscribe)
        } else if (UserSession.isStoryVip() && UserSession.storyVipRemainingDays() in 1..<8) {
            // 即将过期
            getFormattedString(R.string.mine_vip_day, UserSession.storyVipRemainingDays())
        } else if (UserSession.isStoryVip()) {
            // Same date path as for knowledge, but it reads the story expiry time.
            val date = DateTimeUtils.parseAutoFormat(UserSession.storyVipExpireTime())
            val time = if (date == null) {
                "--"
            } else {
                DateTimeUtils.formatTime(date, "yyyy-MM-dd") ?: "--"
            }
            getFormattedString(R.string.mine_vip_expire, time)
        } else {
            // 未开通
            getFormattedString(R.string.mine_vip_story_desc)
        }
    }

    /**
     * With no arguments it calls the plain getString overload; otherwise it spreads the varargs
     * into the format overload.
     */
    fun getFormattedString(stringResource: Int, vararg objects: Any): String {
        return if (objects.isEmpty()) {
            AppConfig.application.getString(stringResource)
        } else {
            AppConfig.application.getString(stringResource, *objects)
        }
    }
}
