/*
 * Turns profile API responses into the models the profile screen uses. loadProfile requests four
 * named sections of a user's page and then checks that user's speaking permission. It passes both
 * results to buildProfileModel, which assembles user info, a mute notice, VIP cards and statistic
 * entries. A failed profile request returns its code and message at once; the permission result's
 * success isn't checked, and only its data is used. The build functions are plain mappings that
 * put empty strings, zeros or the current time in place of missing fields.
 */
package com.seldatra.ilisten.mine.uc

import android.net.Uri
import app.mine.api.ProfileApi
import app.mine.api.SpeakPermissionApi
import com.seldatra.android.AppConfig
import com.seldatra.android.common.util.DateTimeUtils
import com.seldatra.ilisten.mine.R
import com.seldatra.ilisten.mine.repo.api.result.ShutUpResult
import com.seldatra.ilisten.mine.repo.api.result.UserInfoResult
import com.seldatra.ilisten.mine.repo.api.result.UserInfoWithStatisResult
import com.seldatra.ilisten.mine.repo.api.result.VIPCardResult
import com.seldatra.ilisten.service.IConfigService
import app.content.CourseFilterState
import app.content.ProfileVO
import app.content.UserVipInfo
import app.util.datecalc.constellationIndexOf
import app.util.datecalc.fromDateString
import resource.Resource
import app.buying.Router
import session.UserSession

class ProfileUC {
    /**
     * Kept as a Lazy so ProfileApi is created only when service is first read.
     */
    private val serviceLazy = lazy { ProfileApi() }
    val service: ProfileApi by serviceLazy


    suspend fun loadProfile(userId: String, referer: String): Resource<CourseFilterState?> {
        val sections = arrayListOf("normal", "friend", "achievement", "conv")
        val profileResult = service.getProfilePage(userId, sections, referer)
        if (!profileResult.isSuccess) {
            return Resource.failed(profileResult.code, profileResult.message, null)
        }

        val profile = profileResult.data

        val speakPermissionApi = SpeakPermissionApi()
        val shutUpResult = speakPermissionApi.checkSpeakAllow(userId)
        val shutUp = shutUpResult.data

        // If the profile data or its user is null, this is a success wrapping null, because
        // buildProfileModel returns null for a null result.
        return Resource.success(buildProfileModel(profile?.user, shutUp))
    }

    suspend fun loadSettingsRule(key: String, group: String): Resource<String> {
        val configService = Router.getService(IConfigService::class.java)
        val url = configService.getSettingsRule(key, group)
        // Always reports success, carrying whatever the config service returns.
        return Resource.success(url)
    }

    fun buildProfileModel(result: UserInfoWithStatisResult?, shutUp: ShutUpResult?): CourseFilterState? {
        result ?: return null
        val model = CourseFilterState().apply {
            this.state = buildUserInfo(result)
            // A subtitle is set only when a shut-up result exists and isNoShutUp is false; the
            // server's tips are preferred, with a local string as fallback, otherwise it stays
            // null.
            this.subtitle = shutUp?.takeIf { !it.isNoShutUp }?.run {
                shutUpTips ?: AppConfig.application.getString(R.string.mine_shut_up)
            }
            this.vipList = buildVipList(result.vip_info, result.user_id, result.is_buy)
            this.labelPairs = buildStatisItems(result, result.user_id)
            this.title = "http://www.app.example/download?refer=userinfo_share"
            // Gets the conversation blacklist flag, defaulting to false when conv is absent.
            this.loaded = result.conv?.inBlacklist ?: false
        }
        return model
    }

    fun buildUserInfo(result: UserInfoResult): ProfileVO {
        val vo = ProfileVO()
        vo.userId = result.user_id ?: ""
        vo.userName = result.username ?: ""
        vo.nickName = result.nickname ?: ""
        vo.avatar = result.avatar ?: ""
        vo.gender = result.gender?.toIntOrNull()
        vo.headwear = result.headwear
        vo.email = result.email ?: ""
        // The birthday is kept only if it parses as yyyy-MM-dd and isn't the all-zero placeholder;
        // ageDiff is set only in that branch, so on rejection birthDay is null and ageDiff keeps
        // its default.
        vo.birthDay = if (DateTimeUtils.parseWithFormat(result.birthday?.takeIf { it != "0000-00-00" }, "yyyy-MM-dd") != null) {
            vo.ageDiff = result.birthday?.let { it.fromDateString() }
            result.birthday
        } else null
        // Computed from the raw birthday string, even when the check above rejected it.
        vo.zodiacIndex = constellationIndexOf(result.birthday)
        vo.bio = result.bio ?: ""
        vo.resideProvince = result.province ?: ""
        vo.resideCity = result.city ?: ""
        // The fallback covers both a missing regdate and a parse that returns null, since the
        // elvis applies to the let result.
        vo.joinAtMs = result.regdate?.let { DateTimeUtils.parseAutoFormat(it) }
            ?: DateTimeUtils.getNow()
        // A null user_id matches only when the session user id is also null.
        vo.isMe = result.user_id == UserSession.getUserId()

        return vo
    }

    /**
     * Story comes before knowledge; a null vip gives an empty list.
     */
    fun buildVipList(
        vip: VIPCardResult?, userId: String?, isBuy: Boolean?
    ): List<UserVipInfo> {
        val vips = ArrayList<UserVipInfo>()
        if (vip?.is_story_vip() == true) {
            vips.add(buildStoryVip(vip, userId, isBuy))
        }
        if (vip?.is_knowledge_vip() == true) {
            vips.add(buildKnowledgeVip(vip, userId, isBuy))
        }
        return vips
    }

    /**
     * Kind 1 marks story. Type is 99 for forever, 1 for an active VIP and 0 otherwise, and a null
     * isBuy leaves the buy flag unset.
     */
    fun buildStoryVip(vip: VIPCardResult, userId: String?, isBuy: Boolean?): UserVipInfo {
        return UserVipInfo().apply {
            setUserId(userId)
            setVipKind(1)
            setVipType(when {
                vip.is_story_vip_forever() -> 99
                vip.is_story_vip() -> 1
                else -> 0
            })
            isBuy?.let { setBuyVip(it) }
            setVipValidTs(vip.story_vip_expire_time?.let { DateTimeUtils.parseAutoFormat(it) }
                ?: DateTimeUtils.getNow())
            setSubscribe(vip.is_story_vip_subscribe())
        }
    }

    /**
     * Mirrors buildStoryVip using the knowledge fields, with kind 2.
     */
    fun buildKnowledgeVip(vip: VIPCardResult, userId: String?, isBuy: Boolean?): UserVipInfo {
        return UserVipInfo().apply {
            setUserId(userId)
            setVipKind(2)
            setVipType(when {
                vip.is_knowledge_vip_forever() -> 99
                vip.is_knowledge_vip() -> 1
                else -> 0
            })
            isBuy?.let { setBuyVip(it) }
            setVipValidTs(vip.knowledge_vip_expire_time?.let { DateTimeUtils.parseAutoFormat(it) }
                ?: DateTimeUtils.getNow())
            setSubscribe(vip.is_knowledge_vip_subscribe())
        }
    }

    /**
     * Each Triple holds a slot index, a count and a route. Slots 0 to 2 appear only when friend
     * stats exist, and slot 3 only when achievement stats exist.
     */
    fun buildStatisItems(result: UserInfoWithStatisResult, userId: String?): List<Triple<Int, Int, String>> {
        val items = ArrayList<Triple<Int, Int, String>>()
        result.friendStatis?.apply {
            // E.g. userId "42" gives "/mine/follow/following?user_id=42"; a null or empty id adds
            // no query.
            val userIdStr = userId?.takeIf { it.isNotEmpty() }?.run { "?user_id=$userId" } ?: ""
            items.add(Triple(0, follow ?: 0, "/mine/follow/following$userIdStr"))
            items.add(Triple(1, fans ?: 0, "/mine/follow/follower$userIdStr"))
            items.add(Triple(2, interact ?: 0, "/mine/follow/interact$userIdStr"))
        }
        result.achievementStatis?.apply {
            val url = "https://www.app.example/combine/book/medal_show?uid=$userId"
            // The whole page address is percent-encoded so it passes as a single url parameter of
            // the in-app web deep link.
            items.add(Triple(3, achievement ?: 0,
                "ilisten:///webopen?url=${Uri.encode(url)}&fullscreen=1"))
        }

        return items
    }
}
