/*
 * Mutable video description read by the pause-ad mapper; numeric fields start at -1, contentKind
 * defaults to K, contentType defaults to V, and the other fields start null.
 */
package app.video

/**
 * 视频信息
 */
class VideoInfo {

    var contentId: String? = null
    var chapterSn: String? = null
    var title: String? = null
    var subtitle: String? = null
    var cover: String? = null
    var description: String? = null
    var categoryName: String? = null
    var typeName: String? = null
    var tags: List<String>? = null

    var buyType = -1

    /** 内容价格 */
    var price = -1

    /** 内容时长 */
    var duration = -1

    /** 内容形式，默认 K */
    var contentKind: String = "K"

    /** 内容类型（A：音频）（V：视频） */
    var contentType: String = "V"

    /**
     * 路由
     * */
    var route: String? = null
}
