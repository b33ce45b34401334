/*
 * Gson-mapped model of a story detail response: the top level carries the story under "audio" and
 * the listener's resume point under "user_state". Story nests statistics, rank, goods, chapters
 * and chapter groups, each mapped by its own result type, and every class here extends ApiError.
 * RankResult is the one type with logic. It turns its fields into a single string joined by "||".
 */
package com.seldatra.ilisten.story.repo.api.result

import api.ApiError

import com.google.gson.annotations.SerializedName

class StoryResult : ApiError() {
    @SerializedName("audio")
    var audio: Story? = null

    /**
     * Stays null when the response has no "user_state" object; then no resume time or chapter is
     * available.
     */
    @SerializedName("user_state")
    var lastPlay: LastPlayResult? = null

    open class CPResult : ApiError() {
        @SerializedName("id")
        var id: String? = null

        @SerializedName("name")
        var name: String? = null

        @SerializedName("avatar")
        var avatar: String? = null
    }

    class LastPlayResult : ApiError() {
        @SerializedName("last_play_time")
        var lastPositionS: String? = null

        @SerializedName("last_chapter_id")
        var chapterId: String? = null
    }

    class Story : ApiError() {
        @SerializedName("audio_id")
        var audio_id: String? = null

        @SerializedName("audio_name")
        var audio_name: String? = null

        @SerializedName("content_type")
        var content_kind: String? = null

        /**
         * Gson fills only the keys it finds, so a response without "buy_type" leaves the
         * initializer's 2 in place. The reread field below keeps false the same way.
         */
        @SerializedName("buy_type")
        var buy_type: Int = 2

        @SerializedName("audio_writer_name")
        var audio_writer_name: String? = null

        @SerializedName("audio_author_name")
        var audio_author_name: String? = null

        @SerializedName("audio_age_label")
        var audio_age_label: String? = null

        @SerializedName("audio_intro")
        var audio_intro: String? = null

        @SerializedName("audio_icon")
        var audio_icon: String? = null

        @SerializedName("theme_img")
        var theme_img: String? = null

        @SerializedName("statis")
        var statis: AudioStatisResult? = null

        @SerializedName("audio_description")
        var audio_description: String? = null

        @SerializedName("audio_tags")
        var audio_tags: String? = null

        @SerializedName("audio_play_url_html")
        var audio_play_url_html: String? = null

        @SerializedName("html_intro_url")
        var html_intro_url: String? = null

        @SerializedName("editor_comment")
        var editor_comment: String? = null

        @SerializedName("rank")
        var rank: RankResult? = null

        @SerializedName("reread")
        var reread: Boolean = false

        @SerializedName("audio_downloadable")
        var audio_downloadable: Boolean? = null

        @SerializedName("is_auth")
        var is_auth: Boolean? = null

        @SerializedName("goods")
        var goods: AudioGoodsResult? = null

        @SerializedName("chapters")
        var chapters: List<AudioChapterResult>? = null

        @SerializedName("chapter_groups")
        var chapterGroups: List<AudioChapterGroupResult>? = null
    }

    class RankResult : ApiError() {
        @SerializedName("uri")
        var router: String? = null

        @SerializedName("index")
        var index: String? = null

        @SerializedName("name")
        var name: String? = null

        @SerializedName("title")
        var title: String? = null

        /**
         * Takes the first form whose fields are set. With both name and index it yields
         * name||index||router, using an empty router when null, so name "Top" and index "3" with
         * no router give "Top||3||". Otherwise a non-empty title gives title or title||router, so
         * "Hot" with router "r" gives "Hot||r". If neither form applies it returns an empty
         * string.
         */
        fun toRankStr(): String {
            return if (name != null && index != null) {
                StringBuilder().apply {
                    append(name)
                    append(SPLIT)
                    append(index)
                    append(SPLIT)
                    append(router ?: "")
                }.toString()
            } else if (!title.isNullOrEmpty()) {
                StringBuilder().apply {
                    append(title)
                    // Unlike the first form, a null router here adds no trailing separator, so the
                    // result is just the title.
                    router?.let {
                        append(SPLIT)
                        append(it)
                    }
                }.toString()
            } else {
                ""
            }
        }

        companion object {
            /**
             * Separator shared by both output forms of toRankStr.
             */
            const val SPLIT = "||"
        }
    }
}
