package com.seldatra.ilisten.service

import app.content.model.ReadingStage
import app.content.model.VipExpireBean
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 会员服务定义
 */
interface IMemberService : IProvider {
    /**
     * The VIP-expiry prompt to show, or null when the server gives none.
     */
    suspend fun whetherVipAboutToExpire(): VipExpireBean?

    //获取阅读阶段，读者阶段和读者等级
    fun getReadingStage(): ReadingStage?

    fun getUserReadingStage(): ReadingStage? = getReadingStage()

    /**
     * Fetches the signed-in user's member info in the background; traceKey names the caller.
     */
    fun loadMemberInfo(traceKey: String?)

    fun resetAuthState()

    /**
     * The signed-in child's id from the last member info; null or empty when there is none.
     */
    fun getKidId(): String?
}
