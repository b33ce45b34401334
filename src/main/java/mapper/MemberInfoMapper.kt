package mapper

import app.model.Account
import app.model.VipInfoEntity
import com.seldatra.ilisten.mine.repo.api.result.MemberInfoResult

/**
 * The stored account of a member-info answer; null without an answer or for user id 0 (a guest).
 */
fun MemberInfoResult?.toAccount(): Account? {
    val info = this ?: return null
    if (info.user_id == 0) return null
    return Account().apply {
        userId = info.user_id.toLong()
        nickname = info.nickname
        avatar = info.avatar
        province = info.province
        city = info.city
        gender = info.gender
        birthday = info.birthday
        headWear = info.headWear
    }
}

/**
 * The memberships of a member-info answer: the story VIP (type 1) and the knowledge VIP (type 2),
 * each named by its expiry time. Null without an answer; without VIP info both are inactive.
 */
fun MemberInfoResult?.toVipInfos(): List<VipInfoEntity>? {
    val info = this ?: return null
    val vip = info.vip_info
    val story = VipInfoEntity().apply {
        id = info.user_id.toLong()
        type = 1
        status = if (vip?.is_story_vip() == true) 1 else 0
        expireTime = vip?.story_vip_expire_time
        level = if (vip?.is_forever_story_vip() == true) 1 else 0
        progress = vip?.story_vip_expire_day ?: 0
        autoRenew = if (vip?.is_story_vip_subscribe() == true) 1 else 0
        name = vip?.story_vip_expire_time
    }
    val knowledge = VipInfoEntity().apply {
        id = info.user_id.toLong()
        type = 2
        status = if (vip?.is_knowledge_vip() == true) 1 else 0
        expireTime = vip?.knowledge_vip_expire_time
        progress = vip?.knowledge_vip_expire_day ?: 0
        name = vip?.knowledge_vip_expire_time
    }
    return listOf(story, knowledge)
}
