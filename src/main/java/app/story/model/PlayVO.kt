package app.story.model

import com.seldatra.ilisten.story.play.StoryPlaylist

data class PlayVO(
    var storyId:String="",
    var chapterId:String="",
    var lastPos:Long=0,
    var durationMs:Long=0,
    var whetherRefreshed:Boolean=false
    )
{
    // 全部内容数据
    var story: StoryPlaylist? = null
    // 当前章节序号
    var chapterIndex: Int = 0
    // 标题
    var title: String? = null

    /**
     * Whether the story was fetched anew, under the name the use cases set it by.
     */
    var refreshed: Boolean
        get() = whetherRefreshed
        set(value) {
            whetherRefreshed = value
        }

    /**
     * Prints only the constructor fields; story, chapterIndex and title are left out of the text.
     */
    override fun toString(): String {
        return "PlayVO(storyId=$storyId, chapterId=$chapterId, lastPos=$lastPos, durationMs=$durationMs, whetherRefreshed=$whetherRefreshed)"
    }
}
