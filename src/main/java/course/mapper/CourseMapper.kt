/*
 * Converts one course-detail response into a PlayerState, along with the chapter, media, source
 * and auth objects it holds. toCourseDetail drives the conversion. It derives a buy-type code once
 * and passes it into the video info and every chapter item. It then reads the video info's
 * contentId as the key for both chapter lists, and the cover for the goods object. So the video
 * info has to be built before the chapters and the goods. Chapters without a chapter_id are
 * dropped from both lists, but they still count toward the chapter total.
 */
package course.mapper

import app.buying.BuyingCodeMapper
import app.video.ChapterItem
import app.video.ClassAuth
import app.video.GoodsInfo
import app.video.PlayerState
import app.video.VideoInfo
import app.video.VideoSource
import app.video.model.ChapterExtra
import app.video.model.Definition
import app.video.model.VideoMedia
import app.video.model.VideoQuality
import com.seldatra.android.course.repo.api.result.VideoInfoResult
import contentkey.ContentKeys

/**
 * 网络视频详情到课程实体的纯转换。
 */
object CourseMapper {

    /**
     * 将课程详情 DTO 转换为页面级 [PlayerState]。
     *
     * 转换过程会统一补齐课时、素材、默认播放地址和播放权限等隐式派生字段。
     *
     * @param result 课程详情接口返回的原始数据。
     * @return 课程详情实体。
     */
    fun toCourseDetail(result: VideoInfoResult): PlayerState {
        val state = PlayerState()
        val content = result.video_info

        state.bizTag = content?.video_id ?: ""
        // Sums the raw chapter list of each group, so chapters later dropped for a null chapter_id
        // are still counted; groups of 3 and 2 chapters give 5.
        result.class_list?.forEach { group ->
            state.doneCount += group.chapters?.size ?: 0
        }

        state.isLoading = result.is_auth == true
        state.isFinished = result.is_favorite == true

        // Computed once and reused for chapterIndex, the video info's duration and each chapter
        // item's authType.
        val buyType = BuyingCodeMapper.toTypeCode(content?.buy_type)
        state.chapterIndex = buyType
        state.courseId = BuyingCodeMapper.toContentLetter(content?.contentKindStr, content?.buy_type)
        state.playSpeed = result.is_qingke
        state.sessionId = result.user_class_state?.last_chapter_id
        state.sourceUrl = result.goods?.instructions

        // Must run before the two chapter lists and the goods block, because they read this
        // object's contentId and cover.
        state.videoInfo = toVideoDetail(result, buyType)

        val formatId = state.videoInfo?.contentId ?: ""
        state.chapters = buildChapterItems(result, formatId, state.sessionId, buyType)
        val tab = state.videoInfo?.contentId ?: ""
        state.items = buildChapterRefs(result, tab)
        // Looks for the first media item whose keySuffix equals the last-studied chapter id and
        // stores its position. When there is no session id or no match, the value is null instead
        // of -1.
        state.quality = state.sessionId?.let { sessionId ->
            state.items.indexOfFirst { chapter -> with(ContentKeys) { chapter.keySuffix } == sessionId }
                .takeIf { index -> index >= 0 }
        }

        state.playerConfig = toClassAuth(result)

        // Without goods in the response the callback stays null; the cover is copied from the
        // video info built above.
        state.callback = result.goods?.let { goods ->
            GoodsInfo().apply {
                goodId = goods.good_id
                goodName = goods.good_name
                discountedVipPrice = goods.discounted_vip_price
                discountedNotVipPrice = goods.discounted_notvip_price
                goodPrice = goods.good_price
                // 商品图使用当前视频封面。
                cover = state.videoInfo?.cover
            }
        }
        return state
    }

    /**
     * 将课时提示时长拆分为“分钟 + 秒”。
     */
    private fun splitMinutesSeconds(seconds: Int): List<Int> {
        // Returns [minutes, seconds]: 125 gives [2, 5] and 45 gives [0, 45]; a negative input is
        // returned whole as the seconds part.
        val minutes = if (seconds >= 60) seconds / 60 else 0
        val remain = if (seconds >= 60) seconds % 60 else seconds
        return listOf(minutes, remain)
    }

    /**
     * 将单个章节实体转换为列表层可直接消费的 [ChapterItem]。
     *
     * 该映射会补齐播放状态和规格列表。
     */
    fun chapterToLesson(
        bean: VideoInfoResult.ClassListBean.ChaptersBean,
        videoId: String,
        chapterIndex: Int,
        chapterTotal: Int,
        buyType: Int,
        chapterId: String?
    ): ChapterItem? {
        val chapterItem = ChapterItem()
        chapterItem.type = 1
        // A chapter without an id yields null, which the caller's mapIndexedNotNull discards.
        val sessionId = bean.chapter_id ?: return null
        chapterItem.chapterId = sessionId

        chapterItem.videoId = videoId
        chapterItem.chapterName = bean.chapter_name
        // 接口里课时相关展示字段直接混在一个对象里，统一在实体转换阶段整理。
        chapterItem.lastPlayTimeMs = (bean.user_state?.last_play_time_s ?: 0) * 1000
        chapterItem.totalTimeMs = (bean.totaltimeS ?: 0) * 1000
        chapterItem.chapterTime = splitMinutesSeconds(bean.totaltimeS ?: 0)
        chapterItem.chapterStudyCount = bean.statis?.click_count?.toIntOrNull() ?: 0
        chapterItem.isPlayed = bean.user_state?.is_playend == true
        chapterItem.isFree = bean.is_free == true
        chapterItem.authType = buyType
        // defaultUrl comes from the first source flagged default; if none is flagged it stays
        // unset. Sources without a play URL are already dropped by toVideoSource.
        chapterItem.resourceList = bean.resource?.mapNotNull { toVideoSource(it) }?.also {
            it.firstOrNull { n -> n.isDefault }?.let { n -> chapterItem.defaultUrl = n.url }
        }
        // 与最近学习的课时一致时，同步标记为当前课时。

        if (chapterId == bean.chapter_id) {
            chapterItem.lastStudy = true
            chapterItem.isCurrent = true
            chapterItem.isPlaying = false
            chapterItem.status = chapterItem.playState
        } else {
            chapterItem.lastStudy = false
            chapterItem.isCurrent = false
            chapterItem.isPlaying = false
            chapterItem.status = chapterItem.playState
        }

        // -1：仅一节，0：第一节，2：最后一节，1：中间
        chapterItem.chapterPositionInDetail = if (chapterTotal == 1) -1 else if (chapterIndex == 0) 0 else if (chapterIndex == chapterTotal - 1) 2 else 1

        return chapterItem
    }

    /**
     * 将课时数据扁平化为章节列表。
     *
     * @param result 课程详情接口结果。
     * @param formatId 课程根内容编号，用于生成课时实体。
     * @param chapterId 最近一节课的内容编号，用于高亮当前课时。
     * @param buyType 课程鉴权类型。
     * @return 扁平的章节列表，分类名非空时先插入分类项。
     */
    private fun buildChapterItems(result: VideoInfoResult, formatId: String, chapterId: String?, buyType: Int): MutableList<ChapterItem> {
        val chapters = arrayListOf<ChapterItem>()
        result.class_list?.forEach { group ->
            val categoryName = group.category_name
            // A header item of type 0 goes in only when the group has a non-empty category name;
            // the group's chapters always follow it.
            if (!categoryName.isNullOrEmpty()) {
                val categoryItem = ChapterItem()
                categoryItem.type = 0
                categoryItem.categoryName = group.category_name
                chapters.add(categoryItem)
            }
            group.chapters?.let { list ->
                val countLen = list.size
                val chapterItems = list.mapIndexedNotNull { index, bean ->
                    chapterToLesson(bean, formatId, index, countLen, buyType, chapterId)
                }
                chapters.addAll(chapterItems)
            }
        }
        return chapters
    }

    /**
     * 构建课时媒体列表。
     *
     * @param result 课程详情接口结果。
     * @param videoId 视频内容编号，用于生成课时的媒体编号。
     * @return 课时媒体列表，章节编号为空的课时不包含在内。
     */
    fun buildChapterRefs(result: VideoInfoResult, videoId: String): MutableList<VideoMedia> {
        val chapters = arrayListOf<VideoMedia>()
        result.class_list?.forEach { group ->
            group.chapters?.let { list ->
                val items = list.mapNotNull { chapter -> toChapter(chapter, videoId) }
                chapters.addAll(items)
            }
        }
        return chapters
    }

    /**
     * 将课时资源项转换为播放源实体。
     *
     * 接口返回的清晰度标识在这里统一归一到业务层数值档位。
     */
    fun toVideoSource(res: VideoInfoResult.ClassListBean.ChaptersBean.ResourceBean): VideoSource? {
        val source = VideoSource()
        source.isDefault = res.default

        // A resource without a play URL yields null, even though isDefault has already been set.
        val playUrl = res.play_url ?: return null
        source.url = playUrl

        // The key is compared without regard to case, and a missing or unknown key falls back to
        // 1080.
        source.quality = when(res.key?.uppercase()) {
            "2K" -> 1080
            "HD" -> 720
            "SD" -> 480
            else -> 1080
        }
        return source
    }

    /**
     * 将课程详情接口返回的鉴权与当前浏览状态收敛为 [ClassAuth]。
     */
    fun toClassAuth(result: VideoInfoResult): ClassAuth {
        // 鉴权实体除了购买态，还带上上次浏览的课时。
        return ClassAuth().apply {
            // When user_class_state is missing, lastChapterId and playendCount keep their
            // defaults; a playend_count that is not numeric becomes 0.
            this.auth = result.is_auth == true
            result.user_class_state?.let { classState ->
                lastChapterId = classState.last_chapter_id
                playendCount = classState.playend_count?.toIntOrNull() ?: 0
            }
        }
    }

    /**
     * 将指定课时DTO转换为播放媒体实体.
     *
     * @param bean 原始章节数据.
     * @param videoId 视频内容编号.
     * @return 课时媒体实体，章节编号为空时返回 null.
     */
    fun toChapter(bean: VideoInfoResult.ClassListBean.ChaptersBean, videoId: String): VideoMedia? {
        val chapterKey = bean.chapter_id ?: return null
        val chapter = VideoMedia()
        chapter.mediaId = ContentKeys.joinKey(videoId, chapterKey)
        chapter.title = bean.chapter_name
        chapter.pathMap = bean.resource?.mapNotNull {
            // Entries with an empty key or URL are skipped. Unlike toVideoSource, keys are matched
            // case-sensitively here, and an unknown key is dropped instead of defaulting to 1080.
            if (it.key.isNullOrEmpty()) return@mapNotNull null
            if (it.play_url.isNullOrEmpty()) return@mapNotNull null
            val def = when(it.key) {
                "2K" -> 1080
                "HD" -> 720
                "SD" -> 480
                else -> return@mapNotNull null
            }
            // The display label falls back to the label for that definition when the resource has
            // no name.
            val quality = VideoQuality(def, it.name ?: Definition.DefinitionLabels.label(def), it.play_url!!)
            // If several entries are flagged default, the last one sets url and quality.
            if (it.default) {
                chapter.url = quality.url
                chapter.quality = quality.quality
            }
            quality
        }
        // Multiplying by 1000L widens to Long before the multiplication.
        chapter.playPosition = (bean.user_state?.last_play_time_s?:0) * 1000L
        chapter.duration = (bean.totaltimeS?:0) * 1000L
        chapter.extensionObj = ChapterExtra().apply {
            free = bean.is_free == true
            type = bean.extend_info?.type?.toString()
        }
        return chapter
    }

    /**
     * 将课程主信息转换为应用侧更易消费的 [VideoInfo]。
     *
     * 内容分类和展示标签在这里统一做字段归一。
     */
    private fun toVideoDetail(result: VideoInfoResult, buyType: Int): VideoInfo {
        val videoDetail = VideoInfo()
        result.video_info?.let { data ->
            videoDetail.contentId = data.video_id
            videoDetail.cover = data.video_img
            videoDetail.duration = buyType
            val subTab = data.contentKindStr
            // Only "knowledge" and "story" map to a letter; any other value, including null,
            // becomes an empty string.
            videoDetail.contentKind = when(subTab) {
                "knowledge" -> "K"
                "story" -> "S"
                else -> ""
            }
            videoDetail.contentType = "V"
            videoDetail.tags = data.video_tags?.split(",")
            videoDetail.subtitle = data.editor_comment
            videoDetail.route = data.video_desc
            videoDetail.description = result.video_extend_info?.provider_name

            videoDetail.categoryName = data.html_intro_url
            videoDetail.typeName = data.video_play_url_html
            videoDetail.chapterSn = data.video_intro

            videoDetail.title = data.video_name
            // Missing counts become -1 here, not 0.
            videoDetail.buyType = result.video_extend_info?.chapter_count?:-1
            videoDetail.price = result.statis_info?.favorite_count?:-1
        }
        return videoDetail
    }
}
