/*
 * Maps a database Story into a StoryInfo view object; toDetailVO reuses that mapping for a
 * StoryDetail and adds chapter, purchase and statistics data.
 */
package app.story.model

import app.story.db.Story
import app.story.db.StoryDetail

/**
 * Story转换为AlbumVo
 */
fun Story.toAlbumVO(): StoryInfo {
    val storyVO = StoryInfo().apply {
        id = this@toAlbumVO.styId
        cover = this@toAlbumVO.cover
        bgImg = this@toAlbumVO.bgImg
        name = this@toAlbumVO.name
        intro = this@toAlbumVO.intro
        authType = this@toAlbumVO.type
        contentKind = this@toAlbumVO.kind
        rank = this@toAlbumVO.rank?.let { RankParser.parseRank(it) }
        writer = this@toAlbumVO.writer
        author = this@toAlbumVO.author
        description = this@toAlbumVO.desc
        editorComment = this@toAlbumVO.editorNote
        htmlIntroUrl = this@toAlbumVO.descH5
        webLink = this@toAlbumVO.webLink
    }
    // Tags arrive as one comma-separated string, e.g. "a,b" gives [a, b]; a null or empty string
    // leaves tagList unset.
    this.tags?.let {
        if (it.isNotEmpty()) {
            storyVO.tagList = it.split(",")
        }
    }
    return storyVO
}

/**
 * Null when the detail has no story; only the first statistics entry is read.
 */
fun StoryDetail.toDetailVO(storyAlreadyChange:Boolean) = this.story?.toAlbumVO()?.apply {
    // Generated chapters are not counted, and a missing chapter list gives 0.
    this.chapterCount = chapters?.count { !it.isGenerated } ?: 0
    this.setGoodsId(goods?.firstOrNull { it.allowBuy == "1" }?.id)
    statistics?.let {
        if (it.isNotEmpty()) {
            val report = it[0]
            this.playTimes = report.playLabel
            this.commentTimes = report.comment
        }
    }
    this.isStoryAlreadyChange = storyAlreadyChange
}
