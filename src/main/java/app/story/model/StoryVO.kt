/*
 * Holds base album fields as open, mutable properties for subclasses; most start null, and
 * storyType exposes contentKind under a second name.
 */
package app.story.model

import app.story.db.StoryCp
import app.ui.base.BaseVO

/**
 * 基础专辑数据
 */
open class StoryVO : BaseVO() {
    /**
     * 专辑ID
     */
    var id: String? = null

    /**
     * 所属CP
     */
    var cp: StoryCp? = null

    /**
     * 封面图片，URL
     */
    var cover: String? = null

    /**
     * 背景图片
     */
    var bgImg: String? = null

    /**
     * 专辑名称
     */
    var name: String? = null

    /**
     * 编剧
     */
    var writer: String? = null

    /**
     * 作者
     */
    var author: String? = null

    var intro: String? = null

    // 编辑推荐语/解说
    var editorComment: String? = null

    var rank: RankRoute? = null

    var htmlIntroUrl: String? = null

    var webLink: String? = null

    var isFavorite: Boolean = false

    var description: String? = null

    var age: String? = null

    var fileSizeLabel: String? = null

    /**
     * Kept as a nullable Int, so an unset value stays null rather than 0.
     */
    var isReread: Int? = null

    /**
     * Starts at -1 until a mapper assigns a value.
     */
    var authType: Int = -1

    /**
     * The kind defaults to "S" and the type to "A" until a mapper sets them.
     */
    var contentKind: String = "S"

    var contentType: String = "A"

    // 是否追更
    var canFollow: Boolean = false

    /**
     * The kind letter under the name the detail screen uses.
     */
    val storyType: String get() = contentKind

}
