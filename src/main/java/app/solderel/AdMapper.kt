package app.solderel

import app.story.model.AudioItem
import app.story.model.ShareInfo
import com.seldatra.ilisten.story.repo.api.result.AudioBean
import com.seldatra.ilisten.story.repo.api.result.TopicInfoResult

/**
 * Turns the list and topic answers of the story lists into the items their screens show.
 */
object AdMapper {

    /**
     * One audio of a category, sort or topic list. The string id wins over the numeric one.
     */
    fun toAudioItem(bean: AudioBean): AudioItem {
        return AudioItem().apply {
            audioId = bean.id ?: bean.audio_id.toString()
            contentType = "A"
            audioName = bean.audio_name
            audioIntro = bean.audio_intro
            audioIcon = bean.audio_icon_original
            chapterCount = bean.chapter_count
        }
    }

    /**
     * The topic header: author carries the picture, cover the name and subtitle the intro, as
     * the topic list screen reads them. Null in, empty header out.
     */
    fun toShareInfo(topic: TopicInfoResult?): ShareInfo {
        return ShareInfo().apply {
            author = topic?.icon
            cover = topic?.name
            subtitle = topic?.intro
        }
    }
}
