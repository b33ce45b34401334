package app.story.model

import app.story.db.Chapter
import app.story.db.Goods
import app.story.db.Story

/**
 * Turns the stored story, its chapters and goods into the view objects of the playing screen.
 */
object VoMapper {

    fun toStoryVO(story: Story): StoryVO = story.toAlbumVO()

    /**
     * authType is the story's access type (see [StoryVO.authType]); null gives -1.
     */
    fun toChapterVO(chapter: Chapter, authType: Int?): StoryChapter = chapter.toDownloadChapter(authType)

    fun toGoodsVO(goods: Goods): GoodsVO =
        GoodsVO(goods.id, goods.name, goods.price, if (goods.allowBuy == "1") 1 else 0)
}
