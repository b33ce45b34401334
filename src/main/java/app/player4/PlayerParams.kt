/*
 * Carries player settings gathered by a fluent Builder: position, request params, trace data,
 * display options and a URL formatter. The Builder's setters fill its own maps and fields, and
 * build hands the builder to this constructor, which copies everything once. Later builder changes
 * therefore do not reach an instance that is already built.
 */
package app.player4

import java.io.Serializable

/**
 * With no builder, position is empty, both maps stay empty, allowRepetitiveExpose is false and the
 * nullable options are null.
 */
class PlayerParams(builder: Builder? = null): Serializable {
    val position: String
    val params = HashMap<String, String>()
    val trace = HashMap<String, Any>()
    val limit: Int?
    val allowRepetitiveExpose: Boolean
    val placeHolderDrawableResId: Int?
    val fadeTimeMs: Int?
    val funFormatUrl: ((String) -> String)?

    init {
        position = builder?.position ?: ""
        limit = builder?.limit
        // putAll copies the entries into fresh HashMaps, so the builder's insertion order is not
        // kept.
        if (builder?.params?.isNotEmpty() == true) {
            params.putAll(builder.params)
        }
        if (builder?.trace?.isNotEmpty() == true) {
            trace.putAll(builder.trace)
        }
        allowRepetitiveExpose = builder?.isAllowRepetitiveExpose == true
        placeHolderDrawableResId = builder?.placeHolderDrawableResId
        fadeTimeMs = builder?.fadeTimeMs
        funFormatUrl = builder?.funFormatUrl
    }

    class Builder {
        var position: String? = null
        var limit: Int? = null
        var isAllowRepetitiveExpose: Boolean = false
        var placeHolderDrawableResId: Int? = null
        var fadeTimeMs: Int? = null
        /**
         * It can be set only through setFunFormatUrl.
         */
        var funFormatUrl: ((String) -> String)? = null
            private set

        /**
         * The map is created on first access through params or trace.
         */
        private val paramsMap: MutableMap<String, String> by lazy {
            LinkedHashMap()
        }
        val params: MutableMap<String, String>
            get() = paramsMap
        /**
         * Writing an existing key overwrites it, so the last value written wins.
         */
        internal fun putParam(key: String, value: String): Builder {
            params[key] = value
            return this
        }
        internal fun putParams(params: Map<String, String>) = apply {
            this.params.putAll(params)
        }

        private val traceMap: MutableMap<String, Any> by lazy {
            LinkedHashMap()
        }
        val trace: MutableMap<String, Any>
            get() = traceMap
        internal fun putTrace(params: Map<String, Any>) = apply {
            this.trace.putAll(params)
        }

        fun build(): PlayerParams {
            return PlayerParams(this)
        }

        /**
         * 格式化最终播地址
         */
        fun setFunFormatUrl(funFormatUrl: ((String) -> String)) = apply {
            this.funFormatUrl = funFormatUrl
        }

        /**
         * Both overloads store text under "age"; for example, age(7) stores "7".
         */
        fun age(years: Int): Builder = age(years.toString())

        fun age(age: String): Builder = apply {
            params["age"] = age
        }

        // null 值不写入参数
        fun audioId(audioId: String?) = apply {
            audioId?.let { params["audio_id"] = it }
        }

        fun categoryId(categoryId: String?) = apply {
            categoryId?.let { params["category_id"] = it }
        }

        fun fadeTimeMs(fadeTimeMs: Int) = apply {
            this.fadeTimeMs = fadeTimeMs
        }

        fun placeHolderDrawableResId(resId: Int) = apply {
            this.placeHolderDrawableResId = resId
        }

        fun position(position: String) = apply {
            this.position = position
        }

        fun topicId(topicId: String?) = apply {
            topicId?.let { params["topic_id"] = it }
        }

        fun videoId(videoId: String?) = apply {
            videoId?.let { params["video_id"] = it }
        }

        // ---- the names the ad slots' pages call them by
        fun putAgeValue(age: Number): Builder = age(age.toString())

        /**
         * Each alias here only forwards to its matching setter, so it writes the same key or
         * field. putAgeValue above stores age.toString(), so 2.5 is stored as "2.5".
         */
        fun withPosition(position: String) = position(position)

        fun putTopicId(topicId: String?) = topicId(topicId)

        /**
         * withContentId below writes audio_id, the same key audioId writes, so whichever of the
         * two is called last wins.
         */
        fun putCategoryId(categoryId: String?) = categoryId(categoryId)

        /**
         * The story on the page, sent as its audio id.
         */
        fun withContentId(contentId: String?) = audioId(contentId)
    }
}
