/*
 * Decides whether a loaded story detail can be used. checkCode reports only the first rule that
 * fails, in this order: null detail, canFollow of -1, no chapters, m4a audio, stale data, then VIP
 * mismatch. isValid first requires a known kind and then runs checkCode through checkAndLog.
 * checkVipAccess compares chapter URLs with the VIP state that it gets from IVipService through
 * Router.
 */
package com.seldatra.ilisten.story.usecase

import android.net.Uri
import android.os.SystemClock
import com.seldatra.ilisten.service.IVipService
import com.seldatra.ilisten.story.play.PlayerManager
import app.story.db.StoryDetail
import app.story.model.isUnknownKind
import app.buying.Router

class StoryChecker(val tag:String){
    /**
     * Returns false only when a story is present and its isUnknownKind is false; a null detail or
     * a null story gives true.
     */
    fun isKindUnknown(detail: StoryDetail?)  = !(detail?.story?.let { !it.isUnknownKind() } ?: false)

    fun checkAndLog(detail: StoryDetail?): Boolean {
        val code = checkCode(detail)
        if(code > 0){
            log("$tag:check"){
                "ILLEGAL STORY, $code"
            }
        }
        return code == 0
    }

    /**
     * A null detail gives false, and an unknown kind gives false before checkCode ever runs.
     */
    fun isValid(detail: StoryDetail?) = detail?.let { !isKindUnknown(detail) && checkAndLog(detail) } == true

    fun checkVipAccess(detail: StoryDetail): Boolean {
        val story = detail.story
        // For type 1, VIP state comes from kind S or K, and any other kind counts as non-VIP. A
        // VIP user needs every non-generated chapter to have a URL. A non-VIP user fails if any
        // non-generated paid chapter has one. Types 0 and 2 always pass, while a null story or any
        // other type fails.
        val r = when (story?.type) {
            1 -> {
                when (story?.kind) {
                    "S" -> Router.getService(IVipService::class.java).getVipInfo("S")?.hasProgress() == true
                    "K" -> Router.getService(IVipService::class.java).getVipInfo("K")?.hasProgress() == true
                    else -> false
                }.let { isVip -> //VIP限制/不限制
                    if (isVip) {
                        detail.chapters?.find { !it.isGenerated && it.url.isNullOrEmpty() } == null
                    } else {
                        detail.chapters?.find { !it.isGenerated && !it.isFree && !it.url.isNullOrEmpty() } == null
                    }
                }
            }
            0, 2 -> true //无VIP限制
            else -> false
        }
        if (!r) {
            log("$tag:check") {
                "${story?.styId}, URL NOT MATCH WITH AUTH, kind=${story?.kind}, type=${story?.type}"
            }
        }
        return r
    }

    /**
     * 检查story或章节是否合法
     *
     * @return 0:合法 >0:非法
     * 1: story为空
     * 10: canFollow为-1
     * 20: 章节列表为空
     * 21: 音频资源为m4a格式
     * 40: 数据已经过期
     * 50: 数据与VIP资格不匹配
     */
    fun checkCode(detail: StoryDetail?): Int {
        detail ?: return 1
        detail.story?.run {
            if (canFollow == -1) {
                return 10
            }
        }
        if (detail.chapters.isNullOrEmpty()) { //章节列表为空
            return 20
        }
        if (hasM4aTrack(detail)) { //音频为m4a格式
            return 21
        }
        if (isExpired(detail)) {
            return 40
        }
        if (!checkVipAccess(detail)) {
            return 50
        }
        return 0
    }

    fun hasM4aTrack(detail: StoryDetail): Boolean {
        // isAutoPlayEnabled时跳过此检查
        if (PlayerManager.isAutoPlayEnabled) {
            return false
        }
        val urls = detail.chapters?.mapNotNull { it.url }
        return urls?.any { url -> Uri.parse(url).path?.endsWith(".m4a") == true } ?: false
    }

    fun isExpired(detail: StoryDetail):Boolean {
        // Data is stale once more than 300000 ms have passed, or when updatedAt is not earlier
        // than now; a missing updatedAt is taken as 0.
        val delta = SystemClock.elapsedRealtime() - (detail.story?.updatedAt ?: 0L)
        //超时
        return delta > 5 * 60 * 1000 || delta <= 0L
    }

    fun log(tag: String, msg: () -> String) {
        // 不输出日志
    }
}
