/*
 * Turns a buying entry, the playing video and a chapter id into pause-ad data; a missing title,
 * cover or content id makes it return null.
 */
package app.video

import app.buying.BuyingBean

/**
 * 购买信息转换为暂停广告 vo，缺少标题、封面或内容 id 时返回 null
 */


fun BuyingBean.toAdOnPausedVO(video: VideoInfo, chpId: String): AdOnPausedVO? {
    return AdOnPausedVO(
        title = video.title ?: return null,
        cover = video.cover ?: return null,
        btnText = this.text,
        btnRoute = this.router,
        contentId = video.contentId ?: return null,
        contentItemId = chpId,
        contentType = "V",
        contentKind = video.contentKind
    )
}
