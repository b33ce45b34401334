/*
 * Converts network story results into the app's story, chapter, goods, statistics, play-record,
 * button and progress models. toStoryDetail builds the Story with toStoryInfo and the chapters
 * with toChapters, which runs groupToChapters for each group and toChapter for each entry. It
 * returns null when either part is missing. The other mappers stand alone and keep no state.
 */
package app.solderel

import android.os.SystemClock
import app.buying.BuyingCodeMapper
import app.content.model.ContentSummary
import app.content.model.ReadingProgress
import app.story.db.Chapter
import app.story.db.Goods
import app.story.db.Story
import app.story.db.StoryDetail
import app.story.db.StoryStatistics
import app.story.model.BuyConfig
import app.story.model.PlayerButtons
import com.seldatra.ilisten.story.repo.api.result.AudioChapterGroupResult
import com.seldatra.ilisten.story.repo.api.result.AudioChapterResult
import com.seldatra.ilisten.story.repo.api.result.AudioGoodsResult
import com.seldatra.ilisten.story.repo.api.result.AudioStatisResult
import com.seldatra.ilisten.story.repo.api.result.BuyConfigResult
import com.seldatra.ilisten.story.repo.api.result.StoryResult

fun StoryResult.Story.toStoryDetail(): StoryDetail? {
    if (this.audio_id == null) return null

    return StoryDetail().apply {
        // Each elvis return leaves the whole function, so a missing story or a null chapter list
        // discards the detail. toChapters returns an empty list, not null, for an empty id.
        story = toStoryInfo()?:return null
        chapters = toChapters()?:return null

        val statis = statis
        // Statistics and goods are attached only when the mapped story has an id, and each becomes
        // a one-element list keyed by that id.
        if (statis != null && story?.styId != null) {
            statistics = listOf(statis.toStatis(story!!.styId!!))
        }
        // The explicit receiver reads the result's goods, not the StoryDetail property of the same
        // name that apply brings into scope.
        val goods = this@toStoryDetail.goods
        if (goods != null && story?.styId != null) {
            @Suppress("DEPRECATION")
            this.goods = listOf(goods.toGoods(story!!.styId!!, "S"))
        }
    }
}

fun AudioStatisResult.toStatis(storyId: String): StoryStatistics {
    return StoryStatistics().also {
        it.styId = storyId
        it.comment = audio_commenttimes
        it.download = audio_downtimes
        it.fav = audio_favtimes
        it.diggUp = audio_diggup_times
        it.orderLabel = audio_ordertimes_label
        it.playLabel = audio_playtimes_label
        it.dmkLabel = dmk_count_label
    }
}

/**
 * Reads only chapterGroups and makes one record for each chapter that is finished or has a saved
 * position above zero. It returns null when the audio has no id.
 */
fun StoryResult.toPlayRecords(): List<ContentSummary>? {
    val audioId = audio?.audio_id?: return null

    return buildList {
        audio?.chapterGroups?.forEach { g ->
            addAll(g.list?.mapNotNull {
                if (    (it.playState?.isFinished == true)
                    ||  ((it.playState?.lastPositionS?:0) > 0)
                   ) {
                    // In each record, name holds the audio id, intro the chapter id or empty,
                    // cover "A", count the chapter totaltime, status the last position and
                    // selected the finished flag; -1 marks a missing number.
                    ContentSummary().also {cs ->
                        cs.name = audioId
                        cs.intro = it.chapter?.chapter_id ?: ""
                        cs.cover = "A"
                        cs.count = it.chapter?.totaltime ?: -1
                        cs.status = it.playState?.lastPositionS ?: -1
                        cs.selected = it.playState?.isFinished == true
                    } }
                else null
            } ?: listOf())
        }
    }
}

fun StoryResult.Story.toStoryInfo(): Story? {
    val me = this@toStoryInfo
    return Story().also {
        it.styId = me.audio_id ?: return null
        it.name = me.audio_name
        it.intro = me.audio_intro
        it.webLink = me.audio_play_url_html
        it.cover = me.audio_icon
        it.bgImg = me.theme_img
        it.writer = me.audio_writer_name
        it.kind = BuyingCodeMapper.toContentLetter(me.content_kind, me.buy_type)
        it.type = BuyingCodeMapper.toTypeCode(me.buy_type)
        it.author = me.audio_author_name
        it.desc = me.audio_description
        it.editorNote = me.editor_comment
        it.descH5 = me.html_intro_url
        it.tags = me.audio_tags
        it.rank = me.rank?.toRankStr()
        // Booleans become 1 or 0, a null downloadable flag counts as 0, and canFollow is always 0.
        it.canReread = if (me.reread) 1 else 0
        it.canFollow = 0
        it.canDl = if (me.audio_downloadable == true) 1 else 0
        it.updatedAt = SystemClock.elapsedRealtime()
    }
}

/**
 * Maps goods to a row owned by obj_id with type type_s; a missing goods id becomes empty.
 */
fun AudioGoodsResult.toGoods(obj_id: String, type_s: String): Goods {
    val me = this@toGoods
    return Goods().also {
        it.id = me.good_id ?: ""
        it.objId = obj_id
        it.type = type_s
        it.name = me.good_name
        it.orgPrice = me.good_price
        it.price = me.discounted_price
        it.discountForNotVip = me.discounted_notvip_price
        it.discountForVip = me.discounted_vip_price
        it.discountLabel = me.discounted_price_label
        it.discountEndAt = me.discounted_end_time
        it.allowBuy = me.allowBuy
    }
}

/**
 * Chapters are numbered from indexStartingAt+1. When there are several groups and this group has
 * entries and a title, a header with id g_<start> at index indexStartingAt comes first and the
 * chapters point to it; otherwise they point to "r". Example: start 4 and a titled group of two
 * give header g_4 at index 4 and chapters 5 and 6 under it.
 */
fun AudioChapterGroupResult.groupToChapters(
    _storyId: String,
    indexStartingAt: Int,
    isMultiGroup: Boolean,
): List<Chapter> {
    val grpId = "g_$indexStartingAt"
    val hasGrpTitle = isMultiGroup && !list.isNullOrEmpty() && !title.isNullOrEmpty()
    // Entries without a chapter are dropped after their indexes are assigned, so they leave gaps.
    val chs: List<Chapter> = (list?.mapIndexed { _idx, it ->
        val idx = indexStartingAt + 1 + _idx
        it.chapter?.toChapter(_storyId, idx, if (hasGrpTitle) {grpId} else {"r"})
    }?.filterNotNull() ?: listOf())
    if (!hasGrpTitle) return chs

    return chs.toMutableList().also {
        it.add(0, Chapter().apply {
            styId = _storyId
            chpId = grpId
            index = indexStartingAt
            name = title
            this.grpId = "r"
        })
    }
}

/**
 * Returns an empty list for a null or empty id. Each group moves nextIndex by one header slot plus
 * its entry count, even when untitled, so groups of 3 and 2 start at 0 and 4. If the groups yield
 * nothing, the flat list is used, or null when that list is absent.
 */
fun StoryResult.Story.toChapters(): List<Chapter>? {
    val audioId = audio_id?.let { s ->
        if (s.isNotEmpty()) s else null
    }?: return listOf()

    val chs = mutableListOf<Chapter>()
    val grpCount =  chapterGroups?.size ?: 0
    var nextIndex = 0
    chapterGroups?.forEachIndexed { _, g ->
        chs.addAll(g.groupToChapters(audioId, nextIndex, grpCount > 1))
        nextIndex += 1 + (g.list?.size ?: 0)
    }
    if (chs.isNotEmpty()) return chs

    // Fallback chapters are numbered from 0 under "r", unlike grouped chapters, which start at 1.
    return chapters?.takeIf { audio_id?.isNotEmpty() ?: false }?.mapIndexed { idx, it ->
        it.toChapter(audio_id!!, idx, "r")
    }?.sortedBy { it.index }
}

fun AudioChapterResult.toChapter(_storyId: String, idx: Int, parentId: String): Chapter {
    return Chapter().also {
        it.styId = _storyId
        it.grpId = parentId
        it.chpId = this.chapter_id ?: ""
        it.index = idx
        it.name = this.chapter_name
        it.chpType = this.chapter_type ?: 0
        it.isFree = this.is_free?: false
        // totaltime is multiplied by 1000, so 90 becomes 90000; a missing value gives -1.
        it.duration = this.totaltime?.let { t-> (t*1000).toLong() } ?: -1
        it.url = this.audio_play_url
        it.dUrl = this.audio_down_url
        it.size = this.filesize
        it.fileMd5 = this.md5_file
        it.hasLyrics = has_audio_content
    }
}

/**
 * Null input gives null; otherwise each of the four buttons is mapped separately and can be null.
 */
fun toBuyConfig(result: BuyConfigResult?): PlayerButtons? {
    result ?: return null

    return PlayerButtons().also {
        it.audioIconBottom = result.audio_icon_bottom.toBuyButton()
        it.vipBuyBtn = result.vip_buy_btn.toBuyButton()
        it.objBuyBtn = result.obj_buy_btn.toBuyButton()
        it.pauseWindowBtn = result.pause_window_btn.toBuyButton()
    }
}

fun BuyConfigResult.ListBean?.toBuyButton(): BuyConfig? {
    val text = this?.text ?: return null
    val route = this.route ?: return null
    return BuyConfig(text, route)
}

/**
 * Returns null when chapterId is null or position does not parse as a Long. Position is multiplied
 * by 1000, so "42" gives lastPositionMs 42000, and the story's name, intro and cover fill the
 * content fields.
 */
@Suppress("SpellCheckingInspection")
fun Story.toPlayProgress(
    chapterId: String?,
    position: String?,
    chapterName: String?,
    totalTimeMs: Long
): ReadingProgress? =
    chapterId
        ?.let { ReadingProgress(styId, it, "A", kind, type) }
        ?.apply {
            position?.toLongOrNull()?.let {
                lastPositionMs = it * 1000
                contentName = name
                contentIntro = intro
                contentCover = cover
                contentItemCount = 0
                contentItemName = chapterName
                this.totalTimeMs = totalTimeMs
            } ?: return null
        }
