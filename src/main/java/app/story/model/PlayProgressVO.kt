/*
 * Holds the last-played story, chapter, position and chapter list so playback can be resumed and
 * shown.
 */
package app.story.model

import app.ui.base.BaseVO

class PlayProgressVO: BaseVO() {
    // 详情信息
    var story: StoryVO? = null
    // 最近播放章节信息
    var chapter: StoryChapter? = null
    // 最近播放位置
    var lastPosition:Int ? = null
    // 播放时间
    var playTimes:String?=null
    //章节列表
    var chapters:List<StoryChapter> = mutableListOf()

    //专辑所有章节是否都已播放完成
    fun allChaptersFinished():Boolean{
        // True when every chapter passes hasPlayUrl; an empty chapter list also gives true.
        return chapters.all { it.hasPlayUrl() }
    }
}
