/*
 * Loads a course's video detail and prepares it for playback. fetchCourse maps the repository
 * result into a PlayerState, applies the quality from defaultQuality through selectQuality, then
 * stores the page index and stream URL returned by the parental control service. A quality applied
 * by selectQuality is kept in cachedQuality, so later defaults on the same instance reuse it
 * instead of reading the chapters. buildVipButton picks or builds the purchase entry for the video
 * page and tags it with a referral.
 */
package com.seldatra.android.course.usecase

import com.seldatra.ilisten.service.IParentalControlService
import course.mapper.CourseMapper
import app.course.video.CourseVideoRepo
import resource.Resource
import app.buying.BuyingBean
import app.buying.BuyingRefer
import app.buying.RouteSchema
import app.buying.Router
import app.video.PlayerState

internal class VideoCase {
    private val parentalService by lazy {
        Router.getService(IParentalControlService::class.java)
    }

    private var cachedQuality: Int? = null

    fun selectQuality(vo: PlayerState, quality: Int) {
        // When the quality is unchanged, it is neither cached nor applied to the items.
        if (quality == vo.maxResolution) return

        vo.maxResolution = quality
        // 缓存设置
        cachedQuality = quality
        // 重置列表
        vo.items.forEach {
            val selected = it.pathMap?.firstOrNull { path -> path.quality == quality }
            // Items with no path at the requested quality keep their current quality and url.
            if (selected != null) {
                it.quality = selected.quality
                it.url = selected.url
            }
        }
    }

    fun defaultQuality(detail: PlayerState): Int {
        // Fallback order is the cached choice, then the default resource of the first chapter that
        // has resources, then 720. For example, with no cache and no resource flagged as default,
        // the result is 720.
        return cachedQuality ?: run {
            // 直接读取第一个媒体的路径信息
            detail.chapters.firstOrNull {
                !it.resourceList.isNullOrEmpty()
            }?.resourceList?.firstOrNull {
                it.isDefault // 系统默认
            }?.quality ?: 720
        }
    }

    // 获取内容
    suspend fun fetchCourse(courseId: String): Resource<PlayerState> {
        val r = CourseVideoRepo().getVideoInfo(courseId)
        if (!r.isSuccess || r.data == null) {
            return Resource.failed(r.displayMessage, null)
        }

        val detail = CourseMapper.toCourseDetail(r.data!!)
        // 选择默认播放
        selectQuality(detail, defaultQuality(detail))
        val (page, url) = parentalService.queryContentControl("V", courseId)
        detail.pageIndex = page
        detail.streamUrl = url

        return Resource.success(detail)
    }

    fun buildVipButton(
        detail: PlayerState,
        recommendList: List<BuyingBean>?,
    ): BuyingBean? {
        // An entry is built locally only when no recommendations were given and loading is over.
        // Otherwise the first "recommend" entry is used, and a missing authType (-1) or an empty
        // contentKind is filled from the detail.
        var destBuying: BuyingBean? = if (recommendList == null && !detail.isLoading) {
            // 没有推荐数据时本地生成购买入口
            buildPurchaseAction(detail)
        } else {
            recommendList?.firstOrNull { it.what == "recommend" }?.apply {
                if (authType == -1) {
                    detail.chapterIndex.takeIf { it != -1 }?.let { authType = it }
                }
                if (contentKind == "") {
                    detail.courseId.takeIf { it != "" }?.let { contentKind = it }
                }
            }
        }

        if (destBuying != null) {
            destBuying.refer = BuyingRefer("videoinfo_buy_vip_btn", detail.bizTag, null, "V")
        }
        return destBuying
    }

    private fun buildPurchaseAction(detail: PlayerState): BuyingBean? {
        // chapterIndex chooses the offer. 2 sells a single story when the callback has a positive
        // id and price, 1 links to the membership page (tab 1 when courseId is "K"), and any other
        // value yields null.
        return when (detail.chapterIndex) {
            2 -> {// 售卖故事
                detail.callback?.let {
                    if (it.id > 0 && it.price > 0) {
                        val link = RouteSchema.SchemaBuilder("/order/payment")
                            .putInt("id", it.id)
                            .putString("content_kind", detail.courseId)
                            .toUrlString()
                        BuyingBean("recommend", detail.chapterIndex, detail.courseId, "购买本故事", link)
                    } else null
                }
            }
            1 -> {
                val placeHolder = if (detail.courseId == "K") "开通知识会员免费学" else "开通故事会员免费听"
                val link = RouteSchema.SchemaBuilder("/user/vip/pur")
                if (detail.courseId == "K") link.putInt("tab", 1)
                BuyingBean(
                    "recommend",
                    detail.chapterIndex,
                    detail.courseId,
                    placeHolder, link.toUrlString()
                )
            }
            else -> null
        }
    }

    fun reportQuality(quality: Int) {
        CourseVideoRepo().saveVideoQuality(quality)
    }
}
